/*
 * Hands a single downstream demand across successive upstream Subscriptions, carrying unfulfilled
 * requests over to each replacement. The inherited AtomicInteger is a work counter: a caller that
 * moves it from 0 owns the state, and others leave their requests, produced counts or new
 * subscription in the pending atomics for the owner's drainLoop. Demand is capped at
 * Long.MAX_VALUE, which marks it unbounded.
 */
package unnamed;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

// Switches between successive upstream subscriptions while keeping track of
// outstanding requests; work is serialized through the inherited counter.
public class SubscriptionArbiter extends AtomicInteger implements Subscription {

	/**
	 * These three atomics are the mailboxes other threads write to while another caller owns the
	 * counter.
	 */
	public final AtomicReference<Subscription> nextSubscription;
	public final AtomicLong pendingRequests;
	public final AtomicLong pendingProduced;

	public final boolean cancelOnReplace;

	/**
	 * These fields are touched only by whichever caller currently owns the counter.
	 */
	public Subscription subscription;

	public long requested;

	public volatile boolean cancelled;
	public boolean unbounded;

	public SubscriptionArbiter(boolean cancelOnReplace) {
		this.cancelOnReplace = cancelOnReplace;

		this.nextSubscription = new AtomicReference<>();
		this.pendingRequests = new AtomicLong();
		this.pendingProduced = new AtomicLong();
	}

	public final void drain() {
		// A non-zero previous value means another caller is draining; the increment makes that
		// caller loop once more.
		if (getAndIncrement() != 0) {
			return;
		}
		drainLoop();
	}
	public final void drainLoop() {
		int missed = 1;

		long requestAmount = 0L;
		Subscription requestTarget = null;

		for (; ; ) {

			// Reading before getAndSet skips an atomic swap when nothing is pending.
			Subscription ns = nextSubscription.get();
			if (ns != null) {
				ns = nextSubscription.getAndSet(null);
			}

			long pr = pendingRequests.get();
			if (pr != 0L) {
				pr = pendingRequests.getAndSet(0L);
			}

			long pp = pendingProduced.get();
			if (pp != 0L) {
				pp = pendingProduced.getAndSet(0L);
			}

			Subscription a = subscription;

			if (cancelled) {
				if (a != null) {
					a.cancel();
					subscription = null;
				}
				if (ns != null) {
					ns.cancel();
				}
			} else {

				long r = requested;
				if (r != Long.MAX_VALUE) {
					long u = BackpressureHelper.addCap(r, pr);

					if (u != Long.MAX_VALUE) {
						// Example: requested 5, a pending request of 3 and 2 produced give 6. If
						// produced exceeds demand, the overflow is reported and demand clamps to
						// 0.
						long v = u - pp;
						if (v < 0) {
							SubscriptionHelper.reportMoreProduced(v);
							v = 0;
						}
						r = v;
					} else {
						r = u;
					}
					requested = r;
				}

				if (ns != null) {
					if (a != null && cancelOnReplace) {
						a.cancel();
					}
					subscription = ns;
					// A new upstream receives the whole remaining demand, not just the latest
					// request.
					if (r != 0L) {
						requestAmount = BackpressureHelper.addCap(requestAmount, r);
						requestTarget = ns;
					}
				} else {
					if (a != null && pr != 0L) {
						requestAmount = BackpressureHelper.addCap(requestAmount, pr);
						requestTarget = a;
					}
				}
			}

			// Subtracts the work counted so far. A non-zero result means more calls arrived
			// meanwhile, so the loop runs again.
			missed = addAndGet(-missed);
			if (missed == 0) {
				break;
			}
		}

		// The upstream request is made after the loop ends, so upstream code never runs during the
		// state update.
		if (requestAmount != 0) {
			requestTarget.request(requestAmount);
		}
	}

	@Override
	public void cancel() {
		if (!cancelled) {
			cancelled = true;

			drain();
		}
	}

	public final boolean isUnbounded() {
		return unbounded;
	}

	public final void produced(long n) {
		if (unbounded) {
			return;
		}

		// Fast path: this thread owns the state and updates requested directly, without the
		// mailbox.
		if (get() == 0 && compareAndSet(0, 1)) {
			long r = requested;

			if (r != Long.MAX_VALUE) {
				long u = r - n;
				if (u < 0) {
					SubscriptionHelper.reportMoreProduced(u);
					u = 0;
				}
				requested = u;
			}

			if (decrementAndGet() == 0) {
				return;
			}

			drainLoop();

			return;
		}

		BackpressureHelper.add(pendingProduced, n);

		drain();
	}

	public final void setSubscription(Subscription s) {
		if (cancelled) {
			s.cancel();
			return;
		}

		ObjectHelper.requireNonNull(s, "s is null");

		if (get() == 0 && compareAndSet(0, 1)) {
			Subscription a = subscription;
			if (a != null && cancelOnReplace) {
				a.cancel();
			}

			subscription = s;

			long r = requested;

			if (decrementAndGet() != 0) {
				drainLoop();
			}

			// The new upstream is asked for the demand that was outstanding when it was installed.
			if (r != 0L) {
				s.request(r);
			}

			return;
		}

		Subscription a = nextSubscription.getAndSet(s);
		if (a != null && cancelOnReplace) {
			a.cancel();
		}

		drain();
	}

	@Override
	public final void request(long n) {
		if (SubscriptionHelper.validate(n)) {
			if (unbounded) {
				return;
			}
			if (get() == 0 && compareAndSet(0, 1)) {

				long r = requested;

				if (r != Long.MAX_VALUE) {
					r = BackpressureHelper.addCap(r, n);
					requested = r;
					// Once the sum caps at Long.MAX_VALUE, unbounded is set and later request and
					// produced calls return at once.
					if (r == Long.MAX_VALUE) {
						unbounded = true;
					}
				}
				Subscription a = subscription;

				if (decrementAndGet() != 0) {
					drainLoop();
				}

				if (a != null) {
					a.request(n);
				}

				return;
			}

			BackpressureHelper.add(pendingRequests, n);

			drain();
		}
	}
}
