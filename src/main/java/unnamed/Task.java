package unnamed;

/**
 * A task that ReflectiveInstantiator creates by class name.
 */
public abstract class Task {
}
