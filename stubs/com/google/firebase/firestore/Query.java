// Stand-in for Cloud Firestore's Query (not served): filters, order and limit evaluated over the in-memory collection.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Object[]> filters;
    private String orderField;
    private Direction direction = Direction.ASCENDING;
    private long limitToLast = -1;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
        this.filters = new ArrayList<>();
    }

    private Query copy() {
        Query query = new Query(firestore, path);
        query.filters.addAll(filters);
        query.orderField = orderField;
        query.direction = direction;
        query.limitToLast = limitToLast;
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.filters.add(new Object[] {field, "==", value});
        return query;
    }

    public Query whereGreaterThan(String field, Object value) {
        Query query = copy();
        query.filters.add(new Object[] {field, ">", value});
        return query;
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orderField = field;
        query.direction = direction;
        return query;
    }

    public Query limitToLast(long limit) {
        Query query = copy();
        query.limitToLast = limit;
        return query;
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Map<String, Map<String, Object>> last = new LinkedHashMap<>();
        boolean[] first = {true};
        return firestore.listen(() -> {
            Map<String, Map<String, Object>> now = run();
            if (!first[0] && now.equals(last)) return;
            List<DocumentChange> changes = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : last.entrySet()) {
                if (!now.containsKey(e.getKey())) {
                    changes.add(new DocumentChange(DocumentChange.Type.REMOVED, new QueryDocumentSnapshot(e.getKey(), e.getValue())));
                }
            }
            List<QueryDocumentSnapshot> docs = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : now.entrySet()) {
                QueryDocumentSnapshot doc = new QueryDocumentSnapshot(e.getKey(), e.getValue());
                docs.add(doc);
                if (!last.containsKey(e.getKey())) changes.add(new DocumentChange(DocumentChange.Type.ADDED, doc));
                else if (!Objects.equals(last.get(e.getKey()), e.getValue())) changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, doc));
            }
            first[0] = false;
            last.clear();
            last.putAll(now);
            QuerySnapshot snapshot = new QuerySnapshot(docs, changes);
            firestore.post(() -> listener.onEvent(snapshot, null));
        });
    }

    private Map<String, Map<String, Object>> run() {
        List<Map.Entry<String, Map<String, Object>>> matches = new ArrayList<>();
        for (String id : firestore.ids(path)) {
            Map<String, Object> data = firestore.read(path, id);
            if (data != null && matches(data)) matches.add(new java.util.AbstractMap.SimpleEntry<>(id, data));
        }
        if (orderField != null) {
            Comparator<Map.Entry<String, Map<String, Object>>> order = (a, b) -> compare(a.getValue().get(orderField), b.getValue().get(orderField));
            matches.sort(direction == Direction.ASCENDING ? order : order.reversed());
        }
        if (limitToLast >= 0 && matches.size() > limitToLast) {
            matches = matches.subList((int) (matches.size() - limitToLast), matches.size());
        }
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> e : matches) result.put(e.getKey(), e.getValue());
        return result;
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] filter : filters) {
            Object value = data.get((String) filter[0]);
            if (value == null) return false;
            int c = compare(value, filter[2]);
            if ("==".equals(filter[1]) ? c != 0 : c <= 0) return false;
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a.getClass() == b.getClass() && a instanceof Comparable) return ((Comparable) a).compareTo(b);
        return a.toString().compareTo(b.toString());
    }
}
