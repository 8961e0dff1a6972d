package util.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

/** DER encoding of INTEGER values: tag 2, length, two's-complement contents. */
public class Asn1IntegerTest {

    @Test
    public void encodesTagLengthAndContents() throws Exception {
        assertArrayEquals(new byte[]{2, 1, 5}, new ASN1Integer(5).getEncoded());
        assertArrayEquals(new byte[]{2, 2, 1, 44}, new ASN1Integer(300).getEncoded());
        assertArrayEquals(new byte[]{2, 1, (byte) 0xFF}, new ASN1Integer(-1).getEncoded());
    }

    @Test
    public void valueAndEqualityFollowTheContents() {
        ASN1Integer value = new ASN1Integer(123456789L);
        assertEquals(BigInteger.valueOf(123456789L), value.getValue());
        assertEquals(new ASN1Integer(123456789L), value);
    }
}
