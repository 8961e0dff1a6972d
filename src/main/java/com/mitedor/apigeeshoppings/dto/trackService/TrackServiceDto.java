/*
 * Carries the state of one tracked service ticket and lets it travel between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor write and read the same fields in the
 * same order, and CREATOR is how Android rebuilds an instance from a Parcel. Only scalar fields
 * are parcelled: notes, both survey maps, the ticket details and the cancellation reasons come
 * back null after a round trip. Only service date, time slot and current status can be changed
 * after construction.
 */
package com.mitedor.apigeeshoppings.dto.trackService;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;
import com.mitedor.apigeeshoppings.dto.listServices.DetailTicket;

import java.util.HashMap;
import java.util.List;

public class TrackServiceDto extends ApigeeAdapterDto implements Parcelable {
    private String serviceDoneBy;
    private String ticketId;
    private String siebelTicketId;
    private String currentStatus;
    private String serviceDate;
    private String serviceTimeSlot;
    private List<Note> notes;
    private Boolean canCancel;
    private Boolean canEdit;
    private Boolean surveyCompleted;
    /**
     * The survey and cancellation maps are exposed as the same HashMap instances, so a caller's
     * changes show here. None of them is written to the Parcel.
     */
    private HashMap<String, String> surveySubquestionDetractor;
    private HashMap<String, String> surveySubquestionRegular;
    private DetailTicket serviceTicketDetails;
    private HashMap<String, String> cancellationReasons;
    private Boolean canReshedule;
    private String ticketSubStatus;
    private String ticketSubMotSol;
    private String brand;
    private String serviceNumber;
    private String departmentId;
    private String serviceType;

    public String getServiceDoneBy() {
        return serviceDoneBy;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getSiebelTicketId() {
        return siebelTicketId;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getServiceTimeSlot() {
        return serviceTimeSlot;
    }

    public List<Note> getNotes() {
        return notes;
    }

    public Boolean isCanCancel() {
        return canCancel;
    }

    public Boolean isCanEdit() {
        return canEdit;
    }

    public Boolean isSurveyCompleted() {
        return surveyCompleted;
    }

    public HashMap<String, String> getSurveySubquestionDetractor() {
        return surveySubquestionDetractor;
    }

    public HashMap<String, String> getSurveySubquestionRegular() {
        return surveySubquestionRegular;
    }

    public DetailTicket getServiceTicketDetails() {
        return serviceTicketDetails;
    }

    public HashMap<String, String> getCancellationReasons() {
        return cancellationReasons;
    }

    public Boolean isCanReshedule() {
        return canReshedule;
    }

    public String getTicketSubStatus() {
        return ticketSubStatus;
    }

    public String getTicketSubMotSol() {
        return ticketSubMotSol;
    }

    public String getBrand() {
        return brand;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public void setServiceTimeSlot(String serviceTimeSlot) {
        this.serviceTimeSlot = serviceTimeSlot;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getServiceType() {
        // Requires serviceType to be non-null, since equalsIgnoreCase is called on it. Either
        // spelling, with or without the accent and in any case, maps to the fixed value returned
        // here, so "REPARACIÓN" and "Reparacion" give the same result. Any other value is returned
        // unchanged.
        if (serviceType.equalsIgnoreCase("reparacion") || serviceType.equalsIgnoreCase("reparación")) return "repracion";
        return serviceType;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The write order here must stay identical to the read order in the Parcel constructor,
        // since a Parcel keeps no field names. Adding, removing or moving one write without the
        // matching read shifts every later field.
        dest.writeString(serviceDoneBy);
        dest.writeString(ticketId);
        dest.writeString(siebelTicketId);
        dest.writeString(currentStatus);
        dest.writeString(serviceDate);
        dest.writeString(serviceTimeSlot);
        // Each Boolean is written as one byte, 1 if true and 0 otherwise, so a null flag is
        // written as 0, and after reading back a flag is never null.
        dest.writeByte((byte) (Boolean.TRUE.equals(canCancel) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(canEdit) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(surveyCompleted) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(canReshedule) ? 1 : 0));
        dest.writeString(ticketSubStatus);
        dest.writeString(ticketSubMotSol);
        dest.writeString(brand);
        dest.writeString(serviceNumber);
        dest.writeString(departmentId);
        dest.writeString(serviceType);

    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild parcelled instances;
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<TrackServiceDto> CREATOR = new Parcelable.Creator<TrackServiceDto>() {

        public TrackServiceDto createFromParcel(Parcel in) {
            return new TrackServiceDto(in);
        }

        public TrackServiceDto[] newArray(int size) {
            return new TrackServiceDto[size];
        }
    };

    /**
     * Reads fields back in the exact order writeToParcel wrote them, so the four flag bytes are
     * read between serviceTimeSlot and ticketSubStatus, where they were written.
     */
    protected TrackServiceDto(Parcel in) {
        serviceDoneBy = in.readString();
        ticketId = in.readString();
        siebelTicketId = in.readString();
        currentStatus = in.readString();
        serviceDate = in.readString();
        serviceTimeSlot = in.readString();
        canCancel = in.readByte() != 0;
        canEdit = in.readByte() != 0;
        surveyCompleted = in.readByte() != 0;
        canReshedule = in.readByte() != 0;
        ticketSubStatus = in.readString();
        ticketSubMotSol = in.readString();
        brand = in.readString();
        serviceNumber = in.readString();
        departmentId = in.readString();
        serviceType = in.readString();
    }

}
