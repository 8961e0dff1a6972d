package mx.com.zaltavan.atgadapterclient.dto.staticpages;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class StaticPageResponseDto extends AtgAdapterDto {

    @SerializedName("richContent")
    private String richContent;

    public String getRichContent() {
        return richContent;
    }
}
