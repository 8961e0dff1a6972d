/*
 * Holds three boolean flags, a list of EmployeeCardInfo and one TransferenceOptions object, and
 * moves them through an Android Parcel. writeToParcel writes the flags as bytes, then the typed
 * list, then the nested parcelable. The Parcel constructor, used by CREATOR, reads them in exactly
 * that order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetTransferenceOptionsDto extends AtgAdapterDto implements Parcelable {

    private boolean isEmployee;
    private boolean migratedEvent;
    private boolean isClosingGiftEligible;
    /**
     * Starts null; writeTypedList writes length -1 for null and createTypedArrayList returns null
     * for it, so null is kept across a parcel.
     */
    private List<EmployeeCardInfo> employeeCardInfo = null;
    private TransferenceOptions transferenceOptions;

    public boolean isIsEmployee() {
        return isEmployee;
    }

    public void setIsEmployee(boolean isEmployee) {
        this.isEmployee = isEmployee;
    }

    public boolean isMigratedEvent() {
        return migratedEvent;
    }

    public void setMigratedEvent(boolean migratedEvent) {
        this.migratedEvent = migratedEvent;
    }

    public boolean isIsClosingGiftEligible() {
        return isClosingGiftEligible;
    }

    public void setIsClosingGiftEligible(boolean isClosingGiftEligible) {
        this.isClosingGiftEligible = isClosingGiftEligible;
    }

    public List<EmployeeCardInfo> getEmployeeCardInfo() {
        return employeeCardInfo;
    }

    public void setEmployeeCardInfo(List<EmployeeCardInfo> employeeCardInfo) {
        this.employeeCardInfo = employeeCardInfo;
    }

    public TransferenceOptions getTransferenceOptions() {
        return transferenceOptions;
    }

    public void setTransferenceOptions(TransferenceOptions transferenceOptions) {
        this.transferenceOptions = transferenceOptions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag takes one byte, 1 for true and 0 for false; on read, any non-zero byte counts
        // as true.
        dest.writeByte(this.isEmployee ? (byte) 1 : (byte) 0);
        dest.writeByte(this.migratedEvent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isClosingGiftEligible ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.employeeCardInfo);
        // Stores the class name ahead of the object so readParcelable can rebuild it with
        // TransferenceOptions' class loader; null is allowed.
        dest.writeParcelable(this.transferenceOptions, flags);
    }

    public GetTransferenceOptionsDto() {
    }

    /**
     * Order must mirror writeToParcel: three flag bytes, the list, then the nested object; a
     * mismatch shifts every later read.
     */
    protected GetTransferenceOptionsDto(Parcel in) {
        this.isEmployee = in.readByte() != 0;
        this.migratedEvent = in.readByte() != 0;
        this.isClosingGiftEligible = in.readByte() != 0;
        this.employeeCardInfo = in.createTypedArrayList(EmployeeCardInfo.CREATOR);
        this.transferenceOptions = in.readParcelable(TransferenceOptions.class.getClassLoader());
    }

    public static final Creator<GetTransferenceOptionsDto> CREATOR = new Creator<GetTransferenceOptionsDto>() {
        @Override
        public GetTransferenceOptionsDto createFromParcel(Parcel source) {
            return new GetTransferenceOptionsDto(source);
        }

        @Override
        public GetTransferenceOptionsDto[] newArray(int size) {
            return new GetTransferenceOptionsDto[size];
        }
    };
}
