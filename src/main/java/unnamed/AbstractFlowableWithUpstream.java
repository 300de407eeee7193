package unnamed;

import io.reactivex.Flowable;

/**
 * A Flowable operator with an upstream source, as RxJava's AbstractFlowableWithUpstream, which
 * RxJava keeps to its own package.
 */
public abstract class AbstractFlowableWithUpstream<T, U> extends Flowable<U> {

    public final Flowable<T> source;

    public AbstractFlowableWithUpstream(Flowable<T> source) {
        this.source = source;
    }
}
