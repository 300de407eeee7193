/*
 * Builds Task instances from a class name through the class's no-argument constructor, and falls
 * back to DefaultTask when the name is null.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ReflectiveInstantiator {

    public static ReflectiveInstantiator defaultInstance = new ReflectiveInstantiator();

    public static Task createByName(String taskName) throws
            ClassNotFoundException,
            IllegalAccessException,
            InstantiationException,
            NoSuchMethodException,
            InvocationTargetException {
        if (taskName != null) {
            // asSubclass throws ClassCastException when the named class is not a Task.
            Class<? extends Task> taskClass = Class.forName(taskName).asSubclass(Task.class);
            return defaultInstance.instantiate(taskClass);
        } else {
            return new DefaultTask();
        }
    }

    public Task instantiate(Class<? extends Task> taskClass) throws
            IllegalAccessException,
            InstantiationException,
            NoSuchMethodException,
            InvocationTargetException
    {
        Constructor<? extends Task> constructor = taskClass.getDeclaredConstructor();
        // setAccessible lets private or package-private no-argument constructors be invoked.
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
