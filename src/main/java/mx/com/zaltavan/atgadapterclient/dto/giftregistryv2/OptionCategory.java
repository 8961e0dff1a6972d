package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class OptionCategory {

    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("values")
    private String values;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValues() {
        return values;
    }
}
