package com.ixlenex.android.services;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Simple callback for multiple requests. Once all the objects complete, the sync callback
 * will be notified of completion.
 */
public class MultiRequestFinishListener<T> {

	private Set<T> objects;
	
	private SyncCallback callback;
	
	/**
	 * The copy collapses duplicates and leaves the caller's collection untouched.
	 */
	public MultiRequestFinishListener(Collection<T> objects, SyncCallback callback) {
		this.objects = new HashSet<>(objects);
		this.callback = callback;
	}
	
	/**
	 * Fires the callback once, when the last pending object is removed; later calls do nothing. An
	 * empty starting collection fires on the first call.
	 */
	public void complete(T object) {
		objects.remove(object);
		if (callback != null && objects.isEmpty()) {
			callback.complete();
			callback = null;
		}
	}
	
}
