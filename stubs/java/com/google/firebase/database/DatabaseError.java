// Stand-in for com.google.firebase.database.DatabaseError (firebase-database, not served): why a listener
// was cancelled. The in-memory tree never cancels one, so none is ever made.
package com.google.firebase.database;

public final class DatabaseError {
    private DatabaseError() {
    }
}
