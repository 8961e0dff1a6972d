package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class GroupInfoDto extends AtgAdapterDto {

    @SerializedName("groupinfo")
    private List<Groupinfo> groupinfo;

    public List<Groupinfo> getGroupinfo() {
        return groupinfo;
    }
}
