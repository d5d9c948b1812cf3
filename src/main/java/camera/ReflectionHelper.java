/*
 * Writes a value into a field by reflection after lifting access checks; two static fields hold a
 * target and field for later use.
 */
package camera;

import java.lang.reflect.Field;

// Sets a field by reflection; target and flagField name a flag to clear when the camera is released.
public final class ReflectionHelper {
    public static Object target;
    public static Field flagField;

    public static void setField(Object target, Field field, Object value) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(target, value);
    }
}
