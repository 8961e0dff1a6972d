/*
 * Holds one list of PredeterminedItemInfo entries. It starts empty, and the getter returns that
 * same list, so caller changes show up here.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetPredeterminedListDto extends AtgAdapterDto {

    private List<PredeterminedItemInfo> predeterminedItemInfo = new ArrayList<>();

    public List<PredeterminedItemInfo> getPredeterminedItemInfo() {
        return predeterminedItemInfo;
    }

    public void setPredeterminedItemInfo(List<PredeterminedItemInfo> predeterminedItemInfo) {
        this.predeterminedItemInfo = predeterminedItemInfo;
    }
}
