/*
 * Part of the stand-in for the Firebase Realtime Database client: a path into the JSON file named
 * by FirebaseDatabase.FILE_SETTING. The path is split on "/" and empty parts are skipped. A value
 * listener stays registered until it is removed, and is called again when setValue changes its
 * path, a node above it or one below it in the same file.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public class DatabaseReference {
    /** Each registered listener, with the file and the path it listens to. */
    private static final Map<ValueEventListener, String[]> LISTENING = new IdentityHashMap<>();
    private final String path;

    DatabaseReference(String path) {
        this.path = String.join("/", path.split("/+")).replaceAll("^/", "");
    }

    /** Registers the listener, reads the file now and calls the listener on the main thread. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        String file = System.getProperty(FirebaseDatabase.FILE_SETTING);
        synchronized (LISTENING) {
            LISTENING.put(listener, new String[]{file, path});
        }
        deliver(file, path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (LISTENING) {
            LISTENING.remove(listener);
        }
    }

    /** Writes value (a String, Map or List) at this path of the file, then calls the listeners it concerns. */
    public void setValue(Object value) throws Exception {
        String file = System.getProperty(FirebaseDatabase.FILE_SETTING);
        JSONObject root = read(file);
        JSONObject node = root;
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            if (node.optJSONObject(parts[i]) == null) {
                node.put(parts[i], new JSONObject());
            }
            node = node.getJSONObject(parts[i]);
        }
        node.put(parts[parts.length - 1], JSONObject.wrap(value));
        Files.write(Paths.get(file), root.toString().getBytes(StandardCharsets.UTF_8));
        synchronized (LISTENING) {
            for (Map.Entry<ValueEventListener, String[]> entry : new ArrayList<>(LISTENING.entrySet())) {
                String other = entry.getValue()[1];
                if (file.equals(entry.getValue()[0]) && (other.equals(path)
                        || other.startsWith(path + "/") || path.startsWith(other + "/"))) {
                    deliver(file, other, entry.getKey());
                }
            }
        }
    }

    private static JSONObject read(String file) throws Exception {
        if (file == null) {
            throw new IllegalStateException("no database file: set " + FirebaseDatabase.FILE_SETTING);
        }
        return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    private static void deliver(String file, String path, final ValueEventListener listener) {
        DataSnapshot snapshot = null;
        String error = null;
        try {
            snapshot = new DataSnapshot(read(file)).child(path);
        } catch (Exception e) {
            error = e.toString();
        }
        final DataSnapshot result = snapshot;
        final String message = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (LISTENING) {
                    if (!LISTENING.containsKey(listener)) {
                        return;
                    }
                }
                if (result != null) {
                    listener.onDataChange(result);
                } else {
                    listener.onCancelled(new DatabaseError(message));
                }
            }
        });
    }
}
