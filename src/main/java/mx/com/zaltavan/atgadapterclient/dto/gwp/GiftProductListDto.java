/*
 * DTO holding the list of GiftPromoDetail entries, which Gson fills from the JSON key
 * regaloPromoDetails. Any other fields come from AtgAdapterDto.
 */
package mx.com.zaltavan.atgadapterclient.dto.gwp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GiftProductListDto extends AtgAdapterDto {

    /**
     * Gson leaves this null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("regaloPromoDetails")
    private List<GiftPromoDetail> giftPromoDetails;

    public List<GiftPromoDetail> getGiftPromoDetails() {
        return giftPromoDetails;
    }

    public void setGiftPromoDetails(List<GiftPromoDetail> giftPromoDetails) {
        this.giftPromoDetails = giftPromoDetails;
    }
}
