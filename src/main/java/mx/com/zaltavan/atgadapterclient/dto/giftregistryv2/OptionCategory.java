package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class OptionCategory {

    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("values")
    private List<Value> values;

    public OptionCategory(String type, String name, List<Value> values) {
        this.type = type;
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<Value> getValues() {
        return values;
    }
}
