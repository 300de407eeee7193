/*
 * Runs one HTTP request on the AsyncTask background thread and passes the wrapped response, or
 * null after any exception, to the listener on the main thread together with the request URL.
 * doInBackground stores the URL in a field that onPostExecute then reads. A new client is created
 * for the request and closed in the finally block.
 */
package unnamed;

import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Runs one GET and hands the response body, or null on an error, to the listener.
 */
public class ImageDownloadTask extends AsyncTask<HttpUriRequest, Void, HttpResponseBody> {

    public interface DownloadListener {
        void onDownloadFinished(String url, HttpResponseBody body);
    }

    public final DownloadListener listener;
    public String url;

    public ImageDownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public HttpResponseBody doInBackground(HttpUriRequest... requests) {
        // Only the first request is executed; any further ones are not used.
        HttpUriRequest request = requests[0];
        url = request.getURI().toString();
        AndroidHttpClient client = null;
        try {
            client = HttpClientFactory.create();
            return new HttpResponseBody(client.execute(request));
        } catch (Exception e) {
            UcxLogger.debug("Failed to download: " + url, e);
            return null;
        } finally {
            if (client != null) {
                client.close();
            }
        }
    }

    @Override
    public void onPostExecute(HttpResponseBody body) {
        listener.onDownloadFinished(url, body);
    }
}
