// Part of the stand-in for com.google.firebase.database (firebase-database, not served): the database's
// tree, kept in memory in this process. Nodes are never changed in place (a write copies the maps on its
// path), so snapshots stay as they were. After each write every child listener whose location changed
// is told, on the main looper, in the order the writes happened.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class MemoryTree {

    private static final class ChildRegistration {
        final DatabaseReference ref;
        final ChildEventListener listener;
        Map<String, Object> lastChildren;

        ChildRegistration(DatabaseReference ref, ChildEventListener listener) {
            this.ref = ref;
            this.listener = listener;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<ChildRegistration> registrations = new ArrayList<>();
    private Object root;

    private Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Sets the path to its (already normalized) value, then tells the child listeners. */
    synchronized void write(List<String> path, Object value) {
        root = setIn(root, path, 0, value);
        for (ChildRegistration r : registrations) {
            dispatchChanges(r);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object setIn(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> copy = node instanceof Map
                ? new TreeMap<>((TreeMap<String, Object>) node) : new TreeMap<>(Values.KEY_ORDER);
        Object child = setIn(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            copy.remove(path.get(i));
        } else {
            copy.put(path.get(i), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    synchronized void readOnce(DatabaseReference ref, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(ref, get(ref.path));
        main.post(() -> listener.onDataChange(snapshot));
    }

    synchronized void addChildListener(DatabaseReference ref, ChildEventListener listener) {
        ChildRegistration r = new ChildRegistration(ref, listener);
        r.lastChildren = childrenOf(get(ref.path));
        String prev = null;
        for (Map.Entry<String, Object> e : r.lastChildren.entrySet()) {
            postAdded(r, e.getKey(), e.getValue(), prev);
            prev = e.getKey();
        }
        registrations.add(r);
    }

    synchronized void removeChildListener(DatabaseReference ref, ChildEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.ref.path.equals(ref.path));
    }

    /** Children are kept in key order, so they are only ever added, changed or removed, never moved. */
    private void dispatchChanges(ChildRegistration r) {
        Map<String, Object> before = r.lastChildren;
        Map<String, Object> after = childrenOf(get(r.ref.path));
        r.lastChildren = after;
        for (Map.Entry<String, Object> e : before.entrySet()) {
            if (!after.containsKey(e.getKey())) {
                DataSnapshot snapshot = snapshot(r, e.getKey(), e.getValue());
                main.post(() -> r.listener.onChildRemoved(snapshot));
            }
        }
        String prev = null;
        // Additions and changes are posted together in key order, after all removals, while the
        // real client posts every removal, then every addition, then every change, so one write
        // that both adds and changes children gives its calls in a different order.
        for (Map.Entry<String, Object> e : after.entrySet()) {
            String key = e.getKey();
            if (!before.containsKey(key)) {
                postAdded(r, key, e.getValue(), prev);
            } else if (!Objects.equals(before.get(key), e.getValue())) {
                DataSnapshot snapshot = snapshot(r, key, e.getValue());
                String previous = prev;
                main.post(() -> r.listener.onChildChanged(snapshot, previous));
            }
            prev = key;
        }
    }

    private void postAdded(ChildRegistration r, String key, Object value, String prev) {
        DataSnapshot snapshot = snapshot(r, key, value);
        main.post(() -> r.listener.onChildAdded(snapshot, prev));
    }

    private static DataSnapshot snapshot(ChildRegistration r, String key, Object value) {
        return new DataSnapshot(r.ref.child(key), value);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> childrenOf(Object node) {
        return node instanceof Map ? new LinkedHashMap<>((Map<String, Object>) node) : Collections.emptyMap();
    }
}
