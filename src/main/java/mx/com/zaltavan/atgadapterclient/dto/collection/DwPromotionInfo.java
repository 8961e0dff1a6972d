/*
 * Holds two promotion strings that Gson binds to the keys dWPromoDescription and dwToolTipInfo.
 * There are only getters and no setters, so the fields are filled reflectively and otherwise stay
 * null.
 */
package mx.com.zaltavan.atgadapterclient.dto.collection;

import com.google.gson.annotations.SerializedName;

public class DwPromotionInfo {

    @SerializedName("dWPromoDescription")
    private String dWPromoDescription;

    @SerializedName("dwToolTipInfo")
    private String dwToolTipInfo;

    public String getdWPromoDescription() {
        return dWPromoDescription;
    }

    public String getDwToolTipInfo() {
        return dwToolTipInfo;
    }
}
