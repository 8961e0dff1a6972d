/*
 * Pairs a group count with the list of groups, read from JSON by Gson; it is Serializable rather
 * than Parcelable, so it moves through Java serialization.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.Groupinfo;

public class GroupinfoParent implements Serializable{

    @SerializedName("groupCount")
    @Expose
    private Integer groupCount;
    @SerializedName("groupInfo")
    private List<Groupinfo> groupInfo;

    public Integer getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(Integer groupCount) {
        this.groupCount = groupCount;
    }

    public List<Groupinfo> getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(List<Groupinfo> groupInfo) {
        this.groupInfo = groupInfo;
    }
}
