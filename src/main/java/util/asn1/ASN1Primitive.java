package util.asn1;

import java.io.IOException;

/** Base of the ASN.1 primitive types: each encodes itself to an {@link Asn1OutputStream}. */
public abstract class ASN1Primitive
    extends AbstractEncodable
{
    ASN1Primitive()
    {
    }

    @Override
    public ASN1Primitive toPrimitive()
    {
        return this;
    }

    @Override
    public final boolean equals(Object o)
    {
        return this == o || (o instanceof Asn1Convertible && matches(((Asn1Convertible)o).toPrimitive()));
    }

    @Override
    public abstract int hashCode();

    abstract boolean matches(ASN1Primitive o);

    abstract boolean isConstructed();

    abstract int encodedLength() throws IOException;

    abstract void encode(Asn1OutputStream out) throws IOException;
}
