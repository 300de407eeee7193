/*
 * Plain JUnit tests cover the RxJava helpers BackpressureLatestFlowable, SingleToFlowable,
 * SubscriptionArbiter and EmptySubscription, driven by PublishProcessor, SingleSubject,
 * TestSubscriber and a recording Subscription. Demand starts at zero through TestSubscriber(0L) or
 * test(0L), so what is held back can be seen before each request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subjects.SingleSubject;
import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.reactivestreams.Subscription;

public class LibRxOperatorsTest {

    @After
    public void resetPlugins() {
        // One test installs a global error handler, so plugins are reset after each test.
        RxJavaPlugins.reset();
    }

    @Test
    public void latestKeepsNewestAndCompletesAfterHeldItem() {
        PublishProcessor<Integer> source = PublishProcessor.create();
        TestSubscriber<Integer> ts = new TestSubscriber<>(0L);
        new BackpressureLatestFlowable<>(source).subscribe(ts);

        source.onNext(1);
        source.onNext(2);
        source.onNext(3);
        // With no demand, only the newest of the three values is kept.
        ts.assertNoValues();
        ts.request(1);
        ts.assertValuesOnly(3);

        source.onNext(4);
        source.onNext(5);
        // 4 is overwritten by 5, and completion waits until that held 5 has been requested and
        // delivered.
        source.onComplete();
        ts.assertNotComplete();
        ts.request(1);
        ts.assertResult(3, 5);
    }

    @Test
    public void latestDeliversErrorAtOnce() {
        PublishProcessor<Integer> source = PublishProcessor.create();
        TestSubscriber<Integer> ts = new TestSubscriber<>(0L);
        new BackpressureLatestFlowable<>(source).subscribe(ts);

        source.onNext(1);
        source.onError(new IllegalStateException("boom"));
        // The error arrives at once without any request, and the held 1 is dropped.
        ts.assertFailure(IllegalStateException.class);
    }

    @Test
    public void singleToFlowableRelaysSuccessErrorAndCancel() {
        SingleSubject<String> ok = SingleSubject.create();
        TestSubscriber<String> ts = new SingleToFlowable<>(ok).test(0L);
        ok.onSuccess("a");
        ts.assertEmpty();
        ts.request(1);
        ts.assertResult("a");

        SingleSubject<String> bad = SingleSubject.create();
        TestSubscriber<String> failed = new SingleToFlowable<>(bad).test();
        bad.onError(new IllegalStateException());
        failed.assertFailure(IllegalStateException.class);

        SingleSubject<String> cancelled = SingleSubject.create();
        TestSubscriber<String> ts3 = new SingleToFlowable<>(cancelled).test();
        // Subscribing observes the SingleSubject; cancelling the Flowable disposes that observer.
        assertTrue(cancelled.hasObservers());
        ts3.cancel();
        assertFalse(cancelled.hasObservers());
    }

    static final class RecordingSubscription implements Subscription {
        final List<Long> requests = new ArrayList<>();
        boolean cancelled;

        @Override
        public void request(long n) {
            requests.add(n);
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    @Test
    public void arbiterCarriesOutstandingRequestsAcrossSwaps() {
        SubscriptionArbiter arbiter = new SubscriptionArbiter(true);
        RecordingSubscription first = new RecordingSubscription();
        RecordingSubscription second = new RecordingSubscription();

        arbiter.request(5);
        arbiter.setSubscription(first);
        // Demand made before any subscription is passed on when one is set.
        assertEquals(List.of(5L), first.requests);
        arbiter.produced(2);
        arbiter.request(1);
        assertEquals(List.of(5L, 1L), first.requests);

        arbiter.setSubscription(second);
        assertTrue(first.cancelled);
        // With the constructor flag true the replaced subscription is cancelled, and the new one
        // gets what is still owed: 5 - 2 + 1 = 4.
        assertEquals(List.of(4L), second.requests);

        arbiter.request(Long.MAX_VALUE);
        assertTrue(arbiter.isUnbounded());
        arbiter.produced(10);
        // Once demand is Long.MAX_VALUE, produced no longer subtracts.
        assertEquals(Long.MAX_VALUE, arbiter.requested);

        arbiter.cancel();
        assertTrue(second.cancelled);
    }

    @Test
    public void emptySubscriptionSignalsAtOnceAndValidates() {
        TestSubscriber<Object> done = new TestSubscriber<>();
        EmptySubscription.complete(done);
        done.assertResult();
        TestSubscriber<Object> failed = new TestSubscriber<>();
        EmptySubscription.error(new IllegalStateException(), failed);
        failed.assertFailure(IllegalStateException.class);

        List<Throwable> reported = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(reported::add);
        // A request of 0 is invalid; it goes to the RxJavaPlugins error handler as an
        // IllegalArgumentException instead of being thrown.
        EmptySubscription.INSTANCE.request(0);
        assertEquals(1, reported.size());
        assertTrue(reported.get(0) instanceof IllegalArgumentException);

        // Fusion mode 3 (ANY) is answered with 2 (ASYNC), and 1 (SYNC) with 0 (NONE).
        assertEquals(2, EmptySubscription.INSTANCE.requestFusion(3));
        assertEquals(0, EmptySubscription.INSTANCE.requestFusion(1));
    }
}
