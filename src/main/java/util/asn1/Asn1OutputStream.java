package util.asn1;

import java.io.IOException;
import java.io.OutputStream;

/** Writes ASN.1 objects as tag, length and contents. */
public class Asn1OutputStream
{
    private final OutputStream os;

    public Asn1OutputStream(OutputStream os)
    {
        this.os = os;
    }

    void writeLength(int length) throws IOException
    {
        if (length > 127)
        {
            int size = 1;
            int val = length;
            while ((val >>>= 8) != 0)
            {
                size++;
            }
            os.write((byte)(size | 0x80));
            for (int i = (size - 1) * 8; i >= 0; i -= 8)
            {
                os.write((byte)(length >> i));
            }
        }
        else
        {
            os.write((byte)length);
        }
    }

    void writeEncoded(int tag, byte[] bytes) throws IOException
    {
        os.write(tag);
        writeLength(bytes.length);
        os.write(bytes);
    }

    public void writeObject(Asn1Convertible obj) throws IOException
    {
        if (obj == null)
        {
            throw new IOException("null object detected");
        }
        obj.toPrimitive().encode(this);
    }
}
