package app.imageloader;

import android.content.Context;
import android.os.AsyncTask;

/**
 * An AsyncTask that holds a context and can be run on the shared thread pool.
 *
 * @param <A> The type of input argument(s)
 * @param <B> the type for progress reporting.
 * @param <C> the return type
 */
@Deprecated
public abstract class BaseAsyncTask<A, B, C> extends AsyncTask<A, B, C> {

    public static final int RESULT_UNKNOWN = -1;
    public static final int CODE_ACCEPTED = 202;
    public static final int CODE_NOT_ACCEPTABLE = 406;
    public static final int CODE_UNPROCESSABLE = 422;
    public static final int CODE_BAD_GATEWAY = 502;

    public Context context;

    public BaseAsyncTask(Context context){
        this.context = context;
    }

    /**
     * Runs the task on {@link AsyncTask#THREAD_POOL_EXECUTOR}.
     *
     * @param params a vararg of the parameter types for the task
     */
    public void runOnThreadPool(A... params) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
