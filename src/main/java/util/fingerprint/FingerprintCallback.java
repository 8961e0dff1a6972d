/*
 * Acts as a native callback that builds a device fingerprint from raw native buffers and returns
 * it through caller-supplied memory. It copies the device id and an optional second buffer, picks
 * the V2 or V1 fingerprint type from the configuration flag, and writes the fingerprint length to
 * status. The earlier int at status decides whether the bytes are also copied out. The static
 * flowState and flowCheck counters carry over between calls and instances and steer parity
 * branches. Every return reached after the fingerprint is built passes its bytes to Checks.clear
 * first.
 */
package util.fingerprint;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.sun.jna.Pointer;

import util.sdk.core.devicefingerprint.DeviceFingerprintV1;
import util.sdk.core.devicefingerprint.DeviceFingerprintV2;
import util.sdk.core.deviceinfo.DeviceFingerprint;
import util.nativebuf.FingerprintCallbacks;
import util.securebytes.Checks;

public class FingerprintCallback implements FingerprintCallbacks.Native.Callback2 {

    private static int flowState = 1;
    private static int flowCheck;

    @Override
    public int callback(Pointer deviceId, int deviceIdSize, Pointer getFingerprint, int getFingerprintSize, Pointer callback, Pointer status, int configuration, int deviceIdPresence) {
        try {
            // Rolling counters that feed the parity checks below.
            int r = flowState;
            // ((r | 72) << 1) - (r ^ 72) equals r + 72, so s is r + 71. On the first call r is 1,
            // which gives s = 72 and parity 0.
            int s = ((r | 72) << 1) - (r ^ 72) - 1;
            flowCheck = s % 128;
            int parity = s % 2;
            byte[] fingerprint = null;
            byte[] deviceID;
            byte[] getFP;

            // Fetch device id from native memory chunk.
            if (parity != 0) {
                deviceID = deviceId.getByteArray(0L, deviceIdSize);
            } else {
                deviceID = deviceId.getByteArray(0L, deviceIdSize);
            }
            // A null pointer or a size of zero or less leaves getFP null, and that null is handed
            // to the fingerprint constructor as is.
            if (getFingerprint == null) {
                getFP = null;
            } else {
                r = flowCheck;
                // This reduces to r + 59. After the first block r is 72, so s is 131, which is
                // odd, and flowState becomes 3.
                s = ((r | 59) << 1) - (r & ~59 | 59 & ~r);
                flowState = s % 128;
                if (s % 2 == 0) {
                    throw null;
                }
                if (getFingerprintSize > 0) {
                    getFP = getFingerprint.getByteArray(0L, getFingerprintSize);
                    r = flowState;
                    flowCheck = (((r ^ 39 | r & 39) << 1) - ~-(~r & 39 | r & ~39) - 1) % 128;
                } else {
                    getFP = null;
                }
            }

            boolean isVirtualDevice;
            // Any value other than 1 marks the device as virtual.
            if (deviceIdPresence != 1) {
                r = flowCheck;
                int masked = r & 95;
                int mixed = -(-(r ^ 95 | masked));
                flowState = (((masked | mixed) << 1) - (mixed ^ masked)) % 128;
                isVirtualDevice = true;
            } else {
                r = flowState;
                flowCheck = ((r & 22) + (r | 22) - 1) % 128;
                isVirtualDevice = false;
            }

            int fpSize;
            try {
                // Supply DeviceFingerprint
                DeviceFingerprint deviceFinger;
                // Only 1 selects DeviceFingerprintV2; every other value uses V1.
                if (configuration == 1) {
                    deviceFinger = new DeviceFingerprintV2(getFP, deviceID, isVirtualDevice);
                    r = flowCheck;
                    int masked = r & 103;
                    int mixed = -(-(r ^ 103 | masked));
                    flowState = ((masked & mixed) + (mixed | masked)) % 128;
                } else {
                    deviceFinger = new DeviceFingerprintV1(getFP, deviceID, isVirtualDevice);
                    r = flowState;
                    int masked = r & 113;
                    int mixed = -(-(r ^ 113 | masked));
                    flowCheck = ((masked & mixed) + (mixed | masked)) % 128;
                }
                fingerprint = deviceFinger.getData();
                // The int at status is read before the length overwrites it. When it was zero,
                // nothing is copied, so the call only reports the length.
                fpSize = status.getInt(0L);
                status.setInt(0L, fingerprint.length);
                if (fpSize != 0) {
                    callback.write(0L, fingerprint, 0, fingerprint.length);
                }
            } catch (DeviceFingerprintException e) {
                if (fingerprint != null) {
                    Checks.clear(fingerprint);
                    r = flowState;
                    int masked = r & 15;
                    flowCheck = (masked + (r ^ 15 | masked)) % 128;
                }
                r = flowState;
                int mixed = r ^ 93;
                int doubled = (r & 93) << 1;
                int next = ((mixed | doubled) << 1) - (doubled ^ mixed);
                flowCheck = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return -133;
            } catch (Throwable throwable) {
                if (fingerprint != null) {
                    Checks.clear(fingerprint);
                    flowCheck = (flowState + 91) % 128;
                }
                throw throwable;
            }

            // This is the copy path: the bytes are already in callback, so they are cleared and 0
            // is returned.
            if (fpSize != 0) {
                r = flowState;
                int combined = r | 113;
                int next = (combined << 1) - ~-(~(r & 113) & combined) - 1;
                flowCheck = next % 128;
                if (next % 2 != 0) {
                    Checks.clear(fingerprint);
                    int trap = 61 / 0;
                } else {
                    Checks.clear(fingerprint);
                }
                r = flowState;
                int combined2 = r | 113;
                int shifted = combined2 << 1;
                int negated = -(~(r & 113) & combined2);
                flowCheck = (((shifted | negated) << 1) - (negated ^ shifted)) % 128;
                r = flowState;
                int masked = r & 83;
                int last = masked + (r ^ 83 | masked);
                flowCheck = last % 128;
                if (last % 2 != 0) {
                    throw null;
                }
                return 0;
            }

            // This is the length-only path. The code depends on the parity of flowState + 3: an
            // even flowState gives 117 and an odd one gives -102.
            r = flowState + 3;
            flowCheck = r % 128;
            int result = r % 2 != 0 ? 117 : -102;
            Checks.clear(fingerprint);
            r = flowCheck;
            int masked = r & 63;
            int rest = (r | 63) & ~masked;
            int twice = -(-(masked << 1));
            flowState = ((rest ^ twice) + ((rest & twice) << 1)) % 128;
            r = flowState;
            int next = ((r ^ 21 | r & 21) << 1) - ~-(~r & 21 | r & ~21) - 1;
            flowCheck = next % 128;
            if (next % 2 != 0) {
                int trap = 58 / 0;
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws any Throwable, checked or not, without a throws clause, because the cast to T is
     * unchecked and erased. The RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
