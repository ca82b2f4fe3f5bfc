/*
 * Part of the stand-in for the Firebase Realtime Database client: a path into the JSON file named
 * by FirebaseDatabase.FILE_SETTING. The path is split on "/" and empty parts are skipped.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Reads the file now and calls the listener once on the main thread. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        DataSnapshot snapshot = null;
        String error = null;
        try {
            String file = System.getProperty(FirebaseDatabase.FILE_SETTING);
            if (file == null) {
                throw new IllegalStateException("no database file: set " + FirebaseDatabase.FILE_SETTING);
            }
            Object root = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            snapshot = new DataSnapshot(root).child(path);
        } catch (Exception e) {
            error = e.toString();
        }
        final DataSnapshot result = snapshot;
        final String message = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.onDataChange(result);
                } else {
                    listener.onCancelled(new DatabaseError(message));
                }
            }
        });
        return listener;
    }
}
