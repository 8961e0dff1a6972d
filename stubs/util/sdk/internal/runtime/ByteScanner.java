// Stand-in for the SDK's native integrity runtime (not in this build): its checks fail closed.
package util.sdk.internal.runtime;

import java.util.List;

import util.security.runtime.state.lastState;

/** Scans the SDK's classes for tampering (native integrity runtime, not in this build: a scan fails closed). */
public final class ByteScanner {
    public static final ByteScanner instance = new ByteScanner();

    private ByteScanner() {
    }

    /** Where the app's code lies; kept for the native scanner. */
    public void setBasePath(String basePath) {
    }

    public void setPaths(String parentPath, String basePath) {
    }

    public void register(lastState state) {
    }

    /** Fills {@code offsets} and returns the tampered offsets; without the native scanner it throws. */
    public byte[] scan(boolean deep, byte[] offsets, List<Object> classes) {
        throw EnvironmentCheck.unavailable();
    }
}
