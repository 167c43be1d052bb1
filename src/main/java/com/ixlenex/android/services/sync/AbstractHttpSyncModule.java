package com.ixlenex.android.services.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixlenex.android.util.core.ByteStreams;
import com.ixlenex.android.util.FileUtils;
import com.ixlenex.android.util.CryptoUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base class to perform sync action over HTTP
 */
public abstract class AbstractHttpSyncModule extends AbstractSyncModule {

  public static class SanityCheckException extends Exception {

    private static final long serialVersionUID = 1L;

    public SanityCheckException(String message) {
      super(message);
    }
  }

  // Utility Functions

  public static void closeQuietly(Closeable closeable) {
    // A null argument is a no-op. Checked close failures are swallowed, but runtime exceptions
    // still propagate.
    if (closeable != null) {
      try {
        closeable.close();
      } catch (RuntimeException rethrown) {
        throw rethrown;
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Subclass implementations of the abstract getters run here, before the subclass constructor
   * body, so they must not depend on subclass instance fields.
   */
  public AbstractHttpSyncModule(Context context) {
    super(context);
    // check if required file has been cached
    precacheFromEmbedded();
  }

  /**
   * Returns the HttpClient object used for sync requests
   * 
   * @return the HttpClient object used for sync requests
   */
  private OkHttpClient getHttpClient() {
    // A new client is built on every call. The write timeout is longer than the connect and read
    // timeouts.
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
      .connectTimeout(20, TimeUnit.SECONDS)
      .readTimeout(20, TimeUnit.SECONDS)
      .writeTimeout(60, TimeUnit.SECONDS);
    OkHttpClient client = builder.build();

    return client;
  }

  /**
   * Pre-caches (if needed) the embedded file, calling the abstract function isEmbedded()
   */
  private void precacheFromEmbedded() {
    // Runs only when no file exists in the files dir and the module is embedded, so an existing
    // download is never overwritten here. Any failure is logged and swallowed, leaving the module
    // uncached.
    if (!isCached(context) && isEmbedded()) {
      mLog.debug("file is not cached!!!");
      // If the embedded file is not already cached, then cache it
      try {
        // Get config URL
        String configURL = getSyncUrl();
        // The asset name is the last URL path segment plus ".bin", e.g. ".../config.json" opens
        // asset "config.json.bin", which must be gzip-compressed.
        if (configURL.lastIndexOf('/') > -1) configURL = configURL.substring(configURL
            .lastIndexOf('/') + 1);

        // Cache embedded configuration
        try (InputStream in = new GZIPInputStream(context.getAssets().open(configURL + ".bin"));
            FileOutputStream out = context.openFileOutput(getOutputFileName(), Context.MODE_PRIVATE)) {
          ByteStreams.copy(in, out);
          try (InputStream cached = context.openFileInput(getOutputFileName())) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(getETagPrefName(), CryptoUtil.md5Hash(cached)).commit();
          }
        }

      } catch (Exception e) {
        mLog.error("Could not cache from embedded file", e);
      }
    }
  }

  public boolean isCached(Context context) {
    File metaFile = new File(context.getFilesDir(), getOutputFileName());
    mLog.debug("{} is cached? : {}", getOutputFileName(), metaFile.exists());
    return metaFile.exists();
  }

  /**
   * Synchronized per instance: a module placed in several sync lists never runs two syncs at once.
   */
  @Override
  public final synchronized Result onSync() {
    // temp file reference, initialized to null so as to simplify
    // cleanup in the "finally" block.
    SharedPreferences mPrefs = null;
    File mTempFile = null;
    OkHttpClient client = null;
    Response response = null;
    try {
      mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
      mLog.debug("Attempting to sync {}...", getOutputFileName());

      // new version of sync algorithm which uses etag and md5
      // checksums +
      // checks if the file was already modified.
      // Get local etag value and send request to web server to get the file
      // only if the file has been changed.
      String localETag = mPrefs.getString(getETagPrefName(), null);
      mLog.debug("current eTag for {} : {}", getOutputFileName(), localETag);
      String syncUrl = getSyncUrl();
      Request.Builder requestBuilder = new Request.Builder()
          .url(syncUrl);
      requestBuilder.header("Accept-Encoding", "gzip");
      // Without a stored ETag the request is unconditional, so the server should answer 200 with
      // the full file.
      if (null != localETag) {
        requestBuilder.header("If-None-Match", localETag);
      }

      client = getHttpClient();
      Request request = requestBuilder.build();
      response = client.newCall(request).execute();

      // Check if the file has been modified
      int httpResponseCode = response.code();
      // 304 counts as success and leaves the cached file and stored ETag untouched.
      if (httpResponseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
        mLog.debug("File has not been modified");
        return new Result(Result.Status.OK);
      } else if (httpResponseCode == HttpURLConnection.HTTP_OK) {
        // get external etag value (from response header) and keep it so
        // we can store it if things go OK.
        String eTagHeader = response.header("ETag");
        // This check comes before the output file is opened, so a 200 without an ETag leaves the
        // cached file as it was.
        if (null == eTagHeader) {
          mLog.warn("{} : no ETag header found, ignoring...", getOutputFileName());
          return new Result(Result.Status.FAIL);
        }
        // some etags come with quotes, and combined weak/strong
        // values.
        String externalETag = eTagHeader.replace('"', ' ').trim();

        // The existing cached file is replaced only after the checks below have passed.
        {
          context.getCacheDir();
          // size hint for the temp file; doubled for .gz urls, with a default when unknown
          long expectedLength = response.body().contentLength();
          boolean gzipUrl = syncUrl.endsWith(".gz");
          if (gzipUrl) {
            expectedLength *= 2;
          }
          // A zero or unknown length, checked after any doubling, falls back to 1,000,000; e.g. a
          // .gz body of 400000 gives 800000.
          if (expectedLength <= 0) {
            expectedLength = 1000000;
          }
          mTempFile = FileUtils.createTempFile(getOutputFileName(), context, expectedLength);

          // Copy everything over to a temp file so we can do the
          // signature
          // and sanity checks
          try (FileOutputStream tmpFOS = new FileOutputStream(mTempFile);
              InputStream in = response.body().byteStream()) {
            ByteStreams.copy(in, tmpFOS);
            tmpFOS.flush();

            // When enabled, the ETag must equal the MD5 of the downloaded bytes, otherwise the
            // sync fails.
            if (this.isETagMD5Checksum()) {
              InputStream tmpFIS = new FileInputStream(mTempFile);
              File tmpZIPFile = null;

              try {
                // For a .gz URL without gzip Content-Encoding, the checksum is taken over a gzip
                // recompression of the downloaded bytes rather than over the raw body.
                if (gzipUrl && !"gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                  tmpZIPFile = FileUtils.createTempFile(getOutputFileName(), context, expectedLength);
                  try (OutputStream gzipOutputStream = new GZIPOutputStream(new FileOutputStream(tmpZIPFile))) {
                    ByteStreams.copy(tmpFIS, gzipOutputStream);
                    tmpFIS.close();
                    tmpFIS = new FileInputStream(tmpZIPFile);
                  }
                }
                String md5ChecksumString = CryptoUtil.md5Hash(tmpFIS);
                if (tmpZIPFile != null) tmpZIPFile.delete();
                // check md5 checksum
                if (!md5ChecksumString.equals(externalETag)) {
                  throw new Exception(String.format("File signatures dont match, expected %s, result was %s", externalETag,
                      md5ChecksumString));
                }
              } finally {
                tmpFIS.close();
              }
            }

            // do sanity check
            GZIPInputStream gzipStream = null;
            FileInputStream fis = null;
            try {
              fis = new FileInputStream(mTempFile);
              InputStream netStream = fis;
              boolean gzip = "gzip".equalsIgnoreCase(response.header("Content-Encoding"));
              if (gzip) {
                netStream = gzipStream = new GZIPInputStream(fis);
              }
              // sanityCheck consumes the stream, so the temp file is reopened below before copying
              // to the output.
              sanityCheck(netStream);
              closeQuietly(fis);
              closeQuietly(gzipStream);

              // Now copy the file
              fis = new FileInputStream(mTempFile);
              netStream = fis;
              if (gzip) {
                netStream = gzipStream = new GZIPInputStream(fis);
              }
              try (FileOutputStream out = context.openFileOutput(getOutputFileName(), Context.MODE_PRIVATE)) {
                ByteStreams.copy(netStream, out);
              }
              closeQuietly(fis);
              closeQuietly(gzipStream);
              // The ETag is stored only after the copy succeeds. A failure earlier keeps the old
              // ETag, so the next sync is not treated as up to date.
              if (null != externalETag) {
                mPrefs.edit().putString(getETagPrefName(), externalETag).apply();
              } else {
                mLog.warn("new ETag value is null, removing from prefs");
                mPrefs.edit().remove(getETagPrefName()).apply();
              }
              mLog.debug("{} : Updated to version {}", getOutputFileName(), eTagHeader);

              // The subclass result becomes the sync result.
              return onVersionUpdate();
            } finally {
              closeQuietly(fis);
              closeQuietly(gzipStream);
            }
          }
        }
      } else {
        mLog.warn("Could not download update for {} : httpStatusCode={}, httpStatusReason={}",
            getOutputFileName(), response.code(), response.message());
        return new Result(Result.Status.FAIL);
      }
    } catch (Exception e) {
      mLog.error("Could not download updated version", e);
      return new Result(Result.Status.FAIL);
    } finally {
      // Runs on every exit path, including the early 304 and FAIL returns.
      if (null != mTempFile) mTempFile.delete();
      closeQuietly(response);
    }
  }

  /**
   * Removing the file and the ETag makes the next onSync fetch unconditionally. Embedded modules
   * are then reseeded from their asset.
   */
  @Override
  public void resetDataForResynchronize() {
    File metaFile = new File(context.getFilesDir(), getOutputFileName());
    if (metaFile.exists()) metaFile.delete();
    SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    mPrefs.edit().remove(getETagPrefName()).apply();
    // precache from embedded after resetting data for resync.
    precacheFromEmbedded();
  }

  /***
   * Restores module. Fails if the module is not an embedded one.
   * 
   * @return true if the module was restored
   */
  public boolean restore() {
    // Non-embedded modules return false without touching the file or preferences.
    if (this.isEmbedded()) {
      File metaFile = new File(context.getFilesDir(), getOutputFileName());
      if (metaFile.exists()) metaFile.delete();
      SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
      mPrefs.edit().remove(getETagPrefName()).apply();
      // precache from embedded after resetting data for resync.
      precacheFromEmbedded();
      // The result of onVersionUpdate is ignored; restore reports only that it ran.
      onVersionUpdate();
      return true;
    }
    return false;
  }

  public abstract String getSyncUrl();

  public abstract String getOutputFileName();

  /***
   * If the Module is Embedded the file will be cached if its not already cached in local storage
   * gets called on constructor.
   * 
   * @return true when module is embedded
   */
  public abstract boolean isEmbedded();

  public abstract String getETagPrefName();

  /**
   * True when the server ETag is an MD5 of the body and must be verified.
   */
  public abstract boolean isETagMD5Checksum();

  /**
   * Throwing rejects the download: onSync returns FAIL and the ETag is not updated.
   */
  public abstract void sanityCheck(InputStream downloadStream) throws Exception;

  public abstract Result onVersionUpdate();
}
