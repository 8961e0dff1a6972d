// Stand-in for Cloud Firestore (not served): in-memory collections per process; snapshot listeners fire on the main thread after writes.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final Map<String, FirebaseFirestore> BY_APP = new HashMap<>();
    // toObject: Map fields come back as HashMap, as Firestore's own class mapper makes them.
    static final Gson GSON = new GsonBuilder().registerTypeAdapter(Map.class, (InstanceCreator<Map<String, Object>>) type -> new HashMap<>()).create();

    /** Collection path to its documents by id (Firestore lists them in id order). */
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Runnable> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        return BY_APP.computeIfAbsent(app.getName(), key -> new FirebaseFirestore());
    }

    /** The app's default database ("(default)") is the one getInstance(app) gives; another name has its own. */
    public static synchronized FirebaseFirestore getInstance(FirebaseApp app, String database) {
        if ("(default)".equals(database)) return getInstance(app);
        return BY_APP.computeIfAbsent(app.getName() + "/" + database, key -> new FirebaseFirestore());
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized Map<String, Object> read(String collectionPath, String id) {
        TreeMap<String, Map<String, Object>> docs = collections.get(collectionPath);
        Map<String, Object> data = docs == null ? null : docs.get(id);
        return data == null ? null : new LinkedHashMap<>(data);
    }

    synchronized List<String> ids(String collectionPath) {
        TreeMap<String, Map<String, Object>> docs = collections.get(collectionPath);
        return docs == null ? new ArrayList<>() : new ArrayList<>(docs.keySet());
    }

    /** Sets (or with null removes) one document, then lets every listener check for changes. */
    synchronized void write(String collectionPath, String id, Object data) {
        TreeMap<String, Map<String, Object>> docs = collections.get(collectionPath);
        if (docs == null) {
            docs = new TreeMap<>();
            collections.put(collectionPath, docs);
        }
        if (data == null) docs.remove(id);
        else docs.put(id, toData(data));
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }

    synchronized ListenerRegistration listen(Runnable check) {
        listeners.add(check);
        check.run();
        return () -> {
            synchronized (FirebaseFirestore.this) {
                listeners.remove(check);
            }
        };
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toData(Object data) {
        if (data instanceof Map) return new LinkedHashMap<>((Map<String, Object>) data);
        return GSON.fromJson(GSON.toJsonTree(data), new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
    }
}
