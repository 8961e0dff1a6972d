/*
 * Carries a list of guests with their companions plus a pending companion count, parsed by Gson
 * and passed between Android components as a Parcelable. Two static nested types model the list
 * with ids and names only, and each Guestinfo holds a list of Companioninfo. writeToParcel does
 * the writing, and CREATOR does the reading through the protected Parcel constructor, so the two
 * must handle the same fields in the same order. Only the two fields declared here are written to
 * the parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetListNotApprovedDto extends AtgAdapterDto implements Parcelable {

    /**
     * This is left null when the JSON has no guestInfo key. The Parcel constructor, by contrast,
     * always assigns a new list.
     */
    @SerializedName("guestInfo")
    @Expose
    private List<Guestinfo> guestInfo  ;
    @SerializedName("pendingCompanionsCount")
    @Expose
    private Integer pendingCompanionsCount;

    public List<Guestinfo> getGuestinfo() {
        return guestInfo;
    }

    public void setGuestinfo(List<Guestinfo> guestInfo) {
        this.guestInfo = guestInfo;
    }

    public Integer getPendingcompanionscount() {
        return pendingCompanionsCount;
    }

    public void setPendingcompanionscount(Integer pendingCompanionsCount) {
        this.pendingCompanionsCount = pendingCompanionsCount;
    }






    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel passes the
     * parcel to the protected constructor.
     */
    public static final Creator<GetListNotApprovedDto> CREATOR = new Creator<GetListNotApprovedDto>() {
        @Override
        public GetListNotApprovedDto createFromParcel(Parcel in) {
            return new GetListNotApprovedDto(in);
        }

        @Override
        public GetListNotApprovedDto[] newArray(int size) {
            return new GetListNotApprovedDto[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }



    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeList writes the size and then each element through writeValue; Guestinfo is
        // Serializable, so each element and its Companioninfo list go through Java serialization.
        // A null list is written as size -1, which readList treats as no elements, so it comes
        // back as an empty list rather than null.
        parcel.writeList(this.guestInfo);
        // writeValue tags the value's type, so a null count survives the round trip as null. The
        // reader must call readValue after readList to match this order.
        parcel.writeValue(this.pendingCompanionsCount);
    }


    public GetListNotApprovedDto() {
    }


    protected GetListNotApprovedDto(Parcel in) {
        // A fresh list is needed here because readList appends into the list passed to it rather
        // than returning one.
        this.guestInfo = new ArrayList<Guestinfo>();
        in.readList(this.guestInfo, GuestInfo.class.getClassLoader());
        // The cast is from Object, because readValue returns whatever type its tag says was
        // written.
        this.pendingCompanionsCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }





    /**
     * A companion entry inside Guestinfo with an id and names only. It is Serializable so that it
     * can travel inside a parceled Guestinfo.
     */
    public static class Companioninfo implements Serializable {

        public String getCompanionid() {
            return companionId;
        }

        public void setCompanionid(String companionId) {
            this.companionId = companionId;
        }

        @SerializedName("companionId")
        @Expose
        private String companionId;


        public String getLastname() {
            return lastName;
        }

        public void setLastname(String lastName) {
            this.lastName = lastName;
        }

        public String getFirstname() {
            return firstName;
        }

        public void setFirstname(String firstName) {
            this.firstName = firstName;
        }

        @SerializedName("lastName")
        @Expose
        private String lastName;


        @SerializedName("firstName")
        @Expose
        private String firstName;
    }

    /**
     * A guest entry for this response, lighter than the top-level GuestInfo class: it keeps only
     * the id, names and companions.
     */
    public static class Guestinfo implements Serializable {

        public String getGuestid() {
            return guestId;
        }

        public void setGuestid(String guestId) {
            this.guestId = guestId;
        }

        @SerializedName("guestId")
        @Expose
        private String guestId;

        public List<Companioninfo> getCompanioninfo() {
            return companionInfo;
        }

        public void setCompanioninfo(List<Companioninfo> companionInfo) {
            this.companionInfo = companionInfo;
        }

        @SerializedName("companionInfo")
        @Expose
        private List<Companioninfo> companionInfo;

        public String getLastname() {
            return lastName;
        }

        public void setLastname(String lastName) {
            this.lastName = lastName;
        }

        public String getFirstname() {
            return firstName;
        }

        public void setFirstname(String firstName) {
            this.firstName = firstName;
        }

        @SerializedName("lastName")
        @Expose
        private String lastName;


        @SerializedName("firstName")
        @Expose
        private String firstName;

    }

}
