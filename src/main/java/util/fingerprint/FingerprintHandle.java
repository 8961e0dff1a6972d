/*
 * Wraps a native fingerprint buffer as a JNA Pointer so it can be passed where NativeData is
 * expected. The constructor copies the raw address into an inner NativeBuffer, and getPointer
 * returns that buffer. getSize asks NativeApi for the buffer's size, and finalizing the buffer
 * asks NativeApi to release it. The static counters only feed parity branches.
 */
package util.fingerprint;

import com.welrotec.idp.mobile.core.IdpException;
import com.sun.jna.Pointer;

import util.sdk.core.nativeapi.NativeApi;
import util.sdk.core.nativeapi.NativeData;
import util.securebytes.NativeHandles;

public class FingerprintHandle implements NativeData {

    private static int flowState = 1;
    private static int flowCheck;
    private FingerprintHandle.NativeBuffer buffer;

    public FingerprintHandle(Pointer pointer) {
        buffer = new NativeBuffer(pointer);
    }

    public Pointer getPointer() {
        // The expression reduces to r + 93. With flowCheck at its initial 0 the result is 93,
        // which is odd.
        int r = flowCheck;
        int mixed = r ^ 93;
        int shifted = (r & 93 | mixed) << 1;
        int negated = -mixed;
        int next = ((shifted | negated) << 1) - (shifted ^ negated);
        flowState = next % 128;
        int parity = next % 2;
        NativeBuffer nativeBuffer = buffer;
        if (parity == 0) {
            int trap = 82 / 0;
        }
        return nativeBuffer;
    }

    @Override
    public int getSize() {
        int r = flowState + 118;
        // ~r + (r << 1) equals r - 1, so flowCheck becomes (flowState + 117) % 128.
        flowCheck = (~r + (r << 1)) % 128;
        int size = NativeApi.INSTANCE.getSize(buffer);
        int r2 = flowCheck;
        int masked = r2 & 51;
        int r3 = ((r2 | 51) & ~masked) + (masked << 1);
        flowState = r3 % 128;
        if (r3 % 2 == 0) {
            throw null;
        }
        return size;
    }

    class NativeBuffer extends Pointer {

        private static int releaseState = 1;
        private static int releaseCheck;

        /**
         * Class constructor specifying the pointer to device Fingerprint.
         */
        NativeBuffer(Pointer pointer) {
            // Takes over the native address of the given pointer; no memory is allocated or
            // copied.
            super(Pointer.nativeValue(pointer));
        }

        /**
         * Releases the native device Fingerprint buffer.
         */
        @Override
        public void finalize() {
            int r = releaseCheck;
            int masked = r & 99;
            int mixed = -(-(r ^ 99 | masked));
            releaseState = ((masked ^ mixed) + ((mixed & masked) << 1)) % 128;
            try {
                // A release failure reported as IdpException is swallowed, and any other Throwable
                // is rethrown. super.finalize runs on every path.
                NativeHandles.check(NativeApi.INSTANCE.release(this));
                try {
                    super.finalize();
                    int r2 = releaseCheck;
                    releaseState = ((r2 ^ 117) - ~-(-((r2 & 117) << 1)) - 1) % 128;
                } catch (Throwable ignored) {
                }
            } catch (IdpException e) {
                try {
                    super.finalize();
                } catch (Throwable ignored) {
                }
            } catch (Throwable th) {
                try {
                    super.finalize();
                } catch (Throwable ignored) {
                }
                throw th;
            }
            int r4 = releaseCheck;
            int masked4 = r4 & 75;
            int shifted = (r4 ^ 75 | masked4) << 1;
            int negated = -((r4 | 75) & ~masked4);
            releaseState = ((shifted ^ negated) + ((negated & shifted) << 1)) % 128;
        }
    }
}
