// Stand-in for the soft-token SDK's native runtime (not in this build): it fails closed.
package util.nativebuf;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

/** The native runtime's callbacks into Java. */
public final class FingerprintCallbacks {
    private FingerprintCallbacks() {
    }

    public static final class Native {
        private Native() {
        }

        /** Asked for the device fingerprint: writes it to the given buffer and its size to status. */
        public interface Callback2 extends Callback {
            int callback(Pointer deviceId, int deviceIdSize, Pointer getFingerprint, int getFingerprintSize,
                         Pointer callback, Pointer status, int configuration, int deviceIdPresence);
        }
    }
}
