/*
 * The top-level guest list response read by Gson. It holds group data, an Invitationage block with
 * age and invitation statistics, the list of GuestInfo rows, a guest count and an
 * invitation-created flag. guestCount is taken from the server as sent and not derived from the
 * list, so the two can differ.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GroupinfoParent;

public class GuestListDto extends AtgAdapterDto implements Serializable {

    @SerializedName("groupInfo")
    private GroupinfoParent groupInfo;

    @SerializedName("invitationAge")
    private Invitationage invitationAge ;

    public GroupinfoParent getGroupinfo() {
        return groupInfo;
    }

    public void setGroupinfo(GroupinfoParent groupInfo) {
        this.groupInfo = groupInfo;
    }

    public Invitationage getInvitationage() {
        return invitationAge;
    }

    public void setInvitationage(Invitationage invitationAge) {
        this.invitationAge = invitationAge;
    }

    public List<GuestInfo> getGuestinfo() {
        return guestInfo;
    }

    public void setGuestinfo(List<GuestInfo> guestInfo) {
        this.guestInfo = guestInfo;
    }

    @SerializedName("guestInfo")
    private List<GuestInfo> guestInfo;

    /**
     * guestCount and invitationCreated are primitives, so a missing key gives 0 for the count and
     * false for invitationCreated.
     */
    @SerializedName("guestCount")
    private int guestCount;

    @SerializedName("invitationCreated")
    private boolean invitationCreated;

    public int getGuestcount() {
        return guestCount;
    }

    public void setGuestcount(int guestCount) {
        this.guestCount = guestCount;
    }

    public boolean isInvitationcreated() {
        return invitationCreated;
    }

    public void setInvitationcreated(boolean invitationCreated) {
        this.invitationCreated = invitationCreated;
    }
}
