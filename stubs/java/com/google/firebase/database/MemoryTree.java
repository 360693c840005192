// Part of the stand-in for com.google.firebase.database (firebase-database, not served): the database's
// tree, kept in memory in this process. Nodes are never changed in place (a write copies the maps on its
// path), so snapshots stay as they were. After each write every listener whose view changed is told,
// on the main looper, in the order the writes happened.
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

    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        volatile boolean active = true;
        Object lastValue;
        LinkedHashMap<String, Object> lastChildren;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Sets each path to its (already normalized) value, then tells the listeners. */
    synchronized void write(Map<List<String>, Object> changes) {
        for (Map.Entry<List<String>, Object> e : changes.entrySet()) {
            root = setIn(root, e.getKey(), 0, e.getValue());
        }
        for (Registration r : new ArrayList<>(registrations)) {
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

    synchronized void add(final Registration r) {
        final Object view = r.query.view(get(r.query.path));
        if (r.valueListener != null) {
            r.lastValue = view;
            final DataSnapshot snapshot = new DataSnapshot(r.query.getRef(), view);
            main.post(() -> {
                if (r.active) {
                    if (r.once) r.active = false;
                    r.valueListener.onDataChange(snapshot);
                }
            });
        } else {
            r.lastChildren = childrenOf(view);
            String prev = null;
            for (Map.Entry<String, Object> e : r.lastChildren.entrySet()) {
                postChild(r, ChildEvent.ADDED, e.getKey(), e.getValue(), prev);
                prev = e.getKey();
            }
        }
        if (!r.once) {
            registrations.add(r);
        }
    }

    synchronized void remove(Object listener) {
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.valueListener == listener || r.childListener == listener) {
                r.active = false;
                registrations.remove(r);
            }
        }
    }

    private enum ChildEvent { ADDED, CHANGED, REMOVED, MOVED }

    private void dispatchChanges(final Registration r) {
        Object view = r.query.view(get(r.query.path));
        if (r.valueListener != null) {
            if (!Objects.equals(view, r.lastValue)) {
                r.lastValue = view;
                final DataSnapshot snapshot = new DataSnapshot(r.query.getRef(), view);
                main.post(() -> {
                    if (r.active) r.valueListener.onDataChange(snapshot);
                });
            }
            return;
        }
        LinkedHashMap<String, Object> before = r.lastChildren;
        LinkedHashMap<String, Object> after = childrenOf(view);
        r.lastChildren = after;
        for (Map.Entry<String, Object> e : before.entrySet()) {
            if (!after.containsKey(e.getKey())) {
                postChild(r, ChildEvent.REMOVED, e.getKey(), e.getValue(), null);
            }
        }
        List<String> commonBefore = new ArrayList<>();
        for (String k : before.keySet()) if (after.containsKey(k)) commonBefore.add(k);
        List<String> commonAfter = new ArrayList<>();
        String prev = null;
        for (Map.Entry<String, Object> e : after.entrySet()) {
            String key = e.getKey();
            if (!before.containsKey(key)) {
                postChild(r, ChildEvent.ADDED, key, e.getValue(), prev);
            } else {
                commonAfter.add(key);
                int ib = commonBefore.indexOf(key);
                int ia = commonAfter.size() - 1;
                String prevBefore = ib > 0 ? commonBefore.get(ib - 1) : null;
                String prevAfter = ia > 0 ? commonAfter.get(ia - 1) : null;
                if (!Objects.equals(prevBefore, prevAfter)) {
                    postChild(r, ChildEvent.MOVED, key, e.getValue(), prev);
                }
                if (!Objects.equals(before.get(key), e.getValue())) {
                    postChild(r, ChildEvent.CHANGED, key, e.getValue(), prev);
                }
            }
            prev = key;
        }
    }

    private void postChild(final Registration r, final ChildEvent kind, String key, Object value, final String prev) {
        final DataSnapshot snapshot = new DataSnapshot(r.query.getRef().child(key), value);
        main.post(() -> {
            if (!r.active) return;
            switch (kind) {
                case ADDED:
                    r.childListener.onChildAdded(snapshot, prev);
                    break;
                case CHANGED:
                    r.childListener.onChildChanged(snapshot, prev);
                    break;
                case REMOVED:
                    r.childListener.onChildRemoved(snapshot);
                    break;
                case MOVED:
                    r.childListener.onChildMoved(snapshot, prev);
                    break;
            }
        });
    }

    @SuppressWarnings("unchecked")
    static LinkedHashMap<String, Object> childrenOf(Object view) {
        return view instanceof Map ? new LinkedHashMap<>((Map<String, Object>) view) : new LinkedHashMap<>(Collections.emptyMap());
    }
}
