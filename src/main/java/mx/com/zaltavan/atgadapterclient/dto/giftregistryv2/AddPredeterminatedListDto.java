/*
 * Gson-mapped response carrying a list of predetermined items.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class AddPredeterminatedListDto extends AtgAdapterDto {
    /**
     * The JSON key is the singular "predeterminedItemInfo" while the field is plural; the list is
     * null when the key is absent.
     */
    @SerializedName("predeterminedItemInfo")
    private List<PredeterminedItemInfo> predeterminedItemInfos;

    public List<PredeterminedItemInfo> getPredeterminedItemInfos() {
        return predeterminedItemInfos;
    }

    public void setPredeterminedItemInfos(List<PredeterminedItemInfo> predeterminedItemInfos) {
        this.predeterminedItemInfos = predeterminedItemInfos;
    }
}
