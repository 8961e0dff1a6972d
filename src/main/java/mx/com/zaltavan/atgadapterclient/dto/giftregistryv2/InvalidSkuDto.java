/*
 * Carries the list of SKU strings reported as invalid, read by Gson from the invalidSkuList JSON
 * key.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class InvalidSkuDto extends AtgAdapterDto {

    /**
     * Null when the key is absent; each entry is a plain string with no further structure.
     */
    @Expose
    @SerializedName("invalidSkuList")
    private List<String> invalidskulist;

    public List<String> getInvalidskulist() {
        return invalidskulist;
    }

    public void setInvalidskulist(List<String> invalidskulist) {
        this.invalidskulist = invalidskulist;
    }
}
