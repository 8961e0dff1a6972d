/*
 * Wraps a list of Elementinfo entries in an AtgAdapterDto, filled by Gson from the JSON key
 * "elementInfo".
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class ElementInfoDto extends AtgAdapterDto {

    /**
     * The field is named elementinfo, but Gson binds it from the camel-case key given in
     * SerializedName.
     */
    @Expose
    @SerializedName("elementInfo")
    private List<Elementinfo> elementinfo;

    public List<Elementinfo> getElementinfo() {
        return elementinfo;
    }

    public void setElementinfo(List<Elementinfo> elementinfo) {
        this.elementinfo = elementinfo;
    }
}
