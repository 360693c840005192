// Part of the stand-in for com.google.firebase.database (firebase-database, not served): how values are
// stored in the in-memory tree (maps ordered by key, whole numbers as Long, beans as maps of their
// properties) and how stored values are read back as plain Java values or as the caller's classes.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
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

    static Integer asIntKey(String key) {
        if (key.isEmpty() || key.length() > 11 || !key.matches("-?(0|[1-9][0-9]*)") || key.equals("-0")) {
            return null;
        }
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
    }

    static void checkKey(String key, boolean allowSlash) {
        if (key == null || key.isEmpty()) {
            throw new DatabaseException("Invalid key: key must not be empty");
        }
        for (char c : key.toCharArray()) {
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 0x20 || c == 0x7f || (!allowSlash && c == '/')) {
                throw new DatabaseException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
            }
        }
    }

    // ---- Java value -> stored value ----

    /** Returns null (nothing stored), a String, Boolean, Long, Double or a non-empty TreeMap. */
    static Object normalize(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character) return value.toString();
        if (value instanceof Enum) return ((Enum<?>) value).name();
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
                checkKey(key, false);
                Object v = normalize(e.getValue());
                if (v != null) out.put(key, v);
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Collection) {
            Map<String, Object> indexed = new LinkedHashMap<>();
            int i = 0;
            for (Object o : (Collection<?>) value) {
                indexed.put(String.valueOf(i++), o);
            }
            return normalize(indexed);
        }
        if (value.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        }
        return normalize(beanToMap(value));
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Method m : bean.getClass().getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = m.getName();
            String prop = null;
            if (name.startsWith("get") && name.length() > 3 && m.getReturnType() != void.class) {
                prop = decapitalize(name.substring(3));
            } else if (name.startsWith("is") && name.length() > 2
                    && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                prop = decapitalize(name.substring(2));
            }
            if (prop == null) continue;
            try {
                out.put(prop, m.invoke(bean));
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not read property " + prop + " of " + bean.getClass().getName(), e);
            }
        }
        for (Field f : bean.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || out.containsKey(f.getName())) {
                continue;
            }
            try {
                out.put(f.getName(), f.get(bean));
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Could not read field " + f.getName(), e);
            }
        }
        return out;
    }

    private static String decapitalize(String s) {
        return s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    // ---- stored value -> plain Java value ----

    /** Maps become HashMaps, or ArrayLists when their keys are mostly 0..n-1; leaves stay as they are. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        boolean array = true;
        for (Object k : map.keySet()) {
            Integer i = asIntKey((String) k);
            if (i == null || i < 0) {
                array = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (array && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                list.add(toPlain(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            out.put((String) e.getKey(), toPlain(e.getValue()));
        }
        return out;
    }

    // ---- plain Java value -> the caller's type ----

    @SuppressWarnings("unchecked")
    static Object convert(Object plain, Type type) {
        if (plain == null) return null;
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Class<?> raw = (Class<?>) pt.getRawType();
            if (Collection.class.isAssignableFrom(raw)) {
                List<Object> out = new ArrayList<>();
                for (Object o : asList(plain)) out.add(convert(o, pt.getActualTypeArguments()[0]));
                return out;
            }
            if (Map.class.isAssignableFrom(raw)) {
                if (!(plain instanceof Map)) throw mismatch(plain, raw);
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<String, Object> e : ((Map<String, Object>) plain).entrySet()) {
                    out.put(e.getKey(), convert(e.getValue(), pt.getActualTypeArguments()[1]));
                }
                return out;
            }
            return convert(plain, raw);
        }
        if (!(type instanceof Class)) return plain;
        Class<?> c = (Class<?>) type;
        if (c == Object.class) return plain;
        if (c == String.class) {
            if (plain instanceof Map || plain instanceof List) throw mismatch(plain, c);
            return String.valueOf(plain);
        }
        if (c == Boolean.class || c == boolean.class) {
            if (plain instanceof Boolean) return plain;
            if ("true".equalsIgnoreCase(String.valueOf(plain)) || "false".equalsIgnoreCase(String.valueOf(plain))) {
                return Boolean.parseBoolean(String.valueOf(plain));
            }
            throw mismatch(plain, c);
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            Number n;
            if (plain instanceof Number) {
                n = (Number) plain;
            } else if (plain instanceof String) {
                try {
                    n = Double.parseDouble((String) plain);
                } catch (NumberFormatException e) {
                    throw mismatch(plain, c);
                }
            } else {
                throw mismatch(plain, c);
            }
            if (c == Long.class || c == long.class) return n.longValue();
            if (c == Integer.class || c == int.class) return n.intValue();
            if (c == Double.class || c == double.class || c == Number.class) return n.doubleValue();
            if (c == Float.class || c == float.class) return n.floatValue();
            if (c == Short.class || c == short.class) return n.shortValue();
            if (c == Byte.class || c == byte.class) return n.byteValue();
            throw mismatch(plain, c);
        }
        if (c.isEnum()) {
            return Enum.valueOf((Class<Enum>) c, String.valueOf(plain));
        }
        if (Map.class.isAssignableFrom(c)) {
            if (!(plain instanceof Map)) throw mismatch(plain, c);
            return plain;
        }
        if (Collection.class.isAssignableFrom(c)) {
            return asList(plain);
        }
        if (!(plain instanceof Map)) throw mismatch(plain, c);
        return toBean((Map<String, Object>) plain, c);
    }

    private static List<Object> asList(Object plain) {
        if (plain instanceof List) return new ArrayList<>((List<?>) plain);
        if (plain instanceof Map) return new ArrayList<>(((Map<?, ?>) plain).values());
        throw mismatch(plain, List.class);
    }

    private static DatabaseException mismatch(Object plain, Class<?> c) {
        return new DatabaseException("Failed to convert value of type " + plain.getClass().getName() + " to " + c.getName());
    }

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
            if (e.getValue() == null) continue;
            String key = e.getKey();
            if (!setProperty(bean, c, key, e.getValue()) && key.length() > 2 && key.startsWith("is")
                    && Character.isUpperCase(key.charAt(2))) {
                // "isUser" may stand for a boolean property "user".
                setProperty(bean, c, decapitalize(key.substring(2)), e.getValue());
            }
        }
        return bean;
    }

    private static boolean setProperty(Object bean, Class<?> c, String key, Object plain) {
        Method setter = null;
        String exact = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method m : c.getMethods()) {
            if (m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers()) && m.getName().equals(exact)) {
                setter = m;
                break;
            }
        }
        if (setter == null) {
            for (Method m : c.getMethods()) {
                if (m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())
                        && m.getName().toLowerCase(Locale.ROOT).equals(exact.toLowerCase(Locale.ROOT))) {
                    setter = m;
                    break;
                }
            }
        }
        try {
            if (setter != null) {
                setter.invoke(bean, convert(plain, setter.getGenericParameterTypes()[0]));
                return true;
            }
            Field field = findField(c, key);
            if (field != null) {
                field.setAccessible(true);
                field.set(bean, convert(plain, field.getGenericType()));
                return true;
            }
        } catch (ReflectiveOperationException ex) {
            throw new DatabaseException("Could not set property " + key + " of " + c.getName(), ex);
        }
        return false;
    }

    private static Field findField(Class<?> c, String key) {
        Field loose = null;
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
                if (f.getName().equals(key)) return f;
                if (loose == null && f.getName().equalsIgnoreCase(key)) loose = f;
            }
        }
        return loose;
    }
}
