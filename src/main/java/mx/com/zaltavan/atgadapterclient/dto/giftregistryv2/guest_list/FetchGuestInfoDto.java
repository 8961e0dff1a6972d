/*
 * Wraps the single guestInfoDetail object of a fetch-guest response, read by Gson under that key,
 * on top of whatever AtgAdapterDto carries. The field is null when the key is missing.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class FetchGuestInfoDto extends AtgAdapterDto implements Serializable {

    @SerializedName("guestInfoDetail")
    @Expose
    private Guestinfodetail guestInfoDetail;

    public Guestinfodetail getGuestinfodetail() {
        return guestInfoDetail;
    }

    public void setGuestinfodetail(Guestinfodetail guestInfoDetail) {
        this.guestInfoDetail = guestInfoDetail;
    }
}
