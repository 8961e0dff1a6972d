/*
 * Holds an integer as big-endian two's-complement bytes and supplies the length, encoding,
 * comparison, hashing and text operations that ASN1Primitive requires. The static counters stateA
 * and stateB are shared across all instances and are updated by most methods. Their parity picks
 * branches in isNonMinimal, encodedLength, encode, hashCode, matches and toString, so earlier
 * calls decide which branch a later call takes. The byte-array constructor rejects non-minimal
 * encodings unless an override looked up through StringUtil2 is set, and decodeString decodes the
 * strings it uses with CharMixer and the static keys.
 */
package util.asn1;

import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;

import util.crypto.core.tools.ArrayUtil;
import util.crypto.core.tools.StringUtil2;
import util.lib.crypto.text.CharMixer;

/**
 * Class representing Asn1Integer values.
 */
public class ASN1Integer
    extends ASN1Primitive
{
	private static int tagLimit;

	/**
	 * Lookup table indexed by toString and buildString; assigned by initKeys during class
	 * initialization.
	 */
	private static byte[] KEY_BYTES = null;

	/**
	 * Each update of stateA or stateB takes a sum modulo 128, so both stay within 0 to 127 after
	 * initialization.
	 */
	private static int stateA;

	private static int stateB;

	/**
	 * Passed to CharMixer.mix in the order keyB, keyD, keyC, keyA.
	 */
	private static char keyA;

	private static char keyB;

	private static char keyC;

	private static char keyD;

    /**
     * Read back by new BigInteger(contents), so it must be non-empty signed big-endian bytes.
     */
    private final byte[]  contents;

	static {

		initKeys();
		stateA = 0;
		stateB = 1;

		keyA = (char) 60289;
		keyB = (char) 26451;
		keyC = (char) 27341;
		keyD = (char) 6906;
	}

    public ASN1Integer(long value)
    {
        // toByteArray yields the minimal form, e.g. 128 gives {0x00, 0x80} and -1 gives {0xFF}.
        contents = BigInteger.valueOf(value).toByteArray();
    }

	/**
	 * Decodes a string stored in pairs of mixed chars; the first decoded char holds the length.
	 */
	private static String decodeString(final String input) {

		char[] caIn = null;

		if (input != null) {
			caIn = input.toCharArray();
			stateA = (stateB + 63) % 128;
		}

		final char[] caOut = new char[caIn.length];

		// Consumes two chars per pass, so the input length must be even.
		for (int i = 0; i < caIn.length; i += 2) {
			stateB = (stateA + 7) % 128;

			final char[] flip = {caIn[i], caIn[i + 1]};
			CharMixer.mix(flip, keyB, keyD, keyC, keyA);

			caOut[i] = flip[0];
			caOut[i + 1] = flip[1];
		}

		// The first decoded char is the count of chars that follow, so it must be less than the
		// input length.
		return new String(caOut, 1, caOut[0]);
	}

    /**
     * Constructor from a byte[]. This constructor does not allow non-minimally encoded values.
     *
     * @param bytes  The value of this Asn1Integer.
     * @param clone  Whether or not to make a copy of the argument.
     * @exception IllegalArgumentException if the argument constitutes an non-minimal
     *            encoding
     */
    ASN1Integer(
        byte[]  bytes,
        boolean  clone)
    {
        // When the override is set, isNonMinimal is skipped and any encoding is accepted.
        if (!StringUtil2.isOverrideSet(decodeString("").intern()) && isNonMinimal(bytes))
        {
            throw new IllegalArgumentException(decodeString("").intern());
        }

        // With clone false, the caller's array is shared and later changes to it alter this value.
        this.contents = clone ? ArrayUtil.clone(bytes) : bytes;
    }

    static boolean isNonMinimal(byte[] bytes)
    {
        // check its non-minimal
        if (bytes.length > 1)
        {
            int state = stateA;
            stateB = (state + 61) % 128;

            byte first = bytes[0];

            if (first == 0)
            {
                int next = state + 47;
                stateB = next % 128;

                // On the odd branch, a leading 0x00 is redundant when the next byte's top bit is
                // clear: {0x00,0x7F} equals {0x7F}, but {0x00,0x80} keeps its zero so the value
                // stays positive.
                if (next % 2 == 0 ? (bytes[1] | 0x6440) == 0 : (bytes[1] & 0x80) == 0)
                {
                    return true;
                }
            }

            if (first == -1)
            {
                state += 17;
                stateB = state % 128;

                // On the odd branch, {0xFF,0x80} is -128, which {0x80} already encodes.
                if (state % 2 == 0 ? (first & 0xcf6) != 0 : (bytes[1] & 0x80) != 0)
                {
                    return true;
                }
            }
        }

        // Reached for arrays of zero or one byte and for arrays that pass both checks.
        return false;
    }

    public BigInteger getValue()
    {
        // An empty contents array makes this constructor throw NumberFormatException.
        BigInteger value = new BigInteger(contents);

        stateA = (stateB + 53) % 128;

        return value;
    }

    @Override
	boolean isConstructed()
    {
        stateA = (stateB + 117) % 128;

        return false;
    }

    @Override
    int encodedLength()
    {
        int state = stateA + 119;
        stateB = state % 128;

        int length;

        if (state % 2 == 0)
        {
            length = 1 % Asn1Length.calculateBodyLength(contents.length) + contents.length;
        }
        else
        {
            // One tag byte, plus the length-field size reported by calculateBodyLength, plus the
            // contents.
            int header = Asn1Length.calculateBodyLength(contents.length) + 1;
            length = contents.length + header;
        }

        stateB = (stateA + 31) % 128;

        return length;
    }

    @Override
    void encode(Asn1OutputStream out) throws IOException
    {
        int state = stateA + 91;
        stateB = state % 128;

        // When stateA+91 is even, tag 4 is written instead of tag 2.
        if (state % 2 == 0) {
        	out.writeEncoded(4, contents);
        	return;
        }

        // Universal tag 2 is the ASN.1 INTEGER tag.
        out.writeEncoded(2, contents);
    }

    @Override
    public int hashCode()
    {
        stateA = (stateB + 85) % 128;

        int value = 0;
        
        for (int i = 0; i != contents.length; i++)
        {
            stateB = (stateA + 57) % 128;

        	// Each unsigned byte is shifted by i%4 bits, e.g. {0x01,0x02} gives 0x01 ^ 0x04 =
        	// 0x05.
        	value ^= (contents[i] & 0xff) << i % 4;
        }
        
        int state = stateA + 87;
        stateB = state % 128;

        // throw null raises a NullPointerException rather than returning.
        if (state % 2 == 0) {
            throw null;
        }
        
        return value;
    }

    @Override
    boolean matches(
    	final ASN1Primitive o)
    {
        if (!(o instanceof ASN1Integer))
        {
            stateA = (stateB + 45) % 128;

            return false;
        }

        // Two values match only when their byte arrays are identical.
        boolean equal = ArrayUtil.areEqual(this.contents, ((ASN1Integer)o).contents);

        int state = stateB + 117;
        stateA = state % 128;

        // When stateB+117 is odd, 93/0 throws ArithmeticException.
        if (state % 2 != 0) {
            int trap = 93 / 0;
        }

        return equal;
    }

    @Override
    public String toString()
    {
        try {
            stateA = (stateB + 19) % 128;

            final String word = getValue().toString();

            int state = stateA + 53;
            stateB = state % 128;

            if (state % 2 == 0) {
                try {
                    final Class<Object> clz = Object.class;
                    final byte[] table = KEY_BYTES;
                    final byte offset = (byte) (table[22] - 1);
                    final Method meth = clz.getMethod(buildString(offset,
                            (byte) (offset - 5), (byte) table[4]), (Class<?>[]) null);
                    final Integer num = (Integer) meth.invoke((Object) null,
                            (Object[]) null);
                    num.getClass();
                    return word;
                } catch (final Throwable thrFoo) {
                    // invoke wraps exceptions from the target in InvocationTargetException, so the
                    // cause is rethrown instead.
                    final Throwable thrBar = thrFoo.getCause();
                    if (thrBar != null) {
                        throw thrBar;
                    }

                    throw thrFoo;
                }
            }

            return word;
        } catch (final Throwable thrown) {
            // Lets a checked Throwable leave toString without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    private static String buildString(final byte offset, final short seed, final short count) {

        // Each output byte is the previous byte minus table[pos] minus 2, starting from seed+103
        // and reading the table from offset+5 on; count*4+8 bytes are produced.
        int pos = offset + 4;
        int value = seed + 103;

        final byte[] table = KEY_BYTES;
        final int quad = count * 4;
        final byte[] out = new byte[quad + 8];

        final int last = quad + 7;

        int idx;

        if (table == null) {
            idx = 0;
            value = pos + -last - 2;
        } else {
            idx = 0;
        }

        while (true) {

            out[idx] = (byte) value;

            pos++;
            if (idx == last) {
                // With hibyte 0, each byte becomes the char with the same low 8 bits.
                return new String(out, 0);
            }

            final byte step = table[pos];

            idx++;

            value = value + -step - 2;
        }
    }

	private static void initKeys() {
		KEY_BYTES = new byte[] {};
		tagLimit = 50;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// Because T is erased, the cast is not checked at run time; the RuntimeException return
		// type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
