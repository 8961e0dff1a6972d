/*
 * Extends the byte container to hold text: the String constructors encode the value with a charset
 * and record the charset and the character count, while the byte constructors copy the array
 * through the superclass and record its byte length. toString decodes a wiped temporary copy with
 * the stored charset, and clone and cloneArray both go through cloneString, which copies bytes,
 * length and encoding into an instance made by the no-argument constructor. The private
 * decryptString builds the charset name used when none is given and the exception messages, and
 * buildString builds method names that are looked up on Object and invoked reflectively.
 */
package util.securebytes;

import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.core.util.SecureString;

import java.io.UnsupportedEncodingException;

/**
 * Secure container for text, stored as bytes in a given character encoding.
 */
public class SecureText
extends SecureBytes
implements SecureString {
    private static short[] shortTable;
    private static int tableSize;
    private static byte[] byteTable = null;
    // Static counters driving the obfuscated control flow.
    private static int counter_state;
    private static int counter;
    private static byte[] byteData;
    private static int offset;
    private static int xorKey;
    private static int charOffset;
    /**
     * Charset name used both to encode in the String constructor and to decode in toString.
     */
    protected String encoding;
    /**
     * Characters of the source String for String-built instances, bytes for byte-built ones, and
     * -1 until a constructor sets it.
     */
    protected int length;

    static {
        // initTables runs first so byteTable is set before any other static field is assigned.
        initTables();
        counter_state = 0;
        counter = 1;
        byteData = new byte[]{};
        offset = 0;
        xorKey = 1383915885;
        charOffset = 1273082585;
    }

    @Override
    public SecureByteArray cloneArray() {
        int state = counter;
        counter_state = ((state & 0x54) + (state | 0x54) - 1) % 128;
        // Returning cloneString keeps the copy a SecureText with its encoding and length, rather
        // than the plain SecureBytes the superclass method builds.
        SecureString string = this.cloneString();
        counter = (counter_state + 61) % 128;
        return string;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        int state = counter;
        int masked = state & 0x7b;
        int rest = (state | 0x7b) & ~masked;
        int carry = masked << 1;
        int next = (rest ^ carry) + ((rest & carry) << 1);
        counter_state = next % 128;
        if (next % 2 != 0) {
            this.cloneString();
            throw null;
        }
        return this.cloneString();
    }

    protected SecureText() {
        this.encoding = decryptString(-1383915885, (short) 84, -1273082500, (byte) 0, 5).intern();
        // -1 marks the length as unset; cloneString overwrites bytes, length and encoding right
        // after this constructor runs.
        this.length = -1;
    }

    public SecureText(String value, String charsetName) {
        this.encoding = decryptString(-1383915885, (short) 84, -1273082500, (byte) 0, 5).intern();
        this.length = -1;
        // Both arguments are checked before either is used, and charsetName then replaces the
        // preset encoding.
        Checks.checkNotNull(value);
        Checks.checkNotNull(charsetName);
        this.encoding = charsetName;
        // String.length counts UTF-16 units, so for "é" encoded as UTF-8 length is 1 while the
        // stored array holds 2 bytes.
        this.length = value.length();
        try {
            // getBytes already returns a new array, so it is assigned directly instead of going
            // through the superclass copy.
            this.bytes = value.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            // The checked encoding error is rethrown as IdpRuntimeException with the original
            // exception as its cause.
            throw new IdpRuntimeException(e, decryptString(-1383915881, (short) -42, -1273082500, (byte) 0, 20).intern());
        }
    }

    public SecureText(byte[] data, String charsetName, boolean wipeSource) {
        super(data, wipeSource);
        decryptString(-1383915885, (short) 84, -1273082500, (byte) 0, 5).intern();
        this.length = -1;
        this.encoding = charsetName;
        // Read after the superclass constructor, so data.length still gives the byte count even
        // when the source was wiped.
        this.length = data.length;
    }

    public SecureText(String value) {
        // Delegates with a charset name produced by decryptString in place of a caller-supplied
        // one.
        this(value, decryptString(-1383915885, (short) 84, -1273082500, (byte) 0, 5).intern());
    }

    public SecureText(byte[] data, boolean wipeSource) {
        this(data, decryptString(-1383915885, (short) 84, -1273082500, (byte) 0, 5).intern(), wipeSource);
    }

    @Override
    public String toString() {
        byte[] copy = null;
        String text;
        try {
            copy = this.toByteArray();
            // Decodes a temporary copy that finally wipes; the returned String is not wiped.
            text = new String(copy, this.encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IdpRuntimeException(e, decryptString(-1383915881, (short) -42, -1273082500, (byte) 0, 20).intern());
        } finally {
            Checks.wipe(copy);
        }
        int state = counter;
        int next = (state ^ 0x6f) + ((state & 0x6f) << 1);
        counter_state = next % 128;
        if (next % 2 != 0) {
            try {
                Class<Object> type = Object.class;
                byte first = (byte) 0;
                byte second = (byte) (first + 1);
                ((Integer) type.getMethod(buildString(first, second, (byte) second), null).invoke(null, null)).getClass();
                return text;
            } catch (Throwable e) {
                // Reflection wraps what the invoked method throws, so its cause is rethrown when
                // there is one, otherwise the exception itself.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
        }
        return text;
    }

    @Override
    public int stringLength() {
        int state = counter;
        int mixed = state & ~0x59 | ~state & 0x59;
        int carry = (state & 0x59) << 1;
        int next = (mixed ^ carry) + ((carry & mixed) << 1);
        counter_state = next % 128;
        int parity = next % 2;
        // Returns the recorded count, which can differ from length() for multi-byte text.
        int result = this.length;
        if (parity != 0) {
            int trap = 65 / 0;
        }
        return result;
    }

    /** Decodes a string from the static tables. */
    private static String decryptString(int index, short step, int first, byte mask, int count) {
        // Builds the result one char at a time: the first char is first + charOffset, and each
        // later char adds (table entry + step) ^ mask to the previous one, reading the table
        // backward from cursor.
        StringBuilder builder = new StringBuilder();
        int base = offset;
        int size = count + base;
        int position = 1;
        int fromTable;
        // Normally the string has count + offset chars; only when that sum is -1 is the length
        // read from the table instead.
        if (size == -1) {
            counter = (counter_state + 115) % 128;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] data = byteData;
            if (data != null) {
                counter_state = (counter + 125) % 128;
                // byteData is preferred whenever it is non-null; shortTable is read only when
                // byteData is null.
                size = (byte) (data[xorKey + index] + base);
            } else {
                size = (short) (shortTable[xorKey + index] + base);
            }
        }
        // A size of zero or less skips the loop and leaves the builder empty.
        if (size > 0) {
            counter_state = (counter + 121) % 128;
            int cursor = index + size - 2 + xorKey + fromTable;
            char current = (char) (first + charOffset);
            builder.append(current);
            while (position < size) {
                int branch = counter + 25;
                counter_state = branch % 128;
                int next;
                short delta;
                if (branch % 2 != 0) {
                    byte[] data = byteData;
                    byte zero = (byte) 0;
                    byte one = (byte) (zero + 1);
                    byte last = (byte) one;
                    try {
                        ((Integer) Object.class.getMethod(buildString(zero, one, last), null).invoke(null, null)).getClass();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw sneakyThrow(cause);
                        }
                        throw sneakyThrow(e);
                    }
                    if (data == null) {
                        next = cursor - 1;
                        delta = (short) (shortTable[cursor] + step);
                    } else {
                        next = cursor - 1;
                        delta = (byte) (byteData[cursor] + step);
                    }
                } else if (byteData == null) {
                    next = cursor - 1;
                    delta = (short) (shortTable[cursor] + step);
                } else {
                    next = cursor - 1;
                    delta = (byte) (byteData[cursor] + step);
                }
                // char arithmetic wraps at 16 bits, so a negative delta steps the character value
                // downward.
                current += delta ^ mask;
                cursor = next;
                builder.append(current);
                position++;
                counter = (counter_state + 5) % 128;
            }
        }
        byte zero = (byte) 0;
        byte same = (byte) zero;
        byte last = (byte) same;
        try {
            // The builder is turned into a String by invoking, on the builder, a no-argument
            // method whose name buildString supplies.
            return (String) Object.class.getMethod(buildString(zero, same, last), null).invoke(builder, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    public SecureString cloneString() {
        SecureText copy = new SecureText();
        copy.bytes = this.toByteArray();
        copy.length = this.length;
        copy.encoding = this.encoding;
        counter = (counter_state + 45) % 128;
        return copy;
    }

    /** Builds a string from the byte table, used as a reflective method name. */
    private static String buildString(int count, short start, byte position) {
        byte[] table = byteTable;
        // The output has count * 4 + 8 bytes and starts reading the table at 11 - position * 7;
        // for count 0 and position 1 that is 8 bytes from index 4.
        int tableIndex = 11 - position * 7;
        int size = count * 4 + 8;
        int value = 116 - start * 12;
        byte[] result = new byte[size];
        fill: {
            int step;
            int written;
            if (table == null) {
                step = size;
                written = 0;
            } else {
                written = 1;
                // The first byte is 116 - start * 12, and each later byte adds the next table step
                // plus 3 to the previous value.
                result[0] = (byte) value;
                if (written == size) {
                    break fill;
                }
                step = table[tableIndex];
            }
            while (true) {
                tableIndex++;
                value = value + step + 3;
                result[written++] = (byte) value;
                if (written == size) {
                    break;
                }
                step = table[tableIndex];
            }
        }
        // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte into the char
        // with the same unsigned value, 0 to 255.
        return new String(result, 0);
    }

    private static void initTables() {
        // Runs from the static initializer before the counters and other tables are assigned.
        byteTable = new byte[]{};
        tableSize = 186;
    }

    /**
     * Erasure turns the cast to T into a cast to Throwable, so checked exceptions pass through
     * undeclared; the return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
