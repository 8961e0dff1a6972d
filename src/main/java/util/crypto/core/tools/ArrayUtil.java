package util.crypto.core.tools;

import java.util.Arrays;

/** Byte array helpers. */
public final class ArrayUtil
{
    private ArrayUtil()
    {
    }

    public static byte[] clone(byte[] data)
    {
        return data == null ? null : data.clone();
    }

    public static boolean areEqual(byte[] a, byte[] b)
    {
        return Arrays.equals(a, b);
    }

    public static int hashCode(byte[] data)
    {
        return Arrays.hashCode(data);
    }
}
