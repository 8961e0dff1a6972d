/*
 * Records a tool name together with a count of invitations sent, and lets the pair travel through
 * an Android Parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class VirtualInvitation implements Parcelable {

    private String toolName;
    private int invitationSent;

    public String getToolName() {
        return toolName;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    public int getInvitationSent() {
        return invitationSent;
    }

    public void setInvitationSent(int invitationSent) {
        this.invitationSent = invitationSent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string goes first and the int second, and the constructor reads them in that order;
        // a null toolName is written and read back as null.
        dest.writeString(this.toolName);
        dest.writeInt(this.invitationSent);
    }

    public VirtualInvitation() {
    }

    protected VirtualInvitation(Parcel in) {
        this.toolName = in.readString();
        // invitationSent is a plain int with no check, so the default of 0 and negative values
        // pass through unchanged.
        this.invitationSent = in.readInt();
    }

    public static final Creator<VirtualInvitation> CREATOR = new Creator<VirtualInvitation>() {
        @Override
        public VirtualInvitation createFromParcel(Parcel source) {
            return new VirtualInvitation(source);
        }

        @Override
        public VirtualInvitation[] newArray(int size) {
            return new VirtualInvitation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
