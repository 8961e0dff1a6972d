package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class EmployeeCardInfo implements Parcelable {

    @SerializedName("selected")
    private boolean selected;
    @SerializedName("accountHolderName")
    private String accountHolderName;
    @SerializedName("accountId")
    private String accountId;
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("accountNumber")
    private String accountNumber;

    public EmployeeCardInfo() {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    protected EmployeeCardInfo(Parcel in) {
        selected = in.readByte() != 0;
        accountHolderName = in.readString();
        accountId = in.readString();
        accountName = in.readString();
        accountNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(accountHolderName);
        dest.writeString(accountId);
        dest.writeString(accountName);
        dest.writeString(accountNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EmployeeCardInfo> CREATOR = new Creator<EmployeeCardInfo>() {
        @Override
        public EmployeeCardInfo createFromParcel(Parcel in) {
            return new EmployeeCardInfo(in);
        }

        @Override
        public EmployeeCardInfo[] newArray(int size) {
            return new EmployeeCardInfo[size];
        }
    };
}
