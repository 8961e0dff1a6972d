// Stand-in for the decoding stream of the string-hiding runtime that the recognition kit's classes call
// (not served by any registry); it decodes nothing: the bytes pass unchanged.
package com.telrofen.recogkitandroid;

import java.io.FilterInputStream;
import java.io.InputStream;

public class UtilData extends FilterInputStream {
    public UtilData(InputStream in, int[] keys, byte[] unMaskedKeys, int stringIndex, boolean shortIndex, int length) {
        super(in);
    }
}
