/*
 * Creates a screen's view binding by reading the binding class from the type argument of the
 * screen's generic superclass and calling that class's static inflate method reflectively.
 */
package com.bumptech.glide.manager;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the ViewBinding named by a screen's type argument (BaseActivity&lt;T&gt;, BaseFragment&lt;T&gt;),
 * and names the image loader's disk cache files.
 */
public final class ViewBindingInflater {

    // Walks up from the screen's class to the first generic superclass and calls the static
    // inflate(LayoutInflater, ViewGroup, boolean) of its ViewBinding type argument.
    public static Object inflateBinding(Class<?> type, LayoutInflater inflater, ViewGroup parent) {
        Type superclass = type.getGenericSuperclass();
        // Subclasses without a type argument are skipped, so a screen extending
        // BaseActivity<XBinding>, and any subclass of that screen, both resolve to XBinding.
        while (!(superclass instanceof ParameterizedType)) {
            type = type.getSuperclass();
            superclass = type.getGenericSuperclass();
        }
        Class<?> binding = (Class<?>) ((ParameterizedType) superclass).getActualTypeArguments()[0];
        try {
            // The binding is created detached (attachToParent false), so the caller adds its root
            // itself; any reflective failure is rethrown unchecked.
            return binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
