/*
 * Holds one promotion's item id and description as strings mapped from JSON keys of the same
 * names. It can also be Java-serialized.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step3;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Changing its
 * members can stop earlier serialized forms from loading.
 */
public class Promotion implements Serializable {

    @SerializedName("promotionItemId")
    private String promotionItemId;

    @SerializedName("promoDescription")
    private String promoDescription;

    @SerializedName("promotionItemId")
    public String getPromotionItemId() {
        return promotionItemId;
    }

    @SerializedName("promotionItemId")
    public void setPromotionItemId(String promotionItemId) {
        this.promotionItemId = promotionItemId;
    }

    @SerializedName("promoDescription")
    public String getPromoDescription() {
        return promoDescription;
    }

    @SerializedName("promoDescription")
    public void setPromoDescription(String promoDescription) {
        this.promoDescription = promoDescription;
    }

}
