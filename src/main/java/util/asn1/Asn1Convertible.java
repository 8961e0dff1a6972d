package util.asn1;

/** An object that has an ASN.1 primitive form. */
public interface Asn1Convertible
{
    ASN1Primitive toPrimitive();
}
