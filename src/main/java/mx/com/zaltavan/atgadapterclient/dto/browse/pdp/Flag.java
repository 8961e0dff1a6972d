package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.google.gson.annotations.SerializedName;

/**
 * A flag of a product detail (promotion or attribute): its name, whether it is on, and its text.
 */
public class Flag {

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private boolean value;
    @SerializedName("description")
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }
}
