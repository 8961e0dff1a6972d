// Stand-in for the soft-token SDK's native runtime (not in this build): it fails closed.
package util.sdk.core.nativeapi;

import com.sun.jna.Pointer;

/** The native runtime's buffer calls: its library is not in this build, so every call fails to link. */
public final class NativeApi {
    public static final NativeApi INSTANCE = new NativeApi();

    private NativeApi() {
    }

    public int getSize(Pointer buffer) {
        throw new UnsatisfiedLinkError("Native runtime not available");
    }

    public int release(Pointer buffer) {
        throw new UnsatisfiedLinkError("Native runtime not available");
    }
}
