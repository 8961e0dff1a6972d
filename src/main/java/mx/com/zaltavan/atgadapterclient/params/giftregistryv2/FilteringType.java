package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class FilteringType {

    @SerializedName("type")
    private boolean type;
    @SerializedName("value")
    private String value;

    public boolean isType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
