package unnamed;

public class Clock {

    /** A monotonic reading, so that two loads in a row get different tokens. */
    public static long now() {
        return System.nanoTime();
    }
}
