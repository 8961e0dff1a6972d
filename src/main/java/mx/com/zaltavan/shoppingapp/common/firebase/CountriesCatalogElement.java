package mx.com.zaltavan.shoppingapp.common.firebase;

/**
 * One country of the invoice countries catalog: its key and name. Firebase's getValue mapping
 * needs the no-arg constructor.
 */
public class CountriesCatalogElement {

    private String id;
    private String name;

    public String getId() {return id;}

    public void setId(String id) {this.id = id;}

    public String getName() {return name;}

    public void setName(String name) {this.name = name;}
}
