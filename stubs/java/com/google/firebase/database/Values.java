// Part of the stand-in for com.google.firebase.database (firebase-database, not served): how values are
// stored in the in-memory tree (maps ordered by key, whole numbers as Long) and how stored values are
// read back as plain Java values or as the caller's classes.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

final class Values {

    private Values() {
    }

    /** Keys that are 32-bit integers come first, in numeric order; the rest follow in string order. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIntKey(a);
        Integer ib = asIntKey(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private static Integer asIntKey(String key) {
        if (key.isEmpty() || key.length() > 11 || !key.matches("-?(0|[1-9][0-9]*)") || key.equals("-0")) {
            return null;
        }
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
    }

    static void checkKey(String key) {
        if (key == null || key.isEmpty()) {
            throw new DatabaseException("Invalid key: key must not be empty");
        }
        for (char c : key.toCharArray()) {
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c == '/' || c < 0x20 || c == 0x7f) {
                throw new DatabaseException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
            }
        }
    }

    // ---- Java value -> stored value ----

    /** Returns null (nothing stored), a String, Boolean, Long, Double or a non-empty TreeMap. */
    static Object normalize(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte) {
                return n.longValue();
            }
            double d = n.doubleValue();
            if (!Double.isNaN(d) && !Double.isInfinite(d) && d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15) {
                return (long) d;
            }
            return d;
        }
        if (value instanceof Map) {
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                String key = (String) e.getKey();
                checkKey(key);
                Object v = normalize(e.getValue());
                if (v != null) out.put(key, v);
            }
            return out.isEmpty() ? null : out;
        }
        // Anything else, lists and the caller's own classes included, is refused here, while
        // Firebase's setValue accepts lists and reads objects through their getters.
        throw new DatabaseException("Values of type " + value.getClass().getName() + " are not supported here");
    }

    // ---- stored value -> plain Java value ----

    /** Maps become HashMaps; leaves stay as they are. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            out.put((String) e.getKey(), toPlain(e.getValue()));
        }
        return out;
    }

    // ---- plain Java value -> the caller's type ----

    @SuppressWarnings("unchecked")
    static Object convert(Object plain, Class<?> c) {
        if (plain == null || c == Object.class) return plain;
        if (c == String.class) {
            if (plain instanceof Map) throw mismatch(plain, c);
            // Every leaf is turned into its text here, so a stored 5L reads as "5"; Firebase
            // instead throws when a stored number or boolean is read as a String.
            return String.valueOf(plain);
        }
        if (c == Boolean.class || c == boolean.class) {
            if (plain instanceof Boolean) return plain;
            throw mismatch(plain, c);
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            if (!(plain instanceof Number)) throw mismatch(plain, c);
            Number n = (Number) plain;
            if (c == Long.class || c == long.class) return n.longValue();
            // A long outside the int range is cut down silently by intValue() here, while Firebase
            // throws when a stored number does not fit in 32 bits.
            if (c == Integer.class || c == int.class) return n.intValue();
            if (c == Double.class || c == double.class || c == Number.class) return n.doubleValue();
            if (c == Float.class || c == float.class) return n.floatValue();
            throw mismatch(plain, c);
        }
        if (!(plain instanceof Map)) throw mismatch(plain, c);
        return toBean((Map<String, Object>) plain, c);
    }

    private static DatabaseException mismatch(Object plain, Class<?> c) {
        return new DatabaseException("Failed to convert value of type " + plain.getClass().getName() + " to " + c.getName());
    }

    /** A new c with each key set through its setter ("is_read" through setIs_read); keys without one are skipped. */
    private static Object toBean(Map<String, Object> map, Class<?> c) {
        Object bean;
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            bean = ctor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create " + c.getName(), e);
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            String key = e.getKey();
            String setterName = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            // Only public setters are searched, so a key is skipped when the class has just a
            // public field of that name; Firebase also fills matching public fields.
            for (Method m : c.getMethods()) {
                if (m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers()) && m.getName().equals(setterName)) {
                    try {
                        m.invoke(bean, convert(e.getValue(), m.getParameterTypes()[0]));
                    } catch (ReflectiveOperationException ex) {
                        throw new DatabaseException("Could not set property " + key + " of " + c.getName(), ex);
                    }
                    break;
                }
            }
        }
        return bean;
    }
}
