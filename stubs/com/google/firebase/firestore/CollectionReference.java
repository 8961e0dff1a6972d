// Stand-in for Cloud Firestore's CollectionReference (not served): a collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String documentId) {
        return new DocumentReference(firestore, path, documentId);
    }

    /** Stores the data under a new random id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference document = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        firestore.write(path, document.getId(), data);
        return Tasks.forResult(document);
    }
}
