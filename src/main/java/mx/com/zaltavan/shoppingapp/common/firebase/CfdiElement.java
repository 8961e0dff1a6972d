package mx.com.zaltavan.shoppingapp.common.firebase;

/**
 * One CFDI use of the remote-config catalog (CfdiCatalog): its key and description.
 */
public class CfdiElement {

    private String id;
    private String description;

    public String getId() {return id;}

    public void setId(String id) {this.id = id;}

    public String getDescription() {return description;}

    public void setDescription(String description) {this.description = description;}
}
