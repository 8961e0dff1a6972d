package mx.com.zaltavan.atgadapterclient.dto.targeters;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class ResultsCategoriesCLP {

    @SerializedName("categoryId")
    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }
}
