// Stand-in for the SDK's native integrity runtime (not in this build): its checks fail closed.
package util.secure;

/** Acts on a tamper scan result: it reports the app as tampered. */
public class ResultHandler {

    public void handle(byte[] results, byte[] offsets) {
        throw new SecurityException("Tampering detected");
    }
}
