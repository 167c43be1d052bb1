/*
 * Copies and reads JavaBean-style properties by reflection, matching public setters on one object
 * with public getters on another by name. Failures on a single property are logged and skipped, so
 * no method here throws for a missing or failing accessor.
 */
package com.ixlenex.android.util;

import java.lang.reflect.Method;

public class PropertyUtils {

    /**
     * Copies values into obj1 from obj2: for each public setter setX on obj1 it looks for getX,
     * then isX, on obj2. For example, setActive is filled from getActive or isActive. Properties
     * without a matching getter are skipped, and null values are never written, so the target
     * keeps its current value.
     */
    public static void copyProperties(Object obj1, Object obj2) {
        for (Method m1 : obj1.getClass().getMethods()) {
            if (m1.getName().startsWith("set")) {
                // startsWith already guarantees "set" is at index 0, so this takes everything
                // after the first three characters.
                String propertyName = m1.getName().substring(m1.getName().indexOf("set") + 3);
                Method m2 = null;
                try {
                    m2 = obj2.getClass().getMethod("get" + propertyName);
                } catch (NoSuchMethodException ignore) {
                        /* Ignored */
                }

                if (m2 == null) {
                    try {
                        m2 = obj2.getClass().getMethod("is" + propertyName);
                    } catch (NoSuchMethodException ignore) {
                            /* Ignored */
                        continue;
                    }
                }

                Object value = null;
                try {
                    value = m2.invoke(obj2);
                } catch (Exception ignore) {
                    Log.warn(PropertyUtils.class, "Could not map property", ignore);
                }
                // A getter that threw leaves value null, so that property is skipped as well.
                if (value != null) {
                    try {
                        m1.invoke(obj1, value);
                    } catch (Exception ignore) {
                        Log.warn(PropertyUtils.class, "Could not map property", ignore);
                    }
                }
            }
        }
    }

    /**
     * Builds the getter name by capitalizing the first letter, so "price" becomes getPrice. Any
     * failure, including an empty name or a missing getter, is logged and yields null. The cast is
     * unchecked, so a wrong type only fails where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPropertyValue(String name, Object bean, Class<T> clazz) {
        try {
            String propertyName = "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            Method method = bean.getClass().getMethod(propertyName);
            return (T) method.invoke(bean);
        } catch (Exception ignore) {
            Log.warn(PropertyUtils.class, "Could not invoke getter", ignore);
            return null;
        }
    }

    /**
     * Looks up setX with clazz as the exact parameter type, so a setter declared with int needs
     * int.class, not Integer.class. Failures are logged and otherwise ignored.
     */
    @SuppressWarnings("unchecked")
    public static void setPropertyValue(String name, Object bean, Object value, Class clazz) {
        try {
            String propertyName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            Method method = bean.getClass().getMethod(propertyName, clazz);
            method.invoke(bean, value);
        } catch (Exception ignore) {
            Log.warn(PropertyUtils.class, "Could not invoke setter", ignore);
        }
    }
}
