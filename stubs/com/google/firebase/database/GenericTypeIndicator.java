// Stand-in for Firebase Realtime Database's GenericTypeIndicator (not served).
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
