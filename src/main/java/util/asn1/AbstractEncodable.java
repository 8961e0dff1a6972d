/*
 * Gives ASN.1 objects byte encodings and value-based equality, all routed through the subclass's
 * toPrimitive. getEncoded writes the object through an Asn1OutputStream into memory. getEncodedAs
 * uses a BerOutputStream or DerOutputStream when the requested type matches one of two names from
 * decodeString, and otherwise falls back to getEncoded. equals and hashCode both compare
 * primitives, so they stay consistent.
 */
package util.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import util.crypto.core.text.CharCipher;

public abstract class AbstractEncodable
    implements Asn1Convertible
{
    /**
     * Key for CharCipher that is also mixed into every unmasked character, so changing it changes
     * each string decodeString returns.
     */
    private static long cipherKey = 7213665810738750697L;

    public byte[] getEncoded() throws IOException
    {
        ByteArrayOutputStream   bOut = new ByteArrayOutputStream();
        Asn1OutputStream        aOut = new Asn1OutputStream(bOut);

        aOut.writeObject(this);

        return bOut.toByteArray();
    }

    public byte[] getEncodedAs(String type) throws IOException
    {
        // Compared with equals, so matching is case-sensitive and a null type throws
        // NullPointerException before any stream is made.
        if (type.equals(decodeString("")
            .intern()))
        {
            ByteArrayOutputStream   bOut = new ByteArrayOutputStream();
            BerOutputStream         aOut = new BerOutputStream(bOut);

            aOut.writeObject(this);

            return bOut.toByteArray();
        }
        if (type.equals(decodeString("")
            .intern()))
        {
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            DerOutputStream aOut = new DerOutputStream(bOut);

            aOut.writeObject(this);

            return bOut.toByteArray();
        }

        // Unrecognised names are not rejected; they get the plain Asn1OutputStream form.
        return getEncoded();
    }

    // strips the four key characters and unmasks the rest of the decoded string
    private static String decodeString(String x)
    {
        char[] str = x != null ? x.toCharArray() : null;
        long k = cipherKey;
        char[] ds = CharCipher.apply(k, str);

        // The loop never writes positions 0 to 3, because i1 % 4 is always below 4, so they act as
        // a fixed repeating key. At i1 = 4, j is 0 and the key term drops out, leaving ds[4] ^
        // ds[0]. The long result is cut to 16 bits by the char cast.
        for (int i1 = 4;i1<ds.length;i1++)
        {
            int j = i1 - 4;
            char c = ds[i1];
            char c1 = ds[i1 % 4];
            ds[i1] = (char)(c ^ c1 ^ (j * k));
        }

        return new String(ds, 4, ds.length - 4);
    }

    @Override
    public int hashCode()
    {
        return toPrimitive().hashCode();
    }

    @Override
    public boolean equals(
        Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (!(o instanceof Asn1Convertible))
        {
            return false;
        }

        Asn1Convertible other = (Asn1Convertible)o;
        // Accepts any Asn1Convertible, not only subclasses, so this object equals any other whose
        // primitive is equal.
        return toPrimitive().equals(other.toPrimitive());
    }

    /**
     * Return the ASN.1 primitive equivalent of this object.
     *
     * @return a primitive representation of this object.
     */
    @Override
    public abstract ASN1Primitive toPrimitive();
}
