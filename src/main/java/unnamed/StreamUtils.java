package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    public static String readStreamToString(InputStream stream) throws IOException {
        // Bytes are decoded once at the end, so a character split across two reads stays whole.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count = 0;
        // count starts at 0, so the first write adds nothing. The -1 from end of stream is never
        // passed to write.
        try {
            while (count != -1) {
                bytes.write(buffer, 0, count);
                count = stream.read(buffer);
            }
        } finally {
            stream.close();
        }

        return bytes.toString();
    }

    /**
     * Only a zero-length string returns true. null returns false.
     */
    public static boolean isEmptyString(String possiblyNullString) {
        if (possiblyNullString == null) {
            return false;
        }

        return possiblyNullString.length() == 0;
    }
}
