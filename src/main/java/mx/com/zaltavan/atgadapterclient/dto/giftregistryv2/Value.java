package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;

/**
 * One value of a filter option (OptionCategory): its label and its id.
 */
public class Value {

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;

    public Value(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
