// Stand-in for com.google.firebase.database.Query (firebase-database, not served): a location of the
// in-memory tree, optionally ordered by key or by a child's value, filtered with equalTo and limited to
// the first or last n children; listeners added to it are told its view of the data.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final List<String> orderByChild;   // null: order by key
    private final int limitFirst;              // 0: none
    private final int limitLast;               // 0: none
    private final boolean filtered;
    private final Object equalValue;

    Query(FirebaseDatabase database, List<String> path) {
        this(database, path, null, 0, 0, false, null);
    }

    private Query(FirebaseDatabase database, List<String> path, List<String> orderByChild,
                  int limitFirst, int limitLast, boolean filtered, Object equalValue) {
        this.database = database;
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
        this.orderByChild = orderByChild;
        this.limitFirst = limitFirst;
        this.limitLast = limitLast;
        this.filtered = filtered;
        this.equalValue = equalValue;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    // ---- listeners ----

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.tree.add(new MemoryTree.Registration(this, Objects.requireNonNull(listener), null, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.tree.add(new MemoryTree.Registration(this, Objects.requireNonNull(listener), null, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.tree.add(new MemoryTree.Registration(this, null, Objects.requireNonNull(listener), false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.tree.remove(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.tree.remove(listener);
    }

    // ---- ordering, filtering, limits ----

    public Query orderByChild(String childPath) {
        return new Query(database, path, DatabaseReference.splitPath(childPath), limitFirst, limitLast, filtered, equalValue);
    }

    public Query orderByKey() {
        return new Query(database, path, null, limitFirst, limitLast, filtered, equalValue);
    }

    public Query limitToFirst(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        if (limitLast > 0) throw new IllegalArgumentException("Can't call limitToFirst on a query with limitToLast");
        return new Query(database, path, orderByChild, limit, 0, filtered, equalValue);
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        if (limitFirst > 0) throw new IllegalArgumentException("Can't call limitToLast on a query with limitToFirst");
        return new Query(database, path, orderByChild, 0, limit, filtered, equalValue);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderByChild, limitFirst, limitLast, true, value);
    }

    public Query equalTo(double value) {
        return new Query(database, path, orderByChild, limitFirst, limitLast, true, Values.normalize(value));
    }

    public Query equalTo(boolean value) {
        return new Query(database, path, orderByChild, limitFirst, limitLast, true, value);
    }

    /** This query's view of a node: the node itself, or its children ordered, filtered and limited. */
    Object view(Object node) {
        boolean plain = orderByChild == null && limitFirst == 0 && limitLast == 0 && !filtered;
        if (plain || !(node instanceof Map)) {
            return node;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>(MemoryTree.childrenOf(node).entrySet());
        if (orderByChild != null) {
            entries.sort((a, b) -> {
                int c = compareValues(sortValue(a.getValue()), sortValue(b.getValue()));
                return c != 0 ? c : Values.KEY_ORDER.compare(a.getKey(), b.getKey());
            });
        }
        if (filtered) {
            List<Map.Entry<String, Object>> kept = new ArrayList<>();
            for (Map.Entry<String, Object> e : entries) {
                Object v = orderByChild != null ? sortValue(e.getValue()) : e.getKey();
                if (Objects.equals(v, equalValue)) kept.add(e);
            }
            entries = kept;
        }
        if (limitFirst > 0 && entries.size() > limitFirst) {
            entries = entries.subList(0, limitFirst);
        }
        if (limitLast > 0 && entries.size() > limitLast) {
            entries = entries.subList(entries.size() - limitLast, entries.size());
        }
        LinkedHashMap<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : entries) out.put(e.getKey(), e.getValue());
        return out.isEmpty() ? null : out;
    }

    private Object sortValue(Object child) {
        Object v = child;
        for (String key : orderByChild) {
            if (!(v instanceof Map)) return null;
            v = ((Map<?, ?>) v).get(key);
        }
        return v;
    }

    /** null, then false, true, numbers, strings, and objects last. */
    private static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (Boolean.FALSE.equals(v)) return 1;
        if (Boolean.TRUE.equals(v)) return 2;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }
}
