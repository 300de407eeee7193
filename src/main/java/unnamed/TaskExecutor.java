package unnamed;

import android.os.AsyncTask;

/**
 * Runs AsyncTasks on the shared thread pool, so that several run at once.
 */
public class TaskExecutor {

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
