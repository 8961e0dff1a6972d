package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class DuplicateGuestDto extends AtgAdapterDto {

    @SerializedName("guestInfos")
    private List<GuestInfo> guestInfos;

    public List<GuestInfo> getGuestInfos() {
        return guestInfos;
    }
}
