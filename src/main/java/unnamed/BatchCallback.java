/*
 * Receives a batch's outcome: results keyed by URL, or a bare failure.
 */
package unnamed;

import java.util.Map;

public interface BatchCallback<T> {
    void onComplete(Map<String, T> results);

    void onFailure();
}
