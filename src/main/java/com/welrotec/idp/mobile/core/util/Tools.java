/*
 * Provides static helpers that build a public key from modulus and exponent byte arrays through an
 * RSAPublicKeySpec, and read the current epoch time in milliseconds. The key factory algorithm
 * name and the time zone ID come from decryptString, and the exception method names come from
 * decryptName. Every method updates the static counters counterA and counterB, and decryptString
 * reads counterB, so their values depend on the order of earlier calls. A key-generation failure
 * becomes an IllegalArgumentException whose message and cause are read from the caught exception
 * by reflection.
 */
package com.welrotec.idp.mobile.core.util;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Calendar;
import java.util.TimeZone;

import util.sdk.internal.text.CharMath;

public final class Tools
{
    /**
     * Read by decryptName. initStatics replaces this value during class initialization, because
     * the static block comes after this initializer in the file.
     */
    private static byte[] keyBytes = null;
    /**
     * Both counters are kept in 0..127 by "% 128". decryptString throws NullPointerException when
     * counterB + 57 is odd, so the starting counterB of 1 lets a first call continue (58 is even).
     */
    private static int counterA = 0;
    private static int counterB = 1;
    private static char keyChar = 3;
    private static char[] alphabet = new char[] {  };

    /**
     * Generates PublicKey from modulus and exponent byte arrays
     *
     * @param modulusBytes
     *            Modulus of rsa public key as byte array
     * @param exponentBytes
     *            Exponent of RSA public key as byte array
     * @return generated public key
     * @throws IllegalArgumentException
     *             if the key could not be generated
     */
    public static PublicKey generatePublicKeyFromByteArray(byte[] modulusBytes, byte[] exponentBytes)
    {
        // BigInteger(byte[]) reads big-endian two's complement, so {0x80} gives -128 while {0x00,
        // 0x80} gives 128. A modulus whose top bit is set needs a leading zero byte to stay
        // positive.
        BigInteger modulus = new BigInteger(modulusBytes);
        BigInteger publicExponent = new BigInteger(exponentBytes);
        RSAPublicKeySpec pubSpec = new RSAPublicKeySpec(modulus, publicExponent);
        PublicKey key;
        try
        {
            KeyFactory kf = KeyFactory.getInstance(decryptString("", (byte) 85, 3).intern());
            key = kf.generatePublic(pubSpec);
        } catch (Exception e)
        {
            // The details of the failure are read from the caught exception by reflection
            String message;
            try
            {
                // The name comes from decryptName(0, 1, 1), which is 10 bytes long. The method is
                // invoked with no arguments on the caught exception, and its String result becomes
                // the message.
                message = (String) Exception.class.getMethod(decryptName(0, 1, (byte) 1), (Class<?>[]) null)
                        .invoke(e, (Object[]) null);
            } catch (Throwable reflectionError)
            {
                // Method.invoke wraps a failure of the invoked method in an exception whose cause
                // is the original. Unwrapping it rethrows the original unchanged.
                Throwable target = reflectionError.getCause();
                if (target != null)
                {
                    throw sneakyThrow(target);
                }
                throw sneakyThrow(reflectionError);
            }
            Throwable cause;
            try
            {
                // Same pattern as above, using the 8-byte name from decryptName(0, 0, 0); its
                // Throwable result becomes the cause.
                cause = (Throwable) Exception.class.getMethod(decryptName(0, 0, (byte) 0), (Class<?>[]) null)
                        .invoke(e, (Object[]) null);
            } catch (Throwable reflectionError)
            {
                Throwable target = reflectionError.getCause();
                if (target != null)
                {
                    throw sneakyThrow(target);
                }
                throw sneakyThrow(reflectionError);
            }
            throw new IllegalArgumentException(message, cause);
        }
        counterA = (counterB + 105) % 128;
        return key;
    }

    /**
     * Get current UTC time from any timezone.
     *
     * @return current UTC time in milliseconds, counting from the epoch of 1970-01-01
     *
     */
    public static long getUtc()
    {
        counterB = (counterA + 99) % 128;
        // getTimeInMillis counts from the epoch whatever the calendar's zone is, so the zone does
        // not change the returned value.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(decryptString("", (byte) 89, 3).intern()));
        long timeInMillis = cal.getTimeInMillis();
        counterA = (counterB + 61) % 128;
        return timeInMillis;
    }

    private static String decryptString(String from, byte what, int hm) {
		int seed = counterB + 57;
		counterA = seed % 128;
		if (seed % 2 != 0) {
			throw new NullPointerException();
		}
		char[] array = null;
		if (from != null) {
			counterA = (counterB + 27) % 128;
			array = from.toCharArray();
		}
		char[] table = alphabet;
		char random = keyChar;
		// hm is the output length, and from must hold at least hm characters.
		char[] result = new char[hm];
		int len = 0;

		// an odd trailing character is only shifted
		if (len != (len = hm % 2)) {
			// --hm runs before array[hm] is read, so both sides use index hm - 1. For hm = 3,
			// position 2 becomes from[2] minus what, and hm drops to 2 for the pair loop.
			result[--hm] = (char) (array[hm] - what);
		}

		if (hm > 1) {
			for (int i = 0; i < hm; i += 2) {
				char c1 = array[i];
				char c2 = array[i + 1];

				if (c1 == c2) {
					result[i] = (char) (c1 - what);
					result[i + 1] = (char) (c2 - what);
					continue;
				}

				int rowC1 = CharMath.rowOf(c1, random);
				int colC1 = CharMath.columnOf(c1, random);
				int rowC2 = CharMath.rowOf(c2, random);
				int colC2 = CharMath.columnOf(c2, random);

				// For a shared column, each row is put through unmix and recombined with its own
				// column before the table lookup.
				if (colC1 == colC2) {
					counterA = (counterB + 7) % 128;
					int n3 = CharMath.unmix(rowC1, random);
					int n = CharMath.unmix(rowC2, random);
					int h1 = CharMath.mix(n3, colC1, random);
					int h2 = CharMath.mix(n, colC2, random);
					result[i] = table[h1];
					result[i + 1] = table[h2];
					continue;
				}

				// For a shared row, the columns are unmixed and the rows are kept.
				if (rowC1 == rowC2) {
					counterB = (counterA + 71) % 128;
					int n3 = CharMath.unmix(colC1, random);
					int n = CharMath.unmix(colC2, random);
					int h1 = CharMath.mix(rowC1, n3, random);
					int h2 = CharMath.mix(rowC2, n, random);
					result[i] = table[h1];
					result[i + 1] = table[h2];
				} else {

					// Otherwise each character keeps its own row and takes the other character's
					// column.
					int h1 = CharMath.mix(rowC1, colC2, random);
					int h2 = CharMath.mix(rowC2, colC1, random);
					result[i] = table[h1];
					result[i + 1] = table[h2];
				}
			}
		}

		return new String(result);
	}

    private static String decryptName(int arg0, int arg1, byte arg2) {
		byte[] array = keyBytes;
		// Output length is arg2 * 2 + 8. Reads start at keyBytes[n + 1], which is index 4 for arg1
		// = 1 and index 13 for arg1 = 0.
		int len = arg2 * 2 + 8;
		int n = 12 - arg1 * 9;
		int n2 = 103 - arg0 * 3;
		byte[] temp = new byte[len];
		int n3 = 0;
		int n4 = 0;

		if (array == null) {
			n2 = -n2 + n - 9;
		}

		while (true) {
			int n5 = n;
			n4 = n3 + 1;
			temp[n3] = (byte) n2;
			n3 = n4;
			n = n5 + 1;
			if (n3 == len) {
				// String(byte[], int hibyte) builds each char as (hibyte << 8) | (b & 0xff), so
				// hibyte 0 maps each byte to a char in 0..255.
				return new String(temp, 0);
			}

			// Each following value is the previous value minus keyBytes[n] minus 9. The cast at
			// the write truncates it to a byte.
			n2 = -array[n] + n2 - 9;
		}
	}

    private static void initStatics() {
		Tools.keyBytes = new byte[] {  };
		Tools.initSeed = 89;
	}

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at each call, so a checked throwable passes the
        // compiler, and the original object is thrown. The method never returns; its return type
        // lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    private static int initSeed;
    static {
		initStatics();
	}
}
