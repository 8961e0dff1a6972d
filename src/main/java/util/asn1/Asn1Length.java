package util.asn1;

/** Sizes of ASN.1 length fields. */
class Asn1Length
{
    /** Bytes the length field of a body of the given length takes. */
    static int calculateBodyLength(int length)
    {
        int count = 1;
        if (length > 127)
        {
            int size = 1;
            int val = length;
            while ((val >>>= 8) != 0)
            {
                size++;
            }
            count += size;
        }
        return count;
    }
}
