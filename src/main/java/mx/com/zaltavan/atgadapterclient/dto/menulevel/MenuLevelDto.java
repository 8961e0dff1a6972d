package mx.com.zaltavan.atgadapterclient.dto.menulevel;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class MenuLevelDto extends AtgAdapterDto {

    @SerializedName("categoryInfo")
    private List<CategoryInfo> categoryInfo;

    public List<CategoryInfo> getCategoryInfo() {
        return categoryInfo;
    }
}
