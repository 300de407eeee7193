package unnamed;

import io.reactivex.Flowable;

/**
 * A Flowable operator with an upstream source: the role of RxJava's AbstractFlowableWithUpstream,
 * whose constructor RxJava keeps to its own package.
 */
public abstract class j33<T, U> extends Flowable<U> {

    public final Flowable<T> b;

    public j33(Flowable<T> source) {
        this.b = source;
    }
}
