/*
 * Downloads a list of URLs in parallel and reports to a batch callback once every download has
 * succeeded, or fails the batch on the first error. The constructor builds one GET request and one
 * task per URL. startDownloads runs them through TaskExecutor. The shared ResultListener gathers
 * successful bodies into the inherited results map. The first failure, whether at start or at
 * download, goes through cancelAll, which cancels every task and reports failure.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class ImageBatchDownloader extends BatchTask<HttpResponseBody> {
    public final Map<HttpUriRequest, ImageDownloadTask> tasksByRequest;

    public ImageBatchDownloader(List<String> urls,
                                BatchCallback<HttpResponseBody> callback,
                                int unused) {
        super(urls, callback);
        ResultListener listener = new ResultListener();

        // Keyed by request object, so each URL gets its own entry; the map is sized up front to
        // the URL count.
        tasksByRequest = new HashMap<>(urls.size());
        for (String url : urls) {
            HttpGet request = new HttpGet(url);
            // All tasks share a single listener, so results and counters are collected in one
            // place.
            ImageDownloadTask task = new ImageDownloadTask(listener);
            tasksByRequest.put(request, task);
        }
    }

    public void startDownloads() {
        if (tasksByRequest.isEmpty()) {
            // No requests - call onComplete with empty results
            callback.onComplete(results);
            return;
        }

        for (Map.Entry<HttpUriRequest, ImageDownloadTask> entry : tasksByRequest.entrySet()) {
            HttpUriRequest request = entry.getKey();
            ImageDownloadTask task = entry.getValue();

            try {
                TaskExecutor.execute(task, request);
            } catch (Exception e) {
                // A task that fails to start cancels the batch, which reports failure once; the
                // loop still goes over the remaining tasks.
                UcxLogger.warn("Failed to download image", e);
                cancelAll();
            }
        }
    }

    public void cancelAll() {
        // Only the caller that flips started from false to true cancels the tasks and reports
        // failure; later calls do nothing.
        if (started.compareAndSet(false, true)) {
            for (ImageDownloadTask task : tasksByRequest.values()) {
                task.cancel(true);
            }
            callback.onFailure();
        }
    }

    public class ResultListener implements ImageDownloadTask.DownloadListener {

        @Override
        public void onDownloadFinished(String url, HttpResponseBody body) {
            // Only a non-null body with HTTP 200 counts as success. Anything else cancels the
            // whole batch.
            if (body != null && body.getStatusCode() == HttpStatus.SC_OK) {
                UcxLogger.debug("Successfully downloaded image bye array: " + url);
                results.put(url, body);

                // The atomic increment means exactly one listener call sees the final count. With
                // 3 URLs, the third success reaches 3 and reports completion.
                int finished = completedCount.incrementAndGet();
                if (finished == expectedCount) {
                    callback.onComplete(results);
                }
            } else {
                UcxLogger.debug("Failed to download image: " + url);
                cancelAll();
            }
        }
    }
}
