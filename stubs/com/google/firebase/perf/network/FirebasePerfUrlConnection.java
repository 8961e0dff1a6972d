// Stand-in for Firebase Performance's URL connection instrumentation (not served): returns the connection as is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) { return connection; }
}
