package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class EddDto extends AtgAdapterDto {

    @SerializedName("color")
    private String color;
    @SerializedName("disclaimer")
    private String disclaimer;
    @SerializedName("eddError")
    private String eddError;

    public String getColor() {
        return color;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getEddError() {
        return eddError;
    }
}
