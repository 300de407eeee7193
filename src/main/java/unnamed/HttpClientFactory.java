/*
 * Builds an AndroidHttpClient using the http.agent property, else "Android", as user agent.
 */
package unnamed;

import android.net.http.AndroidHttpClient;

public class HttpClientFactory {

    public static AndroidHttpClient create() {
        return AndroidHttpClient.newInstance(System.getProperty("http.agent", "Android"));
    }
}
