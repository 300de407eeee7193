package unnamed;

/**
 * Immutable holder for a single value.
 */
public final class ValueWrapper {

    public final Object value;

    public ValueWrapper(EventBusProvider provider, Object value) {
        this.value = value;
    }
}
