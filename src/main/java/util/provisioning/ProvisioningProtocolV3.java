/*
 * Defines the V3 provisioning protocol parameters and rejects length combinations it does not
 * accept. The constructor forwards its arguments to CredentialResult with the V3 version number,
 * then checks lengths by operation code. decodeChars produces the exception text by mapping
 * character pairs through CharMath grid lookups into charTable.
 */
package util.provisioning;

import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;

import util.sdk.core.cipher.CharMath;

public class ProvisioningProtocolV3 extends CredentialResult {

    private static char[] charTable;
    private static char padChar;
    private static int offset;
    private static int stateFlag;

    static {
        stateFlag = 1;
        offset = 0;
        padChar = (char) 4;
        charTable = new char[]{};
    }

    public ProvisioningProtocolV3(byte operation, int responseLength, int challengeLength, int flags, byte[] seed, byte[] mac) {
        super(MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3.getVersion(), operation, responseLength, challengeLength, flags, seed, mac);
        // Operation 1 needs a 16-byte mac and a responseLength of 16. Operation 2 accepts
        // (responseLength, mac length) pairs of (20, 32), (32, 32) or (64, 64). Other codes pass
        // unchecked.
        switch (operation) {
            case 1:
                if (mac.length != 16) {
                    throw new IllegalArgumentException(decodeChars("", (byte) 101, 18).intern());
                }
                if (responseLength != 16) {
                    throw new IllegalArgumentException(decodeChars("", (byte) 101, 18).intern());
                }
                break;
            case 2:
                if ((responseLength != 20 || mac.length != 32) && ((responseLength != 32 || mac.length != 32) && (responseLength != 64 || mac.length != 64))) {
                    throw new IllegalArgumentException(decodeChars("", (byte) 101, 18).intern());
                }
                break;
        }
    }

    /**
     * Decodes two characters at a time. In each pair, equal characters both have type subtracted.
     * Otherwise each character gets a row and a column from CharMath under the key padChar. If the
     * columns match, both rows are shifted; if the rows match, both columns are shifted. If
     * neither matches, each character takes the other's column and keeps its own row. The
     * resulting indices are read from charTable.
     */
    private static String decodeChars(String secret, byte type, int length) {
        char[] secretArray;
        if (secret != null) {
            secretArray = secret.toCharArray();
        } else {
            secretArray = null;
        }
        char[] valueText = charTable;
        char key = padChar;

        char[] result = new char[length];

        // An odd length handles its last character alone by subtracting type. With length 5, index
        // 4 is handled here and the loop covers pairs 0-1 and 2-3.
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (secretArray[length] - type);
        }
        if (length > 1) {
            // offset and stateFlag are only bookkeeping here; the characters produced do not
            // depend on them.
            offset = (stateFlag + 29) % 128;
            for (int i = 0; i < length; i += 2) {
                char tableValueCharI = secretArray[i];
                char tableValueChar1I = secretArray[i + 1];
                if (tableValueCharI == tableValueChar1I) {
                    offset = (stateFlag + 117) % 128;
                    result[i] = (char) (tableValueCharI - type);
                    result[i + 1] = (char) (tableValueChar1I - type);
                } else {
                    int secretCharI = CharMath.rowOf(tableValueCharI, key);
                    int valueTextCharI = CharMath.columnOf(tableValueCharI, key);
                    int secretChar1I = CharMath.rowOf(tableValueChar1I, key);
                    int valueTextChar1I = CharMath.columnOf(tableValueChar1I, key);
                    if (valueTextCharI == valueTextChar1I) {
                        stateFlag = (offset + 1) % 128;
                        secretCharI = CharMath.shift(secretCharI, key);
                        secretChar1I = CharMath.shift(secretChar1I, key);
                        valueTextCharI = CharMath.indexAt(secretCharI, valueTextCharI, key);
                        valueTextChar1I = CharMath.indexAt(secretChar1I, valueTextChar1I, key);
                        result[i] = valueText[valueTextCharI];
                        result[i + 1] = valueText[valueTextChar1I];
                        stateFlag = (offset + 3) % 128;
                    } else if (secretCharI == secretChar1I) {
                        valueTextCharI = CharMath.shift(valueTextCharI, key);
                        valueTextChar1I = CharMath.shift(valueTextChar1I, key);
                        secretCharI = CharMath.indexAt(secretCharI, valueTextCharI, key);
                        secretChar1I = CharMath.indexAt(secretChar1I, valueTextChar1I, key);
                        result[i] = valueText[secretCharI];
                        result[i + 1] = valueText[secretChar1I];
                    } else {
                        int first = CharMath.indexAt(secretCharI, valueTextChar1I, key);
                        int second = CharMath.indexAt(secretChar1I, valueTextCharI, key);
                        result[i] = valueText[first];
                        result[i + 1] = valueText[second];
                    }
                }
            }
        }
        return new String(result);
    }
}
