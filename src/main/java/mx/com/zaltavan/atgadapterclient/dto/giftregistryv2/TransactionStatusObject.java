/*
 * Holds a transaction status result (an email address, a save-button flag, Monedero account info,
 * bank or card info and a list of closing gift details) and lets it cross Android component
 * boundaries as a Parcelable. writeToParcel and the protected Parcel constructor must handle the
 * fields in the same order. convertToPdfObject derives a smaller, non-Parcelable
 * TransactionStatusPdfObject from an instance.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TransactionStatusObject implements Parcelable {

    private String emailAddress;
    private boolean enableSaveButton;
    private MonederoAccountInfo monederoAccountInfo;
    private BankOrCardInfo bankOrCardInfo;
    /**
     * Starts null. writeTypedList and createTypedArrayList keep a null list as null after a parcel
     * round trip, while an empty list comes back as an empty ArrayList.
     */
    private List<ClosingGiftDetail> closingGiftDetails = null;

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public boolean isEnableSaveButton() {
        return enableSaveButton;
    }

    public void setEnableSaveButton(boolean enableSaveButton) {
        this.enableSaveButton = enableSaveButton;
    }

    public MonederoAccountInfo getMonederoAccountInfo() {
        return monederoAccountInfo;
    }

    public void setMonederoAccountInfo(MonederoAccountInfo monederoAccountInfo) {
        this.monederoAccountInfo = monederoAccountInfo;
    }

    public BankOrCardInfo getBankOrCardInfo() {
        return bankOrCardInfo;
    }

    public void setBankOrCardInfo(BankOrCardInfo bankOrCardInfo) {
        this.bankOrCardInfo = bankOrCardInfo;
    }

    public List<ClosingGiftDetail> getClosingGiftDetails() {
        return closingGiftDetails;
    }

    public void setClosingGiftDetails(List<ClosingGiftDetail> closingGiftDetails) {
        this.closingGiftDetails = closingGiftDetails;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.emailAddress);
        // The flag is stored as a single byte, 1 for true and 0 for false; the constructor treats
        // any non-zero byte as true.
        dest.writeByte(this.enableSaveButton ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.monederoAccountInfo, flags);
        dest.writeParcelable(this.bankOrCardInfo, flags);
        dest.writeTypedList(this.closingGiftDetails);
    }

    public TransactionStatusObject() {
    }

    protected TransactionStatusObject(Parcel in) {
        this.emailAddress = in.readString();
        this.enableSaveButton = in.readByte() != 0;
        this.monederoAccountInfo = in.readParcelable(MonederoAccountInfo.class.getClassLoader());
        this.bankOrCardInfo = in.readParcelable(BankOrCardInfo.class.getClassLoader());
        // Elements are rebuilt through ClosingGiftDetail.CREATOR without type tags, so it must
        // read exactly what each element's writeToParcel wrote.
        this.closingGiftDetails = in.createTypedArrayList(ClosingGiftDetail.CREATOR);
    }

    public static final Creator<TransactionStatusObject> CREATOR = new Creator<TransactionStatusObject>() {
        @Override
        public TransactionStatusObject createFromParcel(Parcel source) {
            return new TransactionStatusObject(source);
        }

        @Override
        public TransactionStatusObject[] newArray(int size) {
            return new TransactionStatusObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies only the email address and a converted Monedero account info into the PDF object;
     * enableSaveButton, bankOrCardInfo and closingGiftDetails are not carried over. obj must not
     * be null because its fields are read directly, and its Monedero info is handed to
     * MonederoAccountInfo.convertToPdf as is, even when null.
     */
    public static TransactionStatusPdfObject convertToPdfObject(TransactionStatusObject obj) {
        TransactionStatusPdfObject pdf = new TransactionStatusPdfObject();
        pdf.setCurrTime("");
        pdf.setEmailAddress(obj.emailAddress);
        pdf.setMonederoAccountInfo(MonederoAccountInfo.convertToPdf(obj.monederoAccountInfo));
        return pdf;
    }
}
