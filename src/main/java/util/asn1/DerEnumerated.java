/*
 * Holds the content octets of an ASN.1 ENUMERATED value and writes them under universal tag 10.
 * The constructor rejects non-minimal content unless the override named by decodeString is set,
 * then stores a private copy of the bytes. matches and hashCode both use that copy. cachedOf
 * shares instances for single-byte values below 12.
 */
package util.asn1;

import java.io.IOException;

import util.crypto.core.text.CharCipher;
import util.crypto.core.tools.ArrayUtil;
import util.crypto.core.tools.StringUtil2;

public class DerEnumerated extends ASN1Primitive
{
    private static long cipherKey;

    private final byte[] content;

    /**
     * Sets cipherKey before the constructor or cachedOf can call decodeString. The field has no
     * initializer of its own, so nothing later in class initialization resets it.
     */
    static
    {
        initKey();
    }

    /**
     * Slot n holds the shared instance for the single content byte n; cachedOf fills each slot on
     * its first request.
     */
    private static DerEnumerated[]  cache = new DerEnumerated[12];

    // strips the four key characters and unmasks the rest of the decoded string
    private static String decodeString(String encoded)
    {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] decoded = CharCipher.apply(cipherKey, chars);

        for (int i = 4; i < decoded.length; i++)
        {
            // Same unmasking as in AbstractEncodable, but with this class's key; the char cast
            // keeps only the low 16 bits of the long product.
            decoded[i] = (char)(decoded[i] ^ decoded[i % 4] ^ (i - 4) * cipherKey);
        }

        return new String(decoded, 4, decoded.length - 4);
    }

    public DerEnumerated(byte[] bytes)
    {
        if (!StringUtil2.isOverrideSet(decodeString("").intern()) && ASN1Integer.isNonMinimal(bytes))
        {
            throw new IllegalArgumentException(decodeString("").intern());
        }

        content = ArrayUtil.clone(bytes);
    }

    @Override
    boolean isConstructed()
    {
        return false;
    }

    @Override
    int encodedLength()
    {
        // One tag octet, then the length octets, then the content itself.
        return 1 + Asn1Length.calculateBodyLength(content.length) + content.length;
    }

    @Override
    void encode(Asn1OutputStream out)
        throws IOException
    {
        // universal tag number for ENUMERATED
        out.writeEncoded(10, content);
    }

    @Override
    boolean matches(ASN1Primitive    o)
    {
        if (!(o instanceof DerEnumerated))
        {
            return false;
        }

        DerEnumerated other = (DerEnumerated)o;

        return ArrayUtil.areEqual(this.content, other.content);
    }

    @Override
    public int hashCode()
    {
        return ArrayUtil.hashCode(content);
    }

    // single-byte values are shared through the cache
    static DerEnumerated cachedOf(
        byte[]    bytes)
    {
        // Multi-byte content bypasses the cache; the constructor still checks and copies it.
        if (bytes.length > 1)
        {
            return new DerEnumerated(bytes);
        }

        if (bytes.length == 0)
        {
            throw new IllegalArgumentException(decodeString("").intern());
        }

        // Masked to 0..255, so the byte 0x05 selects cache[5], while 0xFF becomes 255 and gets a
        // fresh instance.
        int value = bytes[0] & 0xff;

        if (value >= cache.length)
        {
            return new DerEnumerated(ArrayUtil.clone(bytes));
        }

        DerEnumerated p = cache[value];

        if (p == null)
        {
            p = cache[value] = new DerEnumerated(ArrayUtil.clone(bytes));
        }
        return p;
    }

    static void initKey()
    {
        cipherKey = 1027303749371903576L;
    }
}
