package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class GetPredeterminedProductListDto extends AtgAdapterDto {

    @SerializedName("categoryList")
    private List<Category> categoryList;
    @SerializedName("itemsInfo")
    private List<ArticleDto> itemsInfo;

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public List<ArticleDto> getItemsInfo() {
        return itemsInfo;
    }
}
