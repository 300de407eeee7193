/*
 * Declares a class with no fields or methods, so an instance holds no state.
 */
package unnamed;

public class SecondResult {
}
