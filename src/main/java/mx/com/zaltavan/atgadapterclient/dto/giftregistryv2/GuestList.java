/*
 * Holds a tool name and four guest counts (invited, confirmed, pending and not attending) and
 * passes them between Android components as a Parcelable. writeToParcel writes the name and then
 * the four ints, and the Parcel constructor reads them in the same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class GuestList implements Parcelable {

    private String toolName;
    /**
     * The four counts are set separately. This class keeps no relation between them, such as
     * confirmed plus pending plus not attending equaling invited.
     */
    private int invitedGuest;
    private int confirmedGuest;
    private int pendingGuest;
    private int notAttend;

    public String getToolName() {
        return toolName;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    public int getInvitedGuest() {
        return invitedGuest;
    }

    public void setInvitedGuest(int invitedGuest) {
        this.invitedGuest = invitedGuest;
    }

    public int getConfirmedGuest() {
        return confirmedGuest;
    }

    public void setConfirmedGuest(int confirmedGuest) {
        this.confirmedGuest = confirmedGuest;
    }

    public int getPendingGuest() {
        return pendingGuest;
    }

    public void setPendingGuest(int pendingGuest) {
        this.pendingGuest = pendingGuest;
    }

    public int getNotAttend() {
        return notAttend;
    }

    public void setNotAttend(int notAttend) {
        this.notAttend = notAttend;
    }

    /**
     * Parcelling part
     */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is name, invited, confirmed, pending, notAttend. Reordering only one side
        // would swap counts, for example putting the pending value into confirmedGuest.
        dest.writeString(toolName);
        dest.writeInt(invitedGuest);
        dest.writeInt(confirmedGuest);
        dest.writeInt(pendingGuest);
        dest.writeInt(notAttend);

    }

    public GuestList() {
    }

    @SuppressWarnings("unused")
    protected GuestList(Parcel in) {
        toolName = in.readString();
        invitedGuest = in.readInt();
        confirmedGuest = in.readInt();
        pendingGuest = in.readInt();
        notAttend = in.readInt();
    }

    public static final Creator<GuestList> CREATOR = new Creator<GuestList>() {
        @Override
        public GuestList createFromParcel(Parcel in) {
            return new GuestList(in);
        }

        @Override
        public GuestList[] newArray(int size) {
            return new GuestList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
