/*
 * Wraps a single object in a final public field.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public final class ValueWrapper {

    public final Object value;

    public ValueWrapper(EventBus provider, Object value) {
        this.value = value;
    }
}
