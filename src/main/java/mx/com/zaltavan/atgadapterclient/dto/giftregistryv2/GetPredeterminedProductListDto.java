package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class GetPredeterminedProductListDto extends AtgAdapterDto {

    @SerializedName("categoryList")
    private String categoryList;
    @SerializedName("itemsInfo")
    private List<String> itemsInfo;

    public String getCategoryList() {
        return categoryList;
    }

    public List<String> getItemsInfo() {
        return itemsInfo;
    }
}
