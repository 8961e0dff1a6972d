package mx.com.zaltavan.shoppingapp.common.firebase;

/**
 * One tax regimen of the remote-config catalog (TaxCatalog): its numeric key and description.
 */
public class TaxElement {

    private int id;
    private String description;

    public int getId() {return id;}

    public void setId(int id) {this.id = id;}

    public String getDescription() {return description;}

    public void setDescription(String description) {this.description = description;}
}
