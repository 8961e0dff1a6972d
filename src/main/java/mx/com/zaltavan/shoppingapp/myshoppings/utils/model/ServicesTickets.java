/*
 * Carries the status, description, ticket id, closed flag and in-process count of a purchase's
 * service tickets, and lets them pass between Android components as a Parcel. writeToParcel and
 * the Parcel constructor must handle the fields in the same order: the int, two strings, the flag
 * byte, then the id string. CREATOR is what Android uses to rebuild instances.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ServicesTickets implements Parcelable{

    private String status;
    private String servicesStatusDescription;
    private String siebelTicketId;
    /**
     * This is a boxed Boolean. writeToParcel writes null as false.
     */
    private Boolean servicesClosedTickets;
    private int servicesTicketsInProcess;


    /**
     * Empty constructor, so an instance can be filled through the setters.
     */
    public ServicesTickets(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and reordering either side
     * would put values in the wrong fields. A byte of 0 becomes false, so the flag is never null
     * after a round trip.
     */
    protected ServicesTickets(Parcel in) {
        servicesTicketsInProcess = in.readInt();
        status = in.readString();
        servicesStatusDescription = in.readString();
        servicesClosedTickets = in.readByte() != 0;
        siebelTicketId = in.readString();
    }

    public void setServicesTicketsInProcess(int servicesTicketsInProcess) {
        this.servicesTicketsInProcess = servicesTicketsInProcess;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServicesStatusDescription() {
        return servicesStatusDescription;
    }

    public void setServicesStatusDescription(String servicesStatusDescription) {
        this.servicesStatusDescription = servicesStatusDescription;
    }

    /**
     * This setter takes a primitive, so it never leaves the flag null.
     */
    public void setServicesClosedTickets(boolean servicesTicketOpen) {
        this.servicesClosedTickets = servicesTicketOpen;
    }

    public void setSiebelTicketId(String siebelTicketOnServices) {
        this.siebelTicketId = siebelTicketOnServices;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(servicesTicketsInProcess);
        parcel.writeString(status);
        parcel.writeString(servicesStatusDescription);
        parcel.writeByte((byte) (Boolean.TRUE.equals(servicesClosedTickets) ? 1 : 0));
        parcel.writeString(siebelTicketId);
    }

    public static final Creator<ServicesTickets> CREATOR = new Creator<ServicesTickets>() {
        @Override
        public ServicesTickets createFromParcel(Parcel in) {
            return new ServicesTickets(in);
        }

        @Override
        public ServicesTickets[] newArray(int size) {
            return new ServicesTickets[size];
        }
    };
}
