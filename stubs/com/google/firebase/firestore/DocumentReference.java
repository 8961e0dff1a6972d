// Stand-in for Cloud Firestore's DocumentReference (not served): one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.Objects;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, this.collectionPath + "/" + id + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(id, firestore.read(collectionPath, id)));
    }

    public Task<Void> set(Object data) {
        firestore.write(collectionPath, id, data);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.write(collectionPath, id, null);
        return Tasks.forResult(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        Object[] last = {null};
        boolean[] first = {true};
        return firestore.listen(() -> {
            Map<String, Object> now = firestore.read(collectionPath, id);
            if (!first[0] && Objects.equals(now, last[0])) return;
            first[0] = false;
            last[0] = now;
            DocumentSnapshot snapshot = new DocumentSnapshot(id, now);
            firestore.post(() -> listener.onEvent(snapshot, null));
        });
    }
}
