package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Groupinfo implements Serializable {

    @SerializedName("groupid")
    private String groupid;
    @SerializedName("groupname")
    private String groupname;
    @SerializedName("guestcount")
    private Integer guestcount;

    public String getGroupid() {
        return groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public Integer getGuestcount() {
        return guestcount;
    }
}
