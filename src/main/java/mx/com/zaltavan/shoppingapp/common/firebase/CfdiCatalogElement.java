/*
 * Holds one catalog entry: an id, a description and whether it applies to moral persons. The
 * no-argument constructor and setters let DataSnapshot.getValue build it, and the full constructor
 * builds it directly.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

public class CfdiCatalogElement {

    private String id ;
    private String desc;
    private boolean forMoral;

    public String getId() {return id;}

    public void setId(String id) {this.id = id;}

    public String getDesc() {return desc;}

    public void setDesc(String desc) {this.desc = desc;}

    public boolean isForMoral() {return forMoral;}

    public void setForMoral(boolean forMoral) {this.forMoral = forMoral;}

    /**
     * These values are the same as Java's field defaults, so an entry built by mapping starts
     * empty.
     */
    public CfdiCatalogElement() {
        this.id = null;
        this.desc = null;
        this.forMoral = false;
    }

    public CfdiCatalogElement(String id, String desc, boolean forMoral) {
        this.id = id;
        this.desc = desc;
        this.forMoral = forMoral;
    }

    /**
     * Quotes id and desc, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "CfdiCatalogElement{" +
                "id='" + id + '\'' +
                ", desc='" + desc + '\'' +
                ", forMoral=" + forMoral +
                '}';
    }
}
