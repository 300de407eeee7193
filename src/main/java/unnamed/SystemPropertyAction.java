package unnamed;

import java.security.PrivilegedAction;

/**
 * Simple implementation of a {@link PrivilegedAction} that can be used with {@link System#getProperty(String, String)}.
 */
public final class SystemPropertyAction implements PrivilegedAction {

    public final String key;

    public final String defaultValue;

    public SystemPropertyAction(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Returns defaultValue when the property is not set.
     */
    @Override
    public Object run() {
        return System.getProperty(key, defaultValue);
    }
}
