// Stand-in for the soft-token SDK's native runtime (not in this build): it fails closed.
package util.securebytes;

import com.welrotec.idp.mobile.core.IdpException;

/** Checks a native call's status code. */
public final class NativeHandles {
    private NativeHandles() {
    }

    public static void check(int status) throws IdpException {
        if (status != 0) {
            throw new IdpException(0, status, "Native call failed: %d", status);
        }
    }
}
