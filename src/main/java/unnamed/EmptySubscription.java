package unnamed;

import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscriber;

/**
 * An empty subscription that does nothing except validating request amounts.
 */
public enum EmptySubscription implements QueueSubscription<Object> {
    INSTANCE;

    /**
     * Accepts any request amount but never emits. validate only reports a non-positive n.
     */
    @Override
    public void request(long n) {
        SubscriptionHelper.validate(n);
    }

    @Override
    public void cancel() {
        // deliberately no op
    }

    @Override
    public boolean offer(Object v) {
        // This subscription never has a queue to fill, so offering into it is an error.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() {
        // there are never any elements
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
        // nothing to do
    }

    /**
     * Example: 3 (sync and async) gives 2, 1 (sync only) gives 0. Sync fusion is thus always
     * refused.
     */
    @Override
    public int requestFusion(int mode) {
        // only the asynchronous fusion mode is accepted
        return mode & ASYNC;
    }

    @Override
    public String toString() {
        return "EmptySubscription";
    }

    /**
     * onSubscribe must precede the terminal signal. The subscriber then gets a valid subscription
     * before onComplete or onError.
     */
    public static void complete(Subscriber<?> s) {
        s.onSubscribe(INSTANCE);
        s.onComplete();
    }

    public static void error(Throwable e, Subscriber<?> s) {
        s.onSubscribe(INSTANCE);
        s.onError(e);
    }
}
