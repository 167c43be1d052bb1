/*
 * Runs work in three stages: execute calls onPreExecute on the main dispatcher, then
 * doInBackground on the IO dispatcher with its value stored in result, then onPostExecute on main
 * with that value.
 */
package com.ixlenex.android.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class AsyncTaskCoroutine<I, O> {
    var result: O? = null

    private suspend fun callAsync(vararg input: I) {
        val deferred = GlobalScope.async(Dispatchers.IO) {
            result = doInBackground(*input)
        }
        // Suspends until doInBackground returns, so result is set before onPostExecute reads it.
        deferred.await()
        GlobalScope.launch(Dispatchers.Main) {
            onPostExecute(result)
        }
    }

    fun execute(vararg input: I) {
        GlobalScope.launch(Dispatchers.Main) {
            onPreExecute()
            callAsync(*input)
        }
    }

    open fun onPreExecute() {}

    abstract fun doInBackground(vararg params: I): O

    open fun onPostExecute(result: O?) {}

    open fun onCancelled(result: I?) {
        onCancelled()
    }

    open fun onCancelled() {}
}
