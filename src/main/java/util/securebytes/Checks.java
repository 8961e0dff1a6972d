package util.securebytes;

import com.welrotec.idp.mobile.core.util.SecureString;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/** Argument checks and wiping of sensitive arrays. */
public final class Checks {

    private Checks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkAllNotNull(Object[] values) {
        for (Object value : values) {
            checkNotNull(value);
        }
    }

    /** Overwrites the array with zeros. */
    public static void wipe(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }

    public static void wipeAll(byte[][] arrays) {
        for (byte[] data : arrays) {
            wipe(data);
        }
    }

    public static void clear(byte[] data) {
        wipe(data);
    }

    public static byte[] slice(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkArguments(Object... values) {
        checkAllNotNull(values);
    }

    /** Each string is set and not empty. */
    public static void checkNotEmpty(String[] values) {
        for (String value : values) {
            if (value == null || value.isEmpty()) {
                throw new IllegalArgumentException();
            }
        }
    }

    public static void checkPresent(SecureString value, String message) {
        checkNotNull(value, message);
    }

    /** The secure string is set and holds something. */
    public static void checkValid(SecureString value) {
        checkNotNull(value);
        if (value.length() == 0) {
            throw new IllegalArgumentException();
        }
    }

    /** SHA-384 over the session parts, in order (48 bytes). */
    public static byte[] hashSession(byte[]... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-384");
            for (byte[] part : parts) {
                digest.update(part);
            }
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
