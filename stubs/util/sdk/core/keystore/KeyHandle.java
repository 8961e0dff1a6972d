// Stand-in for the soft-token SDK's native runtime (not in this build): it fails closed.
package util.sdk.core.keystore;

/** Names an entry of the native secure key store. */
public final class KeyHandle {
}
