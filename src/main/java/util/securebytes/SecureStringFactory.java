package util.securebytes;

import com.welrotec.idp.mobile.core.util.SecureContainerFactory;
import com.welrotec.idp.mobile.core.util.SecureString;

/**
 * Creates {@link SecureText} instances from plain strings.
 */
public final class SecureStringFactory
implements SecureContainerFactory {
    // Static counters driving the obfuscated control flow.
    private static int counter = 1;
    private static int counter_state;
    private static char[] charTable = {};

    @Override
    public SecureString fromString(String value) {
        int next = -2 - ~(counter_state + 30);
        counter = next % 128;
        return this.fromString(value,
                (next % 2 == 0 ? decryptString(new int[]{}, true, "")
                : decryptString(new int[]{}, false, "")).intern());
    }

    public SecureString fromString(String value, String charsetName) {
        SecureText text = new SecureText(value, charsetName);
        int state = counter;
        int next = (state & ~0x57 | ~state & 0x57) + ((state & 0x57) << 1);
        counter_state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return text;
    }

    /** Decodes a string from the character table. */
    private static String decryptString(int[] params, boolean reverse, String key) {
        try {
            int branch = counter + 43;
            counter_state = branch % 128;
            if (branch % 2 != 0) {
                throw null;
            }
            byte[] flags = key != null ? key.getBytes("") : null;
            int index = 0;
            int start = params[0];
            int size = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            char[] chars = new char[size];
            System.arraycopy(table, start, chars, 0, size);
            if (flags != null) {
                int state = counter_state + 23;
                counter = state % 128;
                char[] decoded;
                char previous;
                if (state % 2 == 0) {
                    decoded = new char[size];
                    previous = '\u0001';
                } else {
                    decoded = new char[size];
                    previous = '\0';
                }
                for (int position = previous; position < size; position++) {
                    if (flags[position] == 1) {
                        int next = counter + 39;
                        counter_state = next % 128;
                        if (next % 2 != 0) {
                            char source = chars[position];
                            decoded[position] = (char) (0 % previous);
                        } else {
                            decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
                        }
                    } else {
                        decoded[position] = (char) ((chars[position] << 1) - previous);
                    }
                    previous = decoded[position];
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[size];
                System.arraycopy(chars, 0, copy, 0, size);
                int rest = size - rotation;
                System.arraycopy(copy, 0, chars, rest, rotation);
                System.arraycopy(copy, rotation, chars, 0, rest);
            }
            if (reverse) {
                char[] reversed = new char[size];
                for (int position = 0; position < size; position++) {
                    reversed[position] = chars[size - position - 1];
                }
                chars = reversed;
            }
            if (shift > 0) {
                counter_state = (counter + 41) % 128;
                for (; index < size; index++) {
                    chars[index] -= params[2];
                }
            }
            String result = new String(chars);
            counter_state = (counter + 79) % 128;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
