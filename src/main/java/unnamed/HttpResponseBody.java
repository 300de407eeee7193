package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class HttpResponseBody {
    public final long contentLength;
    public final int statusCode;
    public final Header[] headers;
    public byte[] content;

    public HttpResponseBody(HttpResponse response) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        BufferedInputStream inputStream = null;

        try {
            inputStream = new BufferedInputStream(response.getEntity().getContent());
            IoUtil.copy(inputStream, outputStream);
            content = outputStream.toByteArray();
        } catch (Exception exception) {
            // A failed read is no body: the caller sees the error, not an empty download.
            throw new IllegalStateException("Failed to read the response body", exception);
        } finally {
            IoUtil.closeQuietly(inputStream);
            IoUtil.closeQuietly(outputStream);
        }

        statusCode = response.getStatusLine().getStatusCode();
        // This is the number of bytes actually read, not the Content-Length header.
        contentLength = content.length;
        headers = response.getAllHeaders();
    }

    public String getHeader(HeaderField name) {
        // Names are compared ignoring case, as in HTTP, and the first match wins. Returns null when no
        // header matches.
        for (Header header : headers) {
            if (header.getName().equalsIgnoreCase(name.getName())) {
                return header.getValue();
            }
        }
        return null;
    }

    public byte[] getContent() {
        return content;
    }

    public long getContentLength() {
        return contentLength;
    }

    public int getStatusCode() {
        return statusCode;
    }

}
