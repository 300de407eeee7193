/*
 * Plain JUnit tests, run without Robolectric, cover the HTTP helpers: HttpResponseBody over a real
 * httpclient response, HttpConnectionWorker serving an Apache HttpCore connection,
 * StreamUtils.readStreamToString on multi-byte text, and DeliveryConfig defaults under Gson.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.http.ExceptionLogger;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.DefaultBHttpServerConnection;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ImmutableHttpProcessor;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.UriHttpRequestHandlerMapper;
import org.junit.Test;

public class LibNetHttpTest {

    @Test
    public void responseBodyReadsStatusHeadersAndBody() throws Exception {
        try (LibNetServer server = new LibNetServer().route("/a", 201, "text/plain", "body".getBytes())) {
            // HttpClientFactory.create() sends the request to the local server; HttpResponseBody
            // wraps the raw response and exposes its status, bytes, length and headers.
            HttpResponseBody body = new HttpResponseBody(
                    HttpClientFactory.create().execute(new HttpGet(server.url("/a"))));
            assertEquals(201, body.getStatusCode());
            assertArrayEquals("body".getBytes(), body.getContent());
            assertEquals(4, body.getContentLength());
            assertEquals("text/plain", body.getHeader(HeaderField.CONTENT_TYPE));
        }
    }

    @Test
    public void workerServesGetsUntilConnectionCloses() throws Exception {
        UriHttpRequestHandlerMapper handlers = new UriHttpRequestHandlerMapper();
        // Every path gets the same handler, which echoes the request URI; ResponseContent sets
        // Content-Length and ResponseConnControl answers a client's Connection: close.
        handlers.register("*", (request, response, context) ->
                response.setEntity(new StringEntity("served " + request.getRequestLine().getUri())));
        HttpService service = new HttpService(
                new ImmutableHttpProcessor(new ResponseContent(), new ResponseConnControl()), handlers);
        ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread[] worker = new Thread[1];
        // Accepts a single socket and hands it to one HttpConnectionWorker, so the later requests
        // succeed only if HttpURLConnection reuses that kept-alive connection.
        Thread acceptor = new Thread(() -> {
            try {
                Socket socket = listener.accept();
                DefaultBHttpServerConnection connection = new DefaultBHttpServerConnection(8 * 1024);
                connection.bind(socket);
                worker[0] = new Thread(new HttpConnectionWorker(service, connection, ExceptionLogger.NO_OP));
                worker[0].start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        acceptor.start();

        URL base = new URL("http", listener.getInetAddress().getHostAddress(), listener.getLocalPort(), "/");
        for (String path : new String[]{"one", "two"}) {
            HttpURLConnection c = (HttpURLConnection) new URL(base, path).openConnection();
            c.setReadTimeout(5000);
            assertEquals(200, c.getResponseCode());
            assertEquals("served /" + path, StreamUtils.readStreamToString(c.getInputStream()));
        }
        HttpURLConnection last = (HttpURLConnection) new URL(base, "bye").openConnection();
        // Connection: close ends the kept-alive connection after this reply, and the worker thread
        // then has to stop within 5 seconds.
        last.setRequestProperty("Connection", "close");
        assertEquals(200, last.getResponseCode());
        last.getInputStream().close();
        acceptor.join();
        worker[0].join(5000);
        assertFalse(worker[0].isAlive());
        listener.close();
    }

    @Test
    public void readStreamToStringKeepsCharactersAcrossBuffers() throws Exception {
        StringBuilder text = new StringBuilder();
        // Each U+5B57 is three UTF-8 bytes, so the input is 9000 bytes, and any read buffer whose
        // size is not a multiple of three splits characters across reads.
        for (int i = 0; i < 3000; i++) {
            text.append("\u5b57");
        }
        byte[] data = text.toString().getBytes(StandardCharsets.UTF_8);
        assertEquals(new String(data), StreamUtils.readStreamToString(new ByteArrayInputStream(data)));
    }

    @Test
    public void deliveryConfigDefaultsFillMissingKeys() {
        // Gson builds DeliveryConfig with its no-argument constructor, so the key absent from this
        // JSON keeps the value a new instance starts with.
        DeliveryConfig config = new Gson().fromJson(
                "{\"delivery_queue_enable\": false, \"delivery_group_queue\": \"showDailyReview\"}",
                DeliveryConfig.class);
        assertEquals("showDailyReview", config.deliveryGroupQueue);
        assertFalse(config.deliveryQueueEnable);
        assertEquals(new DeliveryConfig().deliveryConfigureWithMemo, config.deliveryConfigureWithMemo);
    }
}
