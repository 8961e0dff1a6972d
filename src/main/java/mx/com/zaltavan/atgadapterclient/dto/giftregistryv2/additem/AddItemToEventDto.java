package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.additem;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemInfo;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class AddItemToEventDto extends AtgAdapterDto {

    @SerializedName("itemInfo")
    private ItemInfo itemInfo;

    public ItemInfo getItemInfo() {
        return itemInfo;
    }
}
