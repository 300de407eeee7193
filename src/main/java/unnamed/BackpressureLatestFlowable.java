/*
 * Wraps a Flowable so that a slow subscriber receives only the newest item. LatestSubscriber asks
 * upstream for everything and stores each arriving item in a one-slot reference that overwrites
 * the previous one. A drain loop hands stored items downstream only as far as downstream's
 * requests allow. The class itself, as an AtomicInteger, counts drain calls, so only one thread
 * emits at a time and calls that arrive mid-drain cause another pass.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class BackpressureLatestFlowable<T> extends AbstractFlowableWithUpstream<T, T> {

    public BackpressureLatestFlowable(Flowable<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new LatestSubscriber<T>(s));
    }

    public static final class LatestSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

        public final Subscriber<? super T> downstream;

        public final AtomicLong requested;

        /**
         * Holds at most one pending item, and a new onNext replaces an undelivered one. Example:
         * with no demand, A and then B arrive, and a later request(1) delivers only B.
         */
        public final AtomicReference<T> queue;

        public Subscription upstream;

        public volatile boolean done;
        public Throwable error;

        public volatile boolean cancelled;

        public LatestSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
            this.requested = new AtomicLong();
            this.queue = new AtomicReference<T>();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;

                downstream.onSubscribe(this);

                // Upstream is never throttled; overflow is handled by overwriting the single slot
                // instead.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            queue.lazySet(t);
            drain();
        }

        @Override
        public void onError(Throwable t) {
            // The error is written before the volatile done flag, so a drain that sees done also
            // sees the error.
            error = t;
            done = true;
            drain();
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(requested, n);
                drain();
            }
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;

                upstream.cancel();

                // If no drain is running, the counter is taken and never released, so later drain
                // calls return at once and the slot is cleared here.
                if (getAndIncrement() == 0) {
                    queue.lazySet(null);
                }
            }
        }

        public void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            final Subscriber<? super T> a = downstream;
            final AtomicLong r = requested;
            final AtomicReference<T> q = queue;
            int missed = 1;

            for (;;) {

                long e = 0;

                while (e != r.get()) {
                    boolean d = done;

                    T v = q.getAndSet(null);
                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a, q)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(v);

                    e++;
                }

                // Checked even when no demand is left, so completion or an error reaches
                // downstream without a request; for example, requested 0, done and nothing pending
                // gives onComplete.
                if (e == r.get()) {
                    boolean d = done;
                    boolean empty = q.get() == null;

                    if (checkTerminated(d, empty, a, q)) {
                        return;
                    }
                }

                if (e != 0) {
                    BackpressureHelper.produced(r, e);
                }

                // Subtracts the passes handled; a nonzero result means signals arrived during this
                // pass, so the loop runs again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * An error is delivered at once and drops any pending item, while completion waits until
         * the slot is empty.
         */
        public boolean checkTerminated(boolean d, boolean empty, Subscriber<?> a, AtomicReference<T> q) {
            if (cancelled) {
                q.lazySet(null);
                return true;
            }
            if (d) {
                Throwable e = error;
                if (e != null) {
                    q.lazySet(null);
                    a.onError(e);
                    return true;
                } else
                if (empty) {
                    a.onComplete();
                    return true;
                }
            }
            return false;
        }
    }
}
