package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared state of a batch of downloads: the results by URL, how many finished and whether the
 * batch was stopped.
 */
public abstract class BatchTask<T> {
    protected final BatchCallback<T> callback;
    protected final Map<String, T> results = new ConcurrentHashMap<>();
    protected final AtomicBoolean started = new AtomicBoolean(false);
    protected final AtomicInteger completedCount = new AtomicInteger();
    protected final int expectedCount;

    public BatchTask(List<String> urls, BatchCallback<T> callback) {
        this.callback = callback;
        this.expectedCount = urls.size();
    }
}
