package util.asn1;

import java.io.OutputStream;

/** Stream for the DER encoding. */
public class DerOutputStream
    extends Asn1OutputStream
{
    public DerOutputStream(OutputStream os)
    {
        super(os);
    }
}
