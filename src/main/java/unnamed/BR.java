package unnamed;

/**
 * Ids of the data-binding variables used by the binding classes.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int vm = 2;
}
