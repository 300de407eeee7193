/*
 * Stand-in for the data-binding runtime's DataBindingUtil (androidx.databinding:databinding-runtime is not served
 * by the registry). Where the real runtime reads a generated mapper, this one finds the binding class by the
 * layout's name: layout "fragment_weather" is bound by FragmentWeatherBindingImpl (or a concrete
 * FragmentWeatherBinding) in one of the app's databinding packages, built with its (component, root)
 * constructor.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

public class DataBindingUtil {

    private static final String[] BINDING_PACKAGES = {"lib.wordbit.databinding", "lib.page.core.databinding"};

    private static DataBindingComponent sDefaultComponent;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        // Always null here, as nothing assigns sDefaultComponent; the real runtime returns what
        // setDefaultComponent stored.
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Binds only parent's last child, so a merge layout adding several views gets one binding;
        // the real runtime binds the views the inflate added.
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(bindingComponent, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        T existing = (T) ViewDataBinding.getBinding(root);
        if (existing != null) {
            return existing;
        }
        return create(root.getResources().getResourceEntryName(layoutId), bindingComponent, root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T create(String layoutName, DataBindingComponent component,
            View root) {
        StringBuilder simple = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                simple.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        simple.append("Binding");
        for (String pkg : BINDING_PACKAGES) {
            for (String suffix : new String[] {"Impl", ""}) {
                try {
                    Class<?> type = Class.forName(pkg + "." + simple + suffix);
                    if (Modifier.isAbstract(type.getModifiers()) || !ViewDataBinding.class.isAssignableFrom(type)) {
                        continue;
                    }
                    Constructor<?> constructor = type.getConstructor(DataBindingComponent.class, View.class);
                    return (T) constructor.newInstance(component, root);
                } catch (ClassNotFoundException | NoSuchMethodException e) {
                    // try the next name
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create the binding of " + layoutName, e);
                }
            }
        }
        // The real runtime's mapper gives null for a layout without a binding; this stub throws.
        throw new IllegalArgumentException("No binding class for layout " + layoutName);
    }
}
