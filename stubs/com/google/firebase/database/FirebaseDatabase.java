/*
 * Stand-in for the unserved Firebase Realtime Database client (com.google.firebase.database).
 * Every instance, whatever its URL, reads one JSON file, a database export, named by the system
 * property "firebase.database.file".
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    public static final String FILE_SETTING = "firebase.database.file";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public static FirebaseDatabase getInstance(String url) {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
