// Stand-in for com.google.firebase.database.ChildEventListener (firebase-database, not served): told each
// child added, changed, removed or moved at a location. previousChildName is the key of the child just
// before it in the query's order, or null when it is first.
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
