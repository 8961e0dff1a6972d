/*
 * Base for the ASN.1 NULL primitive. Every instance has hash code -1 and matches any other
 * DerNull, so all NULLs compare equal. toString builds its text at run time: decodeString rebuilds
 * characters from the static tables and offsets, then converts the StringBuilder by reflectively
 * calling an Object method whose name buildLookupName computes from nameTable. Any failure is
 * rethrown through sneakyThrow.
 */
package util.asn1;

public abstract class DerNull
    extends ASN1Primitive
{
    private static short[] shortTable;
    private static byte[] nameTable;
    private static byte[] dataTable;
    private static int lengthBase;
    private static int indexBase;
    private static int charBase;

    /**
     * The tables and offsets must be set before toString runs, because decodeString reads all of
     * them.
     */
    static
    {
        initTables();
        dataTable = new byte[]{};
        lengthBase = 68;
        indexBase = -1885442337;
        charBase = -602578817;
    }

    public DerNull()
    {
    }

    @Override
    public int hashCode()
    {
        return -1;
    }

    @Override
    boolean matches(ASN1Primitive asn1Primitive)
    {
        return asn1Primitive instanceof DerNull;
    }

    @Override
    public String toString()
    {
        return decodeString(1885442337, (short) 107, 602578895, (byte) -10, -69).intern();
    }

    // rebuilds a string from the tables, then converts the builder via a reflective lookup
    private static String decodeString(int index, short shift, int start, byte mask, int lengthBias)
    {
        try
        {
            StringBuilder builder = new StringBuilder();
            // For toString's arguments, -69 + 68 gives -1. That selects the table path, where the
            // real length is read from dataTable, or from shortTable when dataTable is null.
            int length = lengthBias + lengthBase;
            int extra = 0;
            boolean fromTable = length == -1;

            if (fromTable)
            {
                if (dataTable == null)
                {
                    length = (short) (shortTable[indexBase + index] + lengthBase);
                }
                else
                {
                    length = (byte) (dataTable[indexBase + index] + lengthBase);
                }
            }

            if (length > 0)
            {
                // Characters are read backwards from this position; the table path shifts it up by
                // one.
                int position = index + length - 2 + indexBase;
                if (fromTable)
                {
                    extra = 1;
                }
                position += extra;

                char c = (char) (start + charBase);
                builder.append(c);

                for (int n = 1; n < length; n++)
                {
                    byte[] bytes = dataTable;
                    int next;
                    if (bytes != null)
                    {
                        // Each character is the previous one plus the table entry, offset by shift
                        // and XORed with mask.
                        next = c + ((byte) (bytes[position] + shift) ^ mask);
                    }
                    else
                    {
                        next = c + ((short) (shortTable[position] + shift) ^ mask);
                    }
                    position--;
                    c = (char) next;
                    builder.append(c);
                }
            }

            try
            {
                byte first = (byte) (nameTable[10] - 1);
                byte second = (byte) (first - 1);
                // A public no-argument method of Object is found by name, invoked on the builder,
                // and its result cast to String.
                return (String) Object.class.getMethod(buildLookupName(first, second, second), (Class<?>[]) null)
                        .invoke(builder, (Object[]) null);
            }
            catch (Throwable e)
            {
                // Reflection wraps exceptions thrown by the invoked method, so the cause is
                // rethrown when present to surface the original exception.
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    private static void initTables()
    {
        nameTable = new byte[]{};
    }

    private static String buildLookupName(int first, int second, int third)
    {
        byte[] table = nameTable;
        // Each byte after the first is the previous value minus the next nameTable entry plus 3,
        // read forward from position.
        int value = first * 12 + 104;
        int position = 11 - second * 7;
        int length = third * 3 + 8;
        byte[] bytes = new byte[length];
        int count = 0;

        if (table == null)
        {
            position++;
            value = length + -value + 3;
        }

        while (true)
        {
            bytes[count] = (byte) value;
            if (++count == length)
            {
                // A high byte of 0 makes each char equal to its byte read as unsigned, 0 to 255.
                return new String(bytes, 0);
            }
            byte b = table[position];
            position++;
            value = value + -b + 3;
        }
    }

    /**
     * Erasure makes the cast a no-op, so checked exceptions are thrown without being declared. The
     * method never returns; its RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
