/*
 * Holds the data gathered on the early-withdrawal screens and turns it into the request parameters
 * for submitting a transfer. Screens fill it through the setters and pass it between them as a
 * Parcelable. generateParams then uses type to choose which fields go into a
 * SubmitTransferenceParams. It fixes the commission at ".00" and sends the label "Closing Gift" as
 * the wallet type when the call is not for a gift. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and both store the two enums as ordinals.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyselecttype.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.AvailableWalletsInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OpenAddressInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.SkuInfoOpening;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.SubmitTransferenceParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.TransferenceOptionsParams;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.AbstractModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.withdrawalwallet.WithdrawType;

public class SubmitTransferenceModel extends AbstractModel implements Parcelable {
    private String eventId;
    private String eventOwnerId;
    /**
     * Chooses the branch in generateParams, so it must be set before that call; switching on a
     * null enum throws NullPointerException.
     */
    private WithdrawType type;
    private String approverId;
    private String walletOrEmployeeIdentifierId;
    private String walletOrEmployeeCardAmount;
    private String cardOrBankIdentifierId;
    private String paymentType;
    private String bankName;
    private String accountName;
    private String walletType;
    private String walletHolderName;
    private String cardOrBankAmount;
    private double bonusAmount;
    private String commissionAmount;
    private String walletCommissionAmount;
    private String walletNumber;
    private String number;
    private double totalAmount;
    private String remarks;
    /**
     * This field goes into the parcel, but generateParams does not read it; the SKU list it sends
     * is built from gift instead.
     */
    private String skus;
    /**
     * This field goes into the parcel, but generateParams ignores it and sets the store option
     * from whether addressGift is null.
     */
    private boolean selectedStoreOption;
    private String selectedAddressId;
    /**
     * Both branches of generateParams send its getType() value as the params type, so it must be
     * non-null before that call.
     */
    private TransferenceOptionsParams.TransferenceType submitType;
    private String ownerName;
    private String transactionDate;
    private AvailableWalletsInfo availableWalletsInfo;
    private OpenAddressInfo addressGift;
    private SkuInfoOpening gift;

    public SubmitTransferenceModel() {
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventOwnerId() {
        return eventOwnerId;
    }

    public void setEventOwnerId(String eventOwnerId) {
        this.eventOwnerId = eventOwnerId;
    }

    public WithdrawType getType() {
        return type;
    }

    public void setType(WithdrawType type) {
        this.type = type;
    }

    public void setWalletOrEmployeeIdentifierId(String walletOrEmployeeIdentifierId) {
        this.walletOrEmployeeIdentifierId = walletOrEmployeeIdentifierId;
    }

    public String getWalletOrEmployeeCardAmount() {
        return walletOrEmployeeCardAmount;
    }

    public void setWalletOrEmployeeCardAmount(String walletOrEmployeeCardAmount) {
        this.walletOrEmployeeCardAmount = walletOrEmployeeCardAmount;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public double getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(double bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public void setWalletCommissionAmount(String walletCommissionAmount) {
        this.walletCommissionAmount = walletCommissionAmount;
    }

    public String getWalletNumber() {
        return walletNumber;
    }

    public void setWalletNumber(String walletNumber) {
        this.walletNumber = walletNumber;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public TransferenceOptionsParams.TransferenceType getSubmitType() {
        return submitType;
    }

    public void setSubmitType(TransferenceOptionsParams.TransferenceType submitType) {
        this.submitType = submitType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public AvailableWalletsInfo getAvailableWalletsInfo() {
        return availableWalletsInfo;
    }

    public void setAvailableWalletsInfo(AvailableWalletsInfo availableWalletsInfo) {
        this.availableWalletsInfo = availableWalletsInfo;
    }

    public boolean isSelectedStoreOption() {
        return selectedStoreOption;
    }

    public void setSelectedStoreOption(boolean selectedStoreOption) {
        this.selectedStoreOption = selectedStoreOption;
    }

    public OpenAddressInfo getAddressGift() {
        return addressGift;
    }

    public void setAddressGift(OpenAddressInfo addressGift) {
        this.addressGift = addressGift;
    }

    public SkuInfoOpening getGift() {
        return gift;
    }

    public void setGift(SkuInfoOpening gift) {
        this.gift = gift;
    }

    /**
     * Builds the request for the current type; a type with no case here returns params with
     * nothing set. The EMPLOYEE branch sends only the event, amount, identifier and wallet-type
     * fields, while ORDINARY also sends the bonus, wallet number, SKU JSON and address choice.
     */
    public SubmitTransferenceParams generateParams(boolean isGift) {
        SubmitTransferenceParams params = new SubmitTransferenceParams();
        switch (type) {
            case EMPLOYEE:
                params.setEventId(eventId);
                params.setEventOwnerId(eventOwnerId);
                params.setType(submitType.getType());
                if (isGift) {
                    params.setWalletType(this.walletType);
                } else {
                    // Outside the gift flow the fixed label "Closing Gift" is sent instead of
                    // walletType.
                    params.setWalletType("Closing Gift");
                }
                params.setWalletOrEmployeeCardAmount(walletOrEmployeeCardAmount);
                params.setTotalAmount(totalAmount);
                params.setWalletOrEmployeeIdentifierId(walletOrEmployeeIdentifierId);
                // The commission is sent as the literal ".00" in both branches, and
                // walletCommissionAmount is not used.
                params.setWalletCommissionAmount(".00");
                break;
            case ORDINARY:
                params.setEventId(eventId);
                params.setEventOwnerId(eventOwnerId);
                params.setType(submitType.getType());
                params.setWalletOrEmployeeIdentifierId(walletOrEmployeeIdentifierId);
                params.setWalletOrEmployeeCardAmount(walletOrEmployeeCardAmount);
                if (isGift) {
                    // Removes the "(Sin comisión)" marker from the shared AvailableWalletsInfo
                    // object itself, so the change lasts beyond this call; e.g. "Wallet (Sin
                    // comisión)" becomes "Wallet", and a second call finds nothing to remove.
                    if (availableWalletsInfo != null && availableWalletsInfo.getAccountName().contains("(Sin comisión)")) {
                        availableWalletsInfo.setAccountName(availableWalletsInfo.getAccountName().replace("(Sin comisión)", "").trim());
                    }
                    // With no wallet info, the wallet type is sent as an empty string.
                    params.setWalletType(availableWalletsInfo != null ? availableWalletsInfo.getAccountName() : "");
                } else {
                    params.setWalletType("Closing Gift");
                }
                params.setBonusAmount(bonusAmount);
                params.setWalletCommissionAmount(".00");
                params.setWalletNumber(walletNumber);
                params.setTotalAmount(totalAmount);
                params.setSkus(getSkus(gift));
                // The store option is true exactly when no delivery address was chosen, and in
                // that case the address id on the next line is null.
                params.setSelectedStoreOption(addressGift != null ? false : true);
                params.setSelectedAddressId(getAddressId(addressGift));
                break;
        }
        return params;
    }

    /**
     * Wraps the single SKU id in a JSON array through Gson, e.g. id 1234 gives ["1234"]; with no
     * gift the result is null.
     */
    private String getSkus(SkuInfoOpening gift) {
        if (gift != null) {
            ArrayList<String> skus = new ArrayList<>();
            skus.add(gift.getSkuId());
            Gson gson = new Gson();
            return gson.toJson(skus);
        }
        return null;
    }

    /**
     * Returns null when there is no address, so ORDINARY requests without one send a null address
     * id.
     */
    private String getAddressId(OpenAddressInfo openAddressInfo) {
        if (openAddressInfo != null) {
            return openAddressInfo.getAddressId();
        }
        return null;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read, in the same order, in the Parcel constructor. A
        // field added, removed or moved must change in both places, or every later field is read
        // from the wrong position.
        dest.writeString(this.eventId);
        dest.writeString(this.eventOwnerId);
        // Enums are stored by ordinal, with -1 for null, so WithdrawType must declare its
        // constants in the same order when the parcel is read.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.approverId);
        dest.writeString(this.walletOrEmployeeIdentifierId);
        dest.writeString(this.walletOrEmployeeCardAmount);
        dest.writeString(this.cardOrBankIdentifierId);
        dest.writeString(this.paymentType);
        dest.writeString(this.bankName);
        dest.writeString(this.accountName);
        dest.writeString(this.walletType);
        dest.writeString(this.walletHolderName);
        dest.writeString(this.cardOrBankAmount);
        dest.writeDouble(this.bonusAmount);
        dest.writeString(this.commissionAmount);
        dest.writeString(this.walletCommissionAmount);
        dest.writeString(this.walletNumber);
        dest.writeString(this.number);
        dest.writeDouble(this.totalAmount);
        dest.writeString(this.remarks);
        dest.writeString(this.skus);
        // The boolean is written as a byte: 1 for true, 0 for false.
        dest.writeByte(this.selectedStoreOption ? (byte) 1 : (byte) 0);
        dest.writeString(this.selectedAddressId);
        dest.writeInt(this.submitType == null ? -1 : this.submitType.ordinal());
        dest.writeString(this.ownerName);
        dest.writeString(this.transactionDate);
        // Nested objects are written through their own Parcelable code, and null values are
        // allowed.
        dest.writeParcelable(this.availableWalletsInfo, flags);
        dest.writeParcelable(this.addressGift, flags);
        dest.writeParcelable(this.gift, flags);
    }

    /**
     * Rebuilds the model by reading the fields in the order writeToParcel wrote them.
     */
    protected SubmitTransferenceModel(Parcel in) {
        this.eventId = in.readString();
        this.eventOwnerId = in.readString();
        int tmpType = in.readInt();
        // -1 becomes null again; any other value indexes values(), so an ordinal beyond the
        // current constants throws ArrayIndexOutOfBoundsException.
        this.type = tmpType == -1 ? null : WithdrawType.values()[tmpType];
        this.approverId = in.readString();
        this.walletOrEmployeeIdentifierId = in.readString();
        this.walletOrEmployeeCardAmount = in.readString();
        this.cardOrBankIdentifierId = in.readString();
        this.paymentType = in.readString();
        this.bankName = in.readString();
        this.accountName = in.readString();
        this.walletType = in.readString();
        this.walletHolderName = in.readString();
        this.cardOrBankAmount = in.readString();
        this.bonusAmount = in.readDouble();
        this.commissionAmount = in.readString();
        this.walletCommissionAmount = in.readString();
        this.walletNumber = in.readString();
        this.number = in.readString();
        this.totalAmount = in.readDouble();
        this.remarks = in.readString();
        this.skus = in.readString();
        this.selectedStoreOption = in.readByte() != 0;
        this.selectedAddressId = in.readString();
        int tmpTransferenceOptionsParamsType = in.readInt();
        this.submitType = tmpTransferenceOptionsParamsType == -1 ? null : TransferenceOptionsParams.TransferenceType.values()[tmpTransferenceOptionsParamsType];
        this.ownerName = in.readString();
        this.transactionDate = in.readString();
        // Each nested type's class loader lets the framework find that type's CREATOR.
        this.availableWalletsInfo = in.readParcelable(AvailableWalletsInfo.class.getClassLoader());
        this.addressGift = in.readParcelable(OpenAddressInfo.class.getClassLoader());
        this.gift = in.readParcelable(SkuInfoOpening.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild the model from a Parcel and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<SubmitTransferenceModel> CREATOR = new Parcelable.Creator<SubmitTransferenceModel>() {
        @Override
        public SubmitTransferenceModel createFromParcel(Parcel source) {
            return new SubmitTransferenceModel(source);
        }

        @Override
        public SubmitTransferenceModel[] newArray(int size) {
            return new SubmitTransferenceModel[size];
        }
    };
}
