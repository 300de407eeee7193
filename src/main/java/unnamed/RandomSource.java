package unnamed;

import java.util.Random;

/**
 * The app's source of random numbers.
 */
public final class RandomSource {

    private static final Random RANDOM = new Random();

    private RandomSource() {
    }

    /** A random number from 0 up to, but not including, n. */
    public static int nextInt(int n) {
        return RANDOM.nextInt(n);
    }
}
