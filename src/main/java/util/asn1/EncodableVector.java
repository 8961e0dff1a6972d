/*
 * Keeps Asn1Convertible elements in insertion order in a synchronized Vector; get casts each
 * element back and throws for an out-of-range index.
 */
package util.asn1;

import java.util.Vector;

public class EncodableVector
{
    private final Vector v = new Vector();

    public EncodableVector()
    {
    }

    public void add(Asn1Convertible obj)
    {
        v.addElement(obj);
    }

    public Asn1Convertible get(int i)
    {
        return (Asn1Convertible)v.elementAt(i);
    }

    public int size()
    {
        return v.size();
    }
}
