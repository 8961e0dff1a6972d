/*
 * Holds one element's position, integer type, name and id as Gson-mapped fields. It implements
 * neither Parcelable nor Serializable.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Elementinfo {
    /**
     * Gson reads the nested "elementPosition" JSON object into an Elementposition instance.
     */
    @Expose
    @SerializedName("elementPosition")
    private Elementposition elementposition;
    /**
     * Kept as a raw int; this class defines no mapping from the value to a kind of element.
     */
    @Expose
    @SerializedName("elementType")
    private int elementtype;
    @Expose
    @SerializedName("elementName")
    private String elementname;
    @Expose
    @SerializedName("elementId")
    private String elementid;

    public Elementposition getElementposition() {
        return elementposition;
    }

    public void setElementposition(Elementposition elementposition) {
        this.elementposition = elementposition;
    }

    public int getElementtype() {
        return elementtype;
    }

    public void setElementtype(int elementtype) {
        this.elementtype = elementtype;
    }

    public String getElementname() {
        return elementname;
    }

    public void setElementname(String elementname) {
        this.elementname = elementname;
    }

    public String getElementid() {
        return elementid;
    }

    public void setElementid(String elementid) {
        this.elementid = elementid;
    }
}
