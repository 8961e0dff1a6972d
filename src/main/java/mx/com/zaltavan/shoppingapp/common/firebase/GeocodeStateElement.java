package mx.com.zaltavan.shoppingapp.common.firebase;

/**
 * Realtime Database child value matching a state name (value) to its state key.
 */
public class GeocodeStateElement {

    private String key;
    private String value;

    public String getKey() {return key;}

    public void setKey(String key) {this.key = key;}

    public String getValue() {return value;}

    public void setValue(String value) {this.value = value;}

    /**
     * Firebase's getValue mapping needs this no-arg constructor.
     */
    public GeocodeStateElement() {
    }
}
