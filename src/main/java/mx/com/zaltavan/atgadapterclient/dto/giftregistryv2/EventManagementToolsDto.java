/*
 * Groups an event's TableOrganizer, GuestList and VirtualInvitation objects, each of which is
 * Parcelable itself, with no Gson annotations. Its parcel form is the three nested objects written
 * with writeParcelable and read back in the same order, each with its own type's class loader.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class EventManagementToolsDto extends AtgAdapterDto implements Parcelable {

    private TableOrganizer tableOrganizer;
    private GuestList guestList;
    private VirtualInvitation virtualInvitation;

    public TableOrganizer getTableOrganizer() {
        return tableOrganizer;
    }

    public void setTableOrganizer(TableOrganizer tableOrganizer) {
        this.tableOrganizer = tableOrganizer;
    }

    public GuestList getGuestList() {
        return guestList;
    }

    public void setGuestList(GuestList guestList) {
        this.guestList = guestList;
    }

    public VirtualInvitation getVirtualInvitation() {
        return virtualInvitation;
    }

    public void setVirtualInvitation(VirtualInvitation virtualInvitation) {
        this.virtualInvitation = virtualInvitation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeParcelable call stores the class name and then the object's own data. A null
        // field is written as null and comes back as null.
        dest.writeParcelable(this.tableOrganizer, flags);
        dest.writeParcelable(this.guestList, flags);
        dest.writeParcelable(this.virtualInvitation, flags);
    }

    public EventManagementToolsDto() {
    }

    /**
     * The order must match writeToParcel: table organizer, guest list, then virtual invitation.
     * Reading in any other order would hand one type's data to another type's CREATOR.
     */
    protected EventManagementToolsDto(Parcel in) {
        this.tableOrganizer = in.readParcelable(TableOrganizer.class.getClassLoader());
        this.guestList = in.readParcelable(GuestList.class.getClassLoader());
        this.virtualInvitation = in.readParcelable(VirtualInvitation.class.getClassLoader());
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor, and allocates typed
     * arrays on request.
     */
    public static final Parcelable.Creator<EventManagementToolsDto> CREATOR = new Parcelable.Creator<EventManagementToolsDto>() {
        @Override
        public EventManagementToolsDto createFromParcel(Parcel source) {
            return new EventManagementToolsDto(source);
        }

        @Override
        public EventManagementToolsDto[] newArray(int size) {
            return new EventManagementToolsDto[size];
        }
    };
}
