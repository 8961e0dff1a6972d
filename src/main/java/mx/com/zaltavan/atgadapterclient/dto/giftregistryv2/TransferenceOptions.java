/*
 * Describes the choices offered for a transfer: six lists (available wallets, transfer methods,
 * available cards, saved cards, saved wallets and bank names) plus four amounts for the
 * transferable total and the bonus. It is a Parcelable so the whole set can be passed between
 * Android components. writeToParcel and the Parcel constructor walk the same ten fields in the
 * same order, the six typed lists first and then the four doubles. Getters and setters store and
 * return references with no checks.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TransferenceOptions implements Parcelable {

    /**
     * Each list starts null and stays null after a parcel round trip, because writeTypedList
     * records null as a missing list and createTypedArrayList returns null for it; an empty list
     * comes back empty.
     */
    private List<AvailableWalletsInfo> availableWalletsInfo = null;
    private List<TransferenceMethod> transferenceMethods = null;
    private List<AvailableCardsInfo> availableCardsInfo = null;
    private List<SavedCardsInfo> savedCardsInfo = null;
    private List<SavedWalletsInfo> savedWalletsInfo = null;
    private List<AvailableBankName> availableBankNames = null;
    /**
     * The four amounts are doubles with no rounding, range or sign checks, so any value set here
     * is written and read back exactly.
     */
    private double transferableAmount;
    private double bonusPercentage;
    private double bonusAmount;
    private double maxEligibleBonusAmount;

    public List<AvailableWalletsInfo> getAvailableWalletsInfo() {
        return availableWalletsInfo;
    }

    public void setAvailableWalletsInfo(List<AvailableWalletsInfo> availableWalletsInfo) {
        this.availableWalletsInfo = availableWalletsInfo;
    }

    public List<TransferenceMethod> getTransferenceMethods() {
        return transferenceMethods;
    }

    public void setTransferenceMethods(List<TransferenceMethod> transferenceMethods) {
        this.transferenceMethods = transferenceMethods;
    }

    public List<AvailableCardsInfo> getAvailableCardsInfo() {
        return availableCardsInfo;
    }

    public void setAvailableCardsInfo(List<AvailableCardsInfo> availableCardsInfo) {
        this.availableCardsInfo = availableCardsInfo;
    }

    public List<SavedCardsInfo> getSavedCardsInfo() {
        return savedCardsInfo;
    }

    public void setSavedCardsInfo(List<SavedCardsInfo> savedCardsInfo) {
        this.savedCardsInfo = savedCardsInfo;
    }

    public List<SavedWalletsInfo> getSavedWalletsInfo() {
        return savedWalletsInfo;
    }

    public void setSavedWalletsInfo(List<SavedWalletsInfo> savedWalletsInfo) {
        this.savedWalletsInfo = savedWalletsInfo;
    }

    public List<AvailableBankName> getAvailableBankNames() {
        return availableBankNames;
    }

    public void setAvailableBankNames(List<AvailableBankName> availableBankNames) {
        this.availableBankNames = availableBankNames;
    }

    public double getTransferableAmount() {
        return transferableAmount;
    }

    public void setTransferableAmount(double transferableAmount) {
        this.transferableAmount = transferableAmount;
    }

    public double getBonusPercentage() {
        return bonusPercentage;
    }

    public void setBonusPercentage(double bonusPercentage) {
        this.bonusPercentage = bonusPercentage;
    }

    public double getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(double bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public double getMaxEligibleBonusAmount() {
        return maxEligibleBonusAmount;
    }

    public void setMaxEligibleBonusAmount(double maxEligibleBonusAmount) {
        this.maxEligibleBonusAmount = maxEligibleBonusAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. Adding, removing or reordering a field
        // means changing the constructor below in exactly the same way, or every later value is
        // read from the wrong position.
        dest.writeTypedList(this.availableWalletsInfo);
        dest.writeTypedList(this.transferenceMethods);
        dest.writeTypedList(this.availableCardsInfo);
        dest.writeTypedList(this.savedCardsInfo);
        dest.writeTypedList(this.savedWalletsInfo);
        dest.writeTypedList(this.availableBankNames);
        dest.writeDouble(this.transferableAmount);
        dest.writeDouble(this.bonusPercentage);
        dest.writeDouble(this.bonusAmount);
        dest.writeDouble(this.maxEligibleBonusAmount);
    }

    public TransferenceOptions() {
    }

    protected TransferenceOptions(Parcel in) {
        // Each typed list needs its element type's CREATOR, and that CREATOR must read each
        // element exactly as the element's writeToParcel wrote it, since elements are stored
        // without type tags.
        this.availableWalletsInfo = in.createTypedArrayList(AvailableWalletsInfo.CREATOR);
        this.transferenceMethods = in.createTypedArrayList(TransferenceMethod.CREATOR);
        this.availableCardsInfo = in.createTypedArrayList(AvailableCardsInfo.CREATOR);
        this.savedCardsInfo = in.createTypedArrayList(SavedCardsInfo.CREATOR);
        this.savedWalletsInfo = in.createTypedArrayList(SavedWalletsInfo.CREATOR);
        this.availableBankNames = in.createTypedArrayList(AvailableBankName.CREATOR);
        // The doubles follow the six lists, so they read correctly only after every list before
        // them has been consumed in full.
        this.transferableAmount = in.readDouble();
        this.bonusPercentage = in.readDouble();
        this.bonusAmount = in.readDouble();
        this.maxEligibleBonusAmount = in.readDouble();
    }

    public static final Parcelable.Creator<TransferenceOptions> CREATOR = new Parcelable.Creator<TransferenceOptions>() {
        @Override
        public TransferenceOptions createFromParcel(Parcel source) {
            return new TransferenceOptions(source);
        }

        @Override
        public TransferenceOptions[] newArray(int size) {
            return new TransferenceOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
