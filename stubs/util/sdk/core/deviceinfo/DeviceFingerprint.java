// Stand-in for the soft-token SDK's native runtime (not in this build): it fails closed.
package util.sdk.core.deviceinfo;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;

/** A device fingerprint computed by the native runtime. */
public interface DeviceFingerprint {
    byte[] getData() throws DeviceFingerprintException;
}
