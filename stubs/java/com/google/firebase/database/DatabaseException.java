// Stand-in for com.google.firebase.database.DatabaseException (firebase-database, not served): a bad path
// or a value that can't be stored or read as the type asked for.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
