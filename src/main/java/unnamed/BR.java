package unnamed;

/**
 * The ids of the data-binding variables, one per variable name, as a generator numbers them.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int holderItem = 2;

  public static final int vm = 3;
}
