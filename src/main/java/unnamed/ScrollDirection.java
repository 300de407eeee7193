package unnamed;

/**
 * The horizontal direction a drag may take: FORWARD to the right, INVERSE to the left, BOTH
 * either way.
 */
public enum ScrollDirection {
    FORWARD,
    INVERSE,
    BOTH
}
