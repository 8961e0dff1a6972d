// Stand-in for Firebase Realtime Database (not served): one in-memory JSON tree per process; listeners fire on the main thread after writes.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    static final Gson GSON = new Gson();

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Object[]> valueListeners = new ArrayList<>();
    private final List<Object[]> childListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The project's tree as it starts: the switches that open a job's only entry are on (the account tab's wallet row, the card detail's wallet transfer); the custom product's improper words. */
    @SuppressWarnings("unchecked")
    private FirebaseDatabase() {
        root.putAll((Map<String, Object>) fromJson(com.google.gson.JsonParser.parseString(
                "{\"shapp\":{\"my-account-menu\":{\"showMedMenuV2\":true},\"checkout\":{\"walletEnableV2\":true},"
                + "\"customizable\":{\"improperWords\":[\"idiota\",\"estúpido\",\"tonto\",\"menso\"]}}}")));
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) parts.add(part);
        }
        return parts;
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        Object tree = toTree(value);
        Map<List<String>, Object> before = new LinkedHashMap<>();
        for (Object[] l : valueListeners) before.put((List<String>) l[0], read((List<String>) l[0]));
        for (Object[] l : childListeners) before.put((List<String>) l[0], read((List<String>) l[0]));
        if (path.isEmpty()) {
            root.clear();
            if (tree instanceof Map) root.putAll((Map<String, Object>) tree);
        } else {
            Map<String, Object> node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                Object next = node.get(key);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(key, next);
                }
                node = (Map<String, Object>) next;
            }
            if (tree == null) node.remove(path.get(path.size() - 1));
            else node.put(path.get(path.size() - 1), tree);
            prune(root);
        }
        for (Object[] l : new ArrayList<>(valueListeners)) {
            List<String> at = (List<String>) l[0];
            Object now = read(at);
            if (!Objects.equals(before.get(at), now)) {
                post(() -> ((ValueEventListener) l[1]).onDataChange(new DataSnapshot(at, now)));
            }
        }
        for (Object[] l : new ArrayList<>(childListeners)) {
            List<String> at = (List<String>) l[0];
            Map<String, Object> old = asMap(before.get(at));
            Map<String, Object> now = asMap(read(at));
            ChildEventListener listener = (ChildEventListener) l[1];
            for (Map.Entry<String, Object> e : old.entrySet()) {
                if (!now.containsKey(e.getKey())) {
                    DataSnapshot s = new DataSnapshot(child(at, e.getKey()), e.getValue());
                    post(() -> listener.onChildRemoved(s));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> e : now.entrySet()) {
                DataSnapshot s = new DataSnapshot(child(at, e.getKey()), e.getValue());
                String prev = previous;
                if (!old.containsKey(e.getKey())) post(() -> listener.onChildAdded(s, prev));
                else if (!Objects.equals(old.get(e.getKey()), e.getValue())) post(() -> listener.onChildChanged(s, prev));
                previous = e.getKey();
            }
        }
    }

    synchronized void addValueListener(List<String> path, ValueEventListener listener, boolean keep) {
        if (keep) valueListeners.add(new Object[] {path, listener});
        Object now = read(path);
        post(() -> listener.onDataChange(new DataSnapshot(path, now)));
    }

    synchronized void addChildListener(List<String> path, ChildEventListener listener) {
        childListeners.add(new Object[] {path, listener});
        String previous = null;
        for (Map.Entry<String, Object> e : asMap(read(path)).entrySet()) {
            DataSnapshot s = new DataSnapshot(child(path, e.getKey()), e.getValue());
            String prev = previous;
            post(() -> listener.onChildAdded(s, prev));
            previous = e.getKey();
        }
    }

    synchronized void removeListener(Object listener) {
        valueListeners.removeIf(l -> l[1] == listener);
        childListeners.removeIf(l -> l[1] == listener);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static List<String> child(List<String> path, String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return childPath;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static boolean prune(Map<String, Object> node) {
        node.values().removeIf(v -> v instanceof Map && prune((Map<String, Object>) v));
        return node.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) out.put(e.getKey(), copy(e.getValue()));
        return out;
    }

    /** A written value as stored: maps of String, Boolean, Long, Double (lists and objects become maps). */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) return fromJson(new JsonPrimitive((Number) value));
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                Object v = fromJson(e.getValue());
                if (v != null) map.put(e.getKey(), v);
            }
            return map.isEmpty() ? null : map;
        }
        if (json.isJsonArray()) {
            Map<String, Object> map = new LinkedHashMap<>();
            int i = 0;
            for (JsonElement e : json.getAsJsonArray()) {
                Object v = fromJson(e);
                if (v != null) map.put(String.valueOf(i), v);
                i++;
            }
            return map.isEmpty() ? null : map;
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        double d = p.getAsDouble();
        return d == Math.rint(d) && Math.abs(d) < 9.0E18 ? (Object) p.getAsLong() : (Object) d;
    }
}
