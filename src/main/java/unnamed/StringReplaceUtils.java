package unnamed;

/**
 * Text checks for user input.
 */
public final class StringReplaceUtils {
    private StringReplaceUtils() {
    }

    /** True for null, an empty text or a text of only white space. */
    public static boolean isEmptyText(String text) {
        return text == null || text.trim().isEmpty();
    }
}
