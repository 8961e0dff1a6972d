package util.asn1;

import java.io.OutputStream;

/** Stream for the BER encoding. */
public class BerOutputStream
    extends Asn1OutputStream
{
    public BerOutputStream(OutputStream os)
    {
        super(os);
    }
}
