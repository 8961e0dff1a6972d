// Stand-in for Firebase Realtime Database's DataSnapshot (not served): a copy of one node of the in-memory tree.
package com.google.firebase.database;

import androidx.annotation.Nullable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final List<String> path;
    private final Object value;

    DataSnapshot(List<String> path, Object value) {
        this.path = path;
        this.value = value;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Maps whose keys are 0, 1, 2 ... come back as a List, as the real SDK does. */
    @Nullable
    public Object getValue() {
        return plain(value);
    }

    @Nullable
    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        if (valueType == Object.class) return valueType.cast(plain(value));
        return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(plain(value)), valueType);
    }

    @Nullable
    public <T> T getValue(GenericTypeIndicator<T> t) {
        if (value == null) return null;
        ParameterizedType type = (ParameterizedType) t.getClass().getGenericSuperclass();
        return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(plain(value)), type.getActualTypeArguments()[0]);
    }

    public boolean exists() {
        return value != null;
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                List<String> childPath = new ArrayList<>(path);
                childPath.add(e.getKey());
                children.add(new DataSnapshot(childPath, e.getValue()));
            }
        }
        return children;
    }

    @SuppressWarnings("unchecked")
    private static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = (Map<String, Object>) node;
        boolean indexed = true;
        for (String key : map.keySet()) {
            indexed &= key.matches("\\d{1,8}") && Integer.parseInt(key) < 2 * map.size();
        }
        if (indexed) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Object> e : map.entrySet()) {
                int i = Integer.parseInt(e.getKey());
                while (list.size() <= i) list.add(null);
                list.set(i, plain(e.getValue()));
            }
            return list;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) out.put(e.getKey(), plain(e.getValue()));
        return out;
    }
}
