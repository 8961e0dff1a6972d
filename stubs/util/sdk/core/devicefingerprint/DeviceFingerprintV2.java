// Stand-in for the soft-token SDK's native runtime (not in this build): it fails closed.
package util.sdk.core.devicefingerprint;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;

import util.sdk.core.deviceinfo.DeviceFingerprint;

/** Version 2 device fingerprint: without the native runtime no fingerprint can be computed. */
public class DeviceFingerprintV2 implements DeviceFingerprint {

    public DeviceFingerprintV2(byte[] fingerprintData, byte[] deviceId, boolean virtualDevice) {
    }

    @Override
    public byte[] getData() throws DeviceFingerprintException {
        throw new DeviceFingerprintException("Native runtime not available: no device fingerprint");
    }
}
