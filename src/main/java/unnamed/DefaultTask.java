package unnamed;

/**
 * The task ReflectiveInstantiator gives when no class name is set.
 */
public class DefaultTask extends Task {
}
