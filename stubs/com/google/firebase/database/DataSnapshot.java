// Stand-in for Firebase Realtime Database's DataSnapshot (not served): an empty value.
package com.google.firebase.database;

import java.util.Collections;

public class DataSnapshot {
    public String getKey() { return null; }

    public Object getValue() { return null; }

    public <T> T getValue(Class<T> valueType) { return null; }

    public <T> T getValue(GenericTypeIndicator<T> t) { return null; }

    public boolean exists() { return false; }

    public Iterable<DataSnapshot> getChildren() { return Collections.emptyList(); }
}
