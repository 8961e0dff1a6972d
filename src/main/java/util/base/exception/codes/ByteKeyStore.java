/*
 * Checked exception subclass that holds only static state: the static block first calls
 * initialize() to set an empty byte array and a size limit of 240, then sets offset 0, step 1 and
 * a fixed seed.
 */
package util.base.exception.codes;

import util.base.exception.AppException;

public class ByteKeyStore extends AppException {
    private static int  sizeLimit;
    private static byte[] keyBytes = null;
    private static int  offset;
    private static int  step;
    private static long seed;

    static {
        initialize();
        offset = 0;
        step = 1;
        seed = -6324337422873234949L;
    }

    private static void initialize() {
        keyBytes = new byte[]{};
        sizeLimit = 240;
    }
}
