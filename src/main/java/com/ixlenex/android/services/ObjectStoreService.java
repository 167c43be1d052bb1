package com.ixlenex.android.services;

import android.content.Context;

import com.ixlenex.android.ajax.response.CelebrationResponse;
import com.ixlenex.android.util.CacheWrapper;
import com.ixlenex.android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.WeakHashMap;

/**
 * Smart class for storing to internal storage. Has the responsibility of managing internal writing and
 * loading, backed by an in-memory cache.
 */
public class ObjectStoreService {

	public static String UPCOMING_CELEBRATION_FILE_NAME = "upcoming-celebrations-v1.obj";

	private static final Log mLog = Log.getLogger(ObjectStoreService.class);

	/**
	 * WeakHashMap drops an entry once its key has no other strong reference, so a hit here is
	 * never guaranteed and load falls back to disk. Entries hold CacheWrapper instances, not raw
	 * objects.
	 */
	private static WeakHashMap<String, Object> memCache = new WeakHashMap<String, Object>();

	/**
	 * A single static lock, because getInstance builds a new instance per call. All instances
	 * share memCache and the same files, so their access must be serialized.
	 */
	private static Object lock = new Object();

	private Context context;

	/**
	 * Two quite different read functions. Read from internal storage or the application cache
	 *
	 */
	public static class StoreType {
		public static enum Read {
			CACHE, STORE
		}

		public static enum Write {
			CACHE, CACHE_EXPIRES, STORE
		}

	}

	private ObjectStoreService(Context context) {
		this.context = context;
	}

	/**
	 *  Write to the application cache, marked as expiring
	 */
	public <T extends Serializable> void cache(String filename, T object) {
		cache(filename, object, true);
	}

	/**
	 * Delete the object based on store type. Either from file or cache.
	 *
	 * @return success or false if no file present.
	 */
	public boolean delete(final String filename, final StoreType.Read storeType) {


		// memCache is keyed by filename only, so the memory entry is dropped whatever storeType is
		// passed.
		synchronized (lock) {
			memCache.remove(filename);
			if (storeType == StoreType.Read.STORE) {
				// deleteFile returns false when no such private file exists.
				return context.deleteFile(filename);
			} else {
				File cacheFile = new File(context.getCacheDir(), filename);
				if (cacheFile.exists()) {
					return cacheFile.delete();
				} else {
					return false;
				}
			}
		}

	}

	/**
	 * Load the object from memory, or else from cache or store.
	 *
	 * @param storeType
	 *            Storetype to load from
	 * @return the stored object, or null if none was found
	 */
	@SuppressWarnings("unchecked")
	public <T extends Serializable> T load(final String filename, final StoreType.Read storeType, Class<T> clazz) {

		CacheWrapper<T> object = null;

		synchronized (lock) {

			// Memory is checked before storeType is consulted. An entry put by any write type
			// answers a read of either type for the same name.
			object = (CacheWrapper<T>) memCache.get(filename);
			if (object != null && object.getObject() != null) {
				return object.getObject();
			}

			FileInputStream fis = null;
			ObjectInputStream ois = null;

			try {
				if (storeType == StoreType.Read.STORE) {
					fis = context.openFileInput(filename);
				} else {
					File cachedFile = new File(context.getCacheDir(), filename);
					if (cachedFile.exists()) {
						fis = new FileInputStream(cachedFile);
					} else {
						mLog.debug("no cached celebrations");
						return null;
					}
				}

				ois = new ObjectInputStream(fis);
				// The file must hold a CacheWrapper, as write produces. A missing file, bad data
				// or a wrong type ends in the catch, and the method then returns null.
				object = (CacheWrapper<T>) ois.readObject();
				// Only wrappers with a payload are memoized, so an empty wrapper is read from disk
				// again each time.
				if (object != null && object.getObject() != null) {
					// add to memorycache
					memCache.put(filename, object);
				}

			} catch (Exception e) {
				mLog.debug("stored object not found");
			} finally {
				try {
					if(ois != null)ois.close();
					if(fis != null)fis.close();
				} catch (Exception e) {
					mLog.debug("stored object not found");
				}
			}

			return (object != null ? object.getObject() : null);
		}


	}

	/**
	 *  Write to the cache or storage
	 */
	public <T extends Serializable> void write(String filename, T object, StoreType.Write writeType) {
		if (object == null)
			return;

		synchronized (lock) {
			// The expiry flag is true only for CACHE_EXPIRES; CACHE and STORE write non-expiring
			// wrappers.
			CacheWrapper<T> wrapper = new CacheWrapper<T>(object, writeType == StoreType.Write.CACHE_EXPIRES);

			// Memory is updated before the file write. If the write fails, reads still return the
			// new value until the weak entry is dropped.
			memCache.put(filename, wrapper);

			FileOutputStream fos = null;
			ObjectOutputStream oos = null;

			try {
				// STORE goes to private internal files. Both cache types go to getCacheDir(),
				// which the system may clear.
				if (writeType == StoreType.Write.STORE) {
					fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
				} else {
					File cacheFile = new File(context.getCacheDir(), filename);
					fos = new FileOutputStream(cacheFile);
				}

				oos = new ObjectOutputStream(fos);
				oos.writeObject(wrapper);
			} catch (NotSerializableException e) {
				mLog.warn("Could not serialize object", e);
			} catch (Exception e) {
				mLog.debug("Could not cache celebrations");
			} finally {
				try {
					// Close the object stream first so its buffered data is flushed into fos.
					if(oos != null)oos.close();
					if(fos != null)fos.close();
				} catch (Exception e) {
					mLog.debug("Could not cache celebrations");
				}
			}

		}

	}

	/**
	 * Write to the application cache, marked as expiring when writeExpires is true.
	 */
	public <T extends Serializable> void cache(String filename, T object, boolean writeExpires) {
		write(filename, object, writeExpires ? StoreType.Write.CACHE_EXPIRES : StoreType.Write.CACHE);
	}

	public static ObjectStoreService getInstance(Context context) {
		return new ObjectStoreService(context);
	}

	/**
	 *
	 * Clears the object from memory and from the cache directory
	 *
	 */
	public boolean clearCache(String filename) {

		return delete(filename, StoreType.Read.CACHE);

	}

	/**
	 * Gets the cached upcoming celebrations
	 */
	public CelebrationResponse getUpcomingCelebrations() {

		// Returns null when nothing is cached under this name.
		return (CelebrationResponse) loadCachedValue(UPCOMING_CELEBRATION_FILE_NAME, CelebrationResponse.class);
	}

	/**
	 *
	 * Loads a value from the application cache
	 *
	 */
	public <T extends Serializable>T loadCachedValue(String filename, Class<T> clazz) {

		return (T) load(filename, StoreType.Read.CACHE, clazz);

	}

	/**
	 * Caches the upcoming celebrations
	 */
	public void setUpcomingCelebrations(CelebrationResponse celebrationResponse) {

		this.cache(UPCOMING_CELEBRATION_FILE_NAME, celebrationResponse);
	}

}
