/*
 * Reads a settings response into two Boolean switches, one text value and a nested
 * BinConfigurations object. Gson fills each field from its named JSON key, and the class exposes
 * getters only.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.paymentcards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class BinConfigurationsDTO extends AtgAdapterDto implements Serializable{

    @SerializedName("enableEddForBigTicket")
    private Boolean enableEddForBigTicket;

    @SerializedName("enableEddForSoftLine")
    private Boolean enableEddForSoftLine;

    @SerializedName("fourStarsText")
    private String fourStarsText;

    /**
     * The JSON key starts with a capital B and must match exactly. If the key is absent,
     * getBinConfigurations returns null.
     */
    @SerializedName("BinConfigurations")
    private BinConfigurations BinConfigurations;

    public String getFourStarsText() {
        return fourStarsText;
    }

    public Boolean getEnableEddForBigTicket() {
        return enableEddForBigTicket;
    }

    public Boolean getEnableEddForSoftLine() {
        return enableEddForSoftLine;
    }

    public BinConfigurations getBinConfigurations() {
        return BinConfigurations;
    }
}
