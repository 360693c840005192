// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database, not served): one database
// per process, its tree kept in memory, so both sides of a chat work within one process (a test writes
// the driver's side through the same references).
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final MemoryTree tree = new MemoryTree();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }
}
