// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database, not served): a location
// in the in-memory tree. Writes apply at once in this process and their tasks succeed; listeners are
// told on the main looper.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DatabaseReference {
    private static long lastPushId;

    final FirebaseDatabase database;
    final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> p = new ArrayList<>(path);
        p.addAll(splitPath(pathString));
        return new DatabaseReference(database, p);
    }

    /** A new child whose key sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(nextPushId());
    }

    public Task<Void> setValue(Object value) {
        database.tree.write(path, Values.normalize(value));
        return Tasks.forResult(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.tree.readOnce(this, Objects.requireNonNull(listener));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.tree.addChildListener(this, Objects.requireNonNull(listener));
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.tree.removeChildListener(this, Objects.requireNonNull(listener));
    }

    static List<String> splitPath(String pathString) {
        List<String> out = new ArrayList<>();
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            Values.checkKey(part);
            out.add(part);
        }
        return out;
    }

    /** "-" and a count of microseconds since 1970, one more than the last when pushes come faster. */
    private static synchronized String nextPushId() {
        // These keys differ from real push keys, which are 20 characters mixing the time with
        // random characters; both kinds still sort in the order they were pushed.
        lastPushId = Math.max(System.currentTimeMillis() * 1000, lastPushId + 1);
        return "-" + lastPushId;
    }
}
