// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database, not served): an unchanging
// copy of the data at a location of the in-memory tree when an event was raised.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** A String, Boolean, Long, Double or Map<String, Object>; null when nothing is here. */
    public Object getValue() {
        return Values.toPlain(node);
    }

    /** The data as the given class: a wrapper type, String, or a class with a no-argument constructor whose properties are set through its setters. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Values.convert(Values.toPlain(node), valueType);
    }

    public DataSnapshot child(String path) {
        Object v = node;
        for (String key : DatabaseReference.splitPath(path)) {
            v = v instanceof Map ? ((Map<?, ?>) v).get(key) : null;
        }
        return new DataSnapshot(ref.child(path), v);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                out.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return out;
    }
}
