package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class GroupInfoDto extends AtgAdapterDto {

    @SerializedName("groupinfo")
    private String groupinfo;

    public String getGroupinfo() {
        return groupinfo;
    }
}
