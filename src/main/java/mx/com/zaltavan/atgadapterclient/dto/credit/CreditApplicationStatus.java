/*
 * Holds a credit application's status, account number, folio number, date and client name as five
 * strings filled from JSON keys of the same names. It also travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must stay in step, and CREATOR is what the
 * platform calls to rebuild an instance.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CreditApplicationStatus extends AtgAdapterDto implements Parcelable {

    @SerializedName("applicationStatus")
    private String applicationStatus;
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("folioNumber")
    private String folioNumber;
    @SerializedName("applicationDate")
    private String applicationDate;
    @SerializedName("clientName")
    private String clientName;

    public String getApplicationStatus() {
        return applicationStatus;
    }

    public void setApplicationStatus(String applicationStatus) {
        this.applicationStatus = applicationStatus;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getFolioNumber() {
        return folioNumber;
    }

    public void setFolioNumber(String folioNumber) {
        this.folioNumber = folioNumber;
    }

    public String getApplicationDate() {
        return applicationDate;
    }

    public void setApplicationDate(String applicationDate) {
        this.applicationDate = applicationDate;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }


    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings go out in a fixed order that the Parcel constructor reads back one for one.
        // Adding, removing or reordering a field here without the same change there shifts every
        // later value. A null field is written as null and read back as null.
        dest.writeString(this.applicationStatus);
        dest.writeString(this.accountNumber);
        dest.writeString(this.folioNumber);
        dest.writeString(this.applicationDate);
        dest.writeString(this.clientName);
    }

    public CreditApplicationStatus() {
    }

    protected CreditApplicationStatus(Parcel in) {
        // Nothing beyond these five declared fields is read or written, so a copy rebuilt through
        // CREATOR carries only them.
        this.applicationStatus = in.readString();
        this.accountNumber = in.readString();
        this.folioNumber = in.readString();
        this.applicationDate = in.readString();
        this.clientName = in.readString();
    }

    public static final Parcelable.Creator<CreditApplicationStatus> CREATOR = new Parcelable.Creator<CreditApplicationStatus>() {
        @Override
        public CreditApplicationStatus createFromParcel(Parcel source) {
            return new CreditApplicationStatus(source);
        }

        @Override
        public CreditApplicationStatus[] newArray(int size) {
            return new CreditApplicationStatus[size];
        }
    };
}
