/*
 * Runs the two search methods of SearchDrawerWorker off the caller's thread. Each override wraps
 * the superclass call in a BackgroundExecutor task and returns at once. Results reach the listener
 * only through whatever the superclass does with it. A Throwable from the search goes to the
 * default uncaught-exception handler on the executor thread and never reaches the caller.
 */
package unnamed;

import android.content.Context;

import lib.wordbit.search.SearchDrawerFragment;

import org.androidannotations.api.BackgroundExecutor;

public final class SearchDrawerProxy extends SearchDrawerWorker {

    public Context context;

    public Object target;

    /**
     * Stores the context and target, then calls init, which sets nothing.
     */
    public SearchDrawerProxy(Context context, Object target) {
        this.context = context;
        this.target = target;
        init();
    }

    /**
     * Same as calling the constructor.
     */
    public static SearchDrawerProxy create(Context context, Object target) {
        return new SearchDrawerProxy(context, target);
    }

    public final void init() {
        // nothing to set up
    }

    @Override public void runSearchOnQueue(final String query, final int what, final SearchDrawerFragment.SearchCallback listener) {
        // The task is built with empty id and serial strings and a zero delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override public void execute() {
                try {
                    /* the original call */
                    SearchDrawerProxy.super.runSearchOnQueue(query, what, listener);
                } catch (Throwable exception) {
                    // Any Throwable, errors included, is passed with the current background thread
                    // to the default handler instead of being rethrown.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override public void runSearchOnQueueDefault(final String query, final int what, final SearchDrawerFragment.SearchCallback listener) {
        // Same wrapping as runSearchOnQueue, applied to the default variant of the search.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override public void execute() {
                try {
                    /* the original call */
                    SearchDrawerProxy.super.runSearchOnQueueDefault(query, what, listener);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }
}
