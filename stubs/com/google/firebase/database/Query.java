// Stand-in for Firebase Realtime Database's Query (not served): listeners are kept but never called.
package com.google.firebase.database;

public class Query {
    public ValueEventListener addValueEventListener(ValueEventListener listener) { return listener; }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {}

    public ChildEventListener addChildEventListener(ChildEventListener listener) { return listener; }

    public void removeEventListener(ValueEventListener listener) {}

    public void removeEventListener(ChildEventListener listener) {}
}
