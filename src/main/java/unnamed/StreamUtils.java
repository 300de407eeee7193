package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    public static String readStreamToString(InputStream stream) throws IOException {
        StringBuffer stringBuffer = new StringBuffer();
        byte[] buffer = new byte[4096];
        int count = 0;
        // count starts at 0, so the first append adds nothing. The -1 from end of stream is never
        // passed to new String.
        while (count != -1) {
            stringBuffer.append(new String(buffer, 0, count));
            count = stream.read(buffer);
        }
        stream.close();

        return stringBuffer.toString();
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
