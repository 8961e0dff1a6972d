// Stand-in for the soft-token SDK's native runtime (not in this build): it fails closed.
package util.sdk.core.nativeapi;

/** A buffer held by the native runtime. */
public interface NativeData {
    int getSize();
}
