/*
 * Response body that puts the digital card details under the JSON key "ecardDetailsinfo", along
 * with whatever the AtgAdapterDto base class holds.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EcardDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Proporciona información relacionada con las tarjetas digitales
 */
public class ECardDetailsDto extends AtgAdapterDto {
    /**
     * The key string must match the server's casing exactly. If the key is absent, Gson leaves the
     * field null.
     */
    @SerializedName("ecardDetailsinfo")
    @Expose
    private Ecarddetailsinfo ecarddetailsinfo;

    public Ecarddetailsinfo getEcarddetailsinfo() {
        return ecarddetailsinfo;
    }

    public void setEcarddetailsinfo(Ecarddetailsinfo ecarddetailsinfo) {
        this.ecarddetailsinfo = ecarddetailsinfo;
    }

}
