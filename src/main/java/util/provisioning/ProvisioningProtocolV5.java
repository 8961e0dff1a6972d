/*
 * Defines the V5 provisioning protocol parameters and rejects unsupported key and response
 * lengths. The constructor hands CredentialResult the V5 version, a fresh 8-byte array and the
 * other arguments, then validates by operation code. decodeString builds the error text as a
 * running sum of table deltas. It then reflectively calls the Object method whose name
 * buildKeyString assembles. The static block runs initTables before the other fields are set, so
 * emptyBytes is filled before any decode.
 */
package util.provisioning;

import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;

import java.util.Map;

public class ProvisioningProtocolV5 extends CredentialResult {

    private static int initIndex;
    private static byte[] emptyBytes;
    private static short[] shortTable;
    private static int offset;
    private static int stateFlag;
    private static byte[] byteTable;
    private static int keyLength;
    private static int magicA;
    private static int magicB;

    static {
        initTables();

        offset = 0;
        stateFlag = 1;
        byteTable = new byte[]{};
        keyLength = 5;
        magicA = -1024176271;
        magicB = 1266135680;
    }

    public ProvisioningProtocolV5(byte operation, int responseLength, int challengeLength, int flags, int signatureLength, byte[] seed, byte[] mac, byte[] baseIv, byte[] encryptionKey, byte[] hashChallenge, byte[] customDataChallenge, Map<String, String> parameters, int extra) {
        super(MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V5.getVersion(), operation, responseLength, challengeLength, flags, signatureLength, new byte[8], seed, mac, baseIv, encryptionKey, hashChallenge, customDataChallenge, parameters, extra);
        // Operation 1 needs a 16-byte encryptionKey and a responseLength of 16. Operation 2
        // accepts (responseLength, key length) pairs of (20, 32), (32, 32), (64, 64) or (250,
        // 256). Other codes pass unchecked.
        switch (operation) {
            case 1:
                if (encryptionKey.length != 16) {
                    throw new IllegalArgumentException(decodeString(1024176271, (short) 32, -1266135607, (byte) 0, 13).intern());
                }
                if (responseLength != 16) {
                    throw new IllegalArgumentException(decodeString(1024176271, (short) 32, -1266135607, (byte) 0, 13).intern());
                }
                break;
            case 2:
                if ((responseLength != 20 || encryptionKey.length != 32) && ((responseLength != 32 || encryptionKey.length != 32) && ((responseLength != 64 || encryptionKey.length != 64) && (responseLength != 250 || encryptionKey.length != 256)))) {
                    throw new IllegalArgumentException(decodeString(1024176271, (short) 32, -1266135607, (byte) 0, 13).intern());
                }
                break;
        }
    }

    // Rebuilds a message from the lookup tables, one character delta at a time.
    private static String decodeString(int index, short delta, int firstChar, byte mask, int length) {
        try {
            StringBuilder builder = new StringBuilder();
            int shift = keyLength;
            // keyLength is 5, so the constructor's length of 13 gives a count of 18. Only a count
            // of -1 takes the length from the tables instead.
            int count = length + shift;
            int position = 1;
            int fromTable;
            if (count == -1) {
                stateFlag = (offset + 63) % 128;
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                int flow = offset;
                stateFlag = (flow + 87) % 128;
                byte[] table = byteTable;
                if (table != null) {
                    int next = flow + 11;
                    stateFlag = next % 128;
                    // An even parity shifts the table byte left by shift; an odd parity adds shift
                    // to it.
                    byte value = next % 2 == 0 ? (byte) (table[index << magicA] << shift) : (byte) (table[magicA + index] + shift);
                    flow += 53;
                    stateFlag = flow % 128;
                    count = value;
                } else {
                    count = (short) (shortTable[magicA + index] + shift);
                }
            }
            if (count > 0) {
                // In the constructor's calls, index and magicA cancel: 1024176271 plus -1024176271
                // is 0. With a count of 18, the cursor therefore starts at 16 and steps down once
                // per character, reaching 0 after 17 steps.
                int cursor = index + count - 2 + magicA + fromTable;
                char current = (char) (firstChar + magicB);
                builder.append(current);
                for (; position < count; position++) {
                    byte[] table = byteTable;
                    int nextCursor;
                    short step;
                    if (table != null) {
                        nextCursor = cursor - 1;
                        step = (byte) (table[cursor] + delta);
                    } else {
                        short[] shorts = shortTable;
                        nextCursor = cursor - 1;
                        step = (short) (shorts[cursor] + delta);
                    }
                    // Each character is the previous one plus (entry + delta) ^ mask, since ^
                    // binds tighter than the compound add.
                    current += step ^ mask;
                    cursor = nextCursor;
                    builder.append(current);
                }
            }
            try {
                Class<Object> objectClass = Object.class;
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                // Looks up a public no-argument method of Object by the name buildKeyString
                // returns and invokes it on the builder. A reflection failure that carries a cause
                // is replaced by that cause.
                return (String) objectClass.getMethod(buildKeyString(zero, zeroCopy, (byte) zeroCopy), (Class<?>[]) null).invoke(builder, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void initTables() {
        emptyBytes = new byte[]{};
        initIndex = 13;
    }

    /**
     * Fills typeSize * 3 + 8 bytes. The first byte is 116 - offset * 3, and each later byte adds 2
     * minus the next emptyBytes entry, starting at index 4 - dataSize * 2. String(byte[], int)
     * puts its second argument, here 0, in the high byte of every char. The offset parameter hides
     * the static field of the same name.
     */
    private static String buildKeyString(byte typeSize, int dataSize, byte offset) {
        int typeIdx = 4 - dataSize * 2;
        byte[] typeKey = emptyBytes;
        int keyInit = 116 - offset * 3;
        int scaled = typeSize * 3;
        byte[] keyBytes = new byte[scaled + 8];
        int varEnd = scaled + 7;
        int valueTypeIdx;
        int idx;
        if (typeKey == null) {
            valueTypeIdx = varEnd;
            idx = 0;
        } else {
            idx = 0;
            keyBytes[idx] = (byte) keyInit;
            if (idx == varEnd) {
                return new String(keyBytes, 0);
            }
            idx++;
            valueTypeIdx = typeKey[typeIdx];
        }
        while (true) {
            keyInit = keyInit + -valueTypeIdx + 2;
            typeIdx++;
            keyBytes[idx] = (byte) keyInit;
            if (idx == varEnd) {
                break;
            }
            idx++;
            valueTypeIdx = typeKey[typeIdx];
        }
        return new String(keyBytes, 0);
    }

    /**
     * Rethrows the given Throwable unchanged without declaring checked exceptions, the same way
     * the fingerprint callback does.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
