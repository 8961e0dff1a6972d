// Stand-in for the SDK's native integrity runtime (not in this build): its checks fail closed.
package util.sdk.internal.integrity;

/** Verifies the SDK's own code (native integrity runtime, not in this build: verification fails closed). */
public final class IntegrityGuard {
    public static final IntegrityGuard instance = new IntegrityGuard();

    private IntegrityGuard() {
    }

    public void verify() {
        throw new SecurityException("Integrity runtime not available: code not verified");
    }
}
