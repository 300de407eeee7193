/*
 * Robolectric tests run the asynchronous networking code against a LibNetServer on loopback: batch
 * downloads, loading images into an ImageView, fetching and injecting the OM script, and reporting
 * to registered ad networks. Results may be posted to the main looper, so waitFor and settle keep
 * idling it while they wait, and settle also gives any unwanted second callback time to appear.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibNetAsyncTest {

    /**
     * Polls every 10 ms for up to 10 seconds, idling the main looper each round so posted
     * callbacks run; the timeout fails the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * About 300 ms of idling with no condition, used after a first callback so that a second one
     * would be counted.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static final class Batch implements BatchCallback<HttpResponseBody> {
        final List<Map<String, HttpResponseBody>> completed = new ArrayList<>();
        int failures;

        @Override
        public void onComplete(Map<String, HttpResponseBody> results) {
            completed.add(results);
        }

        @Override
        public void onFailure() {
            failures++;
        }
    }

    @Test
    public void batchCompletesOnAll200sAndFailsOnceOtherwise() throws Exception {
        try (LibNetServer server = new LibNetServer()
                .route("/a", 200, "image/png", "A".getBytes())
                .route("/b", 200, "image/png", "B".getBytes())
                .route("/gone", 404, "text/plain", "no".getBytes())
                .route("/cut", 200, "image/png", "C".getBytes())) {
            Batch ok = new Batch();
            new ImageBatchDownloader(Arrays.asList(server.url("/a"), server.url("/b")), ok, 0).startDownloads();
            waitFor(() -> !ok.completed.isEmpty());
            settle();
            // The completed map is keyed by URL and arrives in one callback holding both bodies.
            assertEquals(1, ok.completed.size());
            assertEquals("B", new String(ok.completed.get(0).get(server.url("/b")).getContent()));
            assertEquals(2, ok.completed.get(0).size());

            Batch bad = new Batch();
            // Two 404s still give one onFailure and no onComplete.
            new ImageBatchDownloader(Arrays.asList(server.url("/gone"), server.url("/a"), server.url("/gone?2")),
                    bad, 0).startDownloads();
            waitFor(() -> bad.failures > 0);
            settle();
            assertEquals(1, bad.failures);
            assertTrue(bad.completed.isEmpty());

            Batch cut = new Batch();
            // The server declares one more byte than it sends for /cut, so that body ends early
            // and fails the batch despite status 200.
            new ImageBatchDownloader(Arrays.asList(server.url("/a"), server.url("/cut")), cut, 0).startDownloads();
            waitFor(() -> cut.failures > 0);
            assertTrue(cut.completed.isEmpty());

            Batch empty = new Batch();
            new ImageBatchDownloader(Collections.emptyList(), empty, 0).startDownloads();
            // An empty list completes during startDownloads itself, since this is checked without
            // waiting.
            assertEquals(1, empty.completed.size());
        }
    }

    /**
     * Encodes a blank image of the given width and height 2 as PNG, so the decoded bitmap's width
     * tells which response was applied.
     */
    static byte[] png(int width) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, 2, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void loadImageSetsBitmapOfNewestLoadOnly() throws Exception {
        try (LibNetServer server = new LibNetServer()
                .route("/slow/old", 200, "image/png", png(3))
                .route("/new", 200, "image/png", png(5))) {
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            // The /slow response comes 300 ms late, after /new; the extra 400 ms sleep lets it
            // arrive, and width 5 shows the older request did not replace the newer one.
            ImageViewLoader.loadImage(server.url("/slow/old"), view);
            ImageViewLoader.loadImage(server.url("/new"), view);
            waitFor(() -> view.getDrawable() != null);
            Thread.sleep(400);
            settle();
            assertEquals(5, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

            ImageViewLoader.loadImage(server.url("/slow/old"), view);
            // Loading null after a pending request leaves no drawable, even once the slow reply
            // has had time to come back.
            ImageViewLoader.loadImage(null, view);
            Thread.sleep(400);
            settle();
            assertNull(view.getDrawable());
        }
    }

    @Test
    public void omScriptIsInjectedOnceDownloaded() throws Exception {
        String html = "<html><head></head><body>ad</body></html>";
        try (LibNetServer server = new LibNetServer()
                .route("/omsdk.js", 200, "text/javascript", "var om;".getBytes())) {
            // Before init has downloaded a script, injection returns the page unchanged.
            assertEquals(html, OmSdkManager.injectScript(html));
            // scriptUrl is static and is set before init so the download goes to the test server.
            OmSdkManager.scriptUrl = server.url("/omsdk.js");
            OmSdkManager.init(RuntimeEnvironment.getApplication());
            waitFor(OmSdkManager::isReady);
            // The script goes in as an inline script tag at the start of head.
            assertEquals("<html><head><script type=\"text/javascript\">var om;</script></head><body>ad</body></html>",
                    OmSdkManager.injectScript(html));
        }
    }

    @Test
    public void failedOmDownloadGivesEmptyScript() throws Exception {
        // Binding then closing a port leaves a local port nothing listens on, so the download
        // fails; the callback then gets an empty string rather than null.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        String[] script = new String[1];
        TaskExecutor.execute(new OmSdkManager.ScriptDownloadTask(content -> script[0] = content),
                "http://localhost:" + closed.getLocalPort() + "/omsdk.js");
        waitFor(() -> script[0] != null);
        assertEquals("", script[0]);
    }

    @Test
    public void reportGoesToTargetedNetworksOnly() throws Exception {
        List<String> reports = new ArrayList<>();
        for (String name : new String[]{"alpha", "beta"}) {
            // The registry is a shared singleton, so the finally clears these networks for later
            // tests.
            AdNetworkRegistry.getInstance().networks().add(new AdNetwork() {
                public String name() {
                    return name;
                }

                public AdNetwork.Reporter reporter() {
                    return (result, timestamp) -> reports.add(name + " " + result + " " + timestamp);
                }
            });
        }
        try {
            JSONObject event = new JSONObject().put("event", "impression");
            TaskExecutor.execute(new ReportRequestTask(new AdModule.Id(), new HashSet<>(Arrays.asList("alpha")), event, 42L));
            waitFor(() -> !reports.isEmpty());
            settle();
            // Only alpha was targeted; its reporter got the event's JSON text and the 42L passed
            // as the last argument.
            assertEquals(Arrays.asList("alpha {\"event\":\"impression\"} 42"), reports);
        } finally {
            AdNetworkRegistry.getInstance().networks().clear();
        }
    }
}
