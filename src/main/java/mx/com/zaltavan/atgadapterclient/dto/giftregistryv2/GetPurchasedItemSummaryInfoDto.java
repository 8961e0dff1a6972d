/*
 * Holds a single ItemSummary, null until set. Java serialization of a non-null value works only if
 * ItemSummary is itself Serializable.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import java.io.Serializable;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetPurchasedItemSummaryInfoDto extends AtgAdapterDto implements Serializable {

    private ItemSummary itemSummary;

    public ItemSummary getItemSummary() {
        return itemSummary;
    }
    public void setItemSummary(ItemSummary itemSummary) {
        this.itemSummary = itemSummary;
    }



}
