/*
 * Holds one gift-registry item as shown on screen and lets it travel between Android components as
 * a Parcel. Values go in only through the setters after the no-argument constructor, or through
 * the Parcel constructor. writeToParcel and that constructor copy every field in one fixed
 * sequence, and the two must stay identical. The three nullable Boolean flags each travel as one
 * byte, so that null survives the round trip; the primitive bonusEligibility does not need this.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemDetail implements Parcelable {

    /**
     * The Android framework calls this to rebuild instances when it reads this type back from a
     * Parcel. createFromParcel hands off to the protected Parcel constructor, and newArray only
     * allocates a null-filled array.
     */
    public static final Creator<ItemDetail> CREATOR = new Creator<ItemDetail>() {
        @Override
        public ItemDetail createFromParcel(Parcel in) {
            return new ItemDetail(in);
        }

        @Override
        public ItemDetail[] newArray(int size) {
            return new ItemDetail[size];
        }
    };
    private String displayItemName;
    private String productName;
    private String skuId;
    private String brand;
    private String date;
    private String image;
    private double amount;
    private int quantity;
    private String bonusStatus;
    private String tooltipMessage;
    private String message;
    private boolean bonusEligibility;
    private String mode;
    //para saber si esta chequeado o no
    private Boolean isCheck;
    /**
     * Like isCheck and isExperience, this is a Boolean rather than a boolean. An unset value
     * (null) therefore stays distinct from false, including after parceling.
     */
    private Boolean isCertificate;
    private String address;
    private Boolean isExperience;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getBonusStatus() {
        return bonusStatus;
    }

    public void setBonusStatus(String bonusStatus) {
        this.bonusStatus = bonusStatus;
    }

    public String getTooltipMessage() {
        return tooltipMessage;
    }

    public void setTooltipMessage(String tooltipMessage) {
        this.tooltipMessage = tooltipMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isBonusEligibility() {
        return bonusEligibility;
    }

    public void setBonusEligibility(boolean bonusEligibility) {
        this.bonusEligibility = bonusEligibility;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDisplayItemName() {
        return displayItemName;
    }

    public void setDisplayItemName(String displayItemName) {
        this.displayItemName = displayItemName;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * May return null when the flag was never set. Unboxing the result straight into a boolean
     * would then throw NullPointerException.
     */
    public Boolean getCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public Boolean getCertificate() {
        return isCertificate;
    }

    public void setCertificate(Boolean certificate) {
        isCertificate = certificate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Boolean getExperience() {
        return isExperience;
    }

    public void setExperience(Boolean experience) {
        isExperience = experience;
    }

    /**
     * Fields are written in a sequence that differs from their declaration order (date first,
     * displayItemName near the end). The Parcel constructor reads them in exactly this sequence,
     * so adding, removing or reordering a write needs the same change there, or every later field
     * is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(image);
        dest.writeDouble(amount);
        dest.writeInt(quantity);
        dest.writeString(bonusStatus);
        dest.writeString(brand);
        dest.writeString(tooltipMessage);
        dest.writeString(message);
        // The primitive flag is written as 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (bonusEligibility ? 1 : 0));
        dest.writeString(productName);
        dest.writeString(skuId);
        dest.writeString(displayItemName);
        dest.writeString(mode);
        // Tri-state encoding: null is 0, true is 1 and false is 2. For example, isCheck =
        // Boolean.FALSE writes 2, and the reader maps that back to false because 2 is not 1.
        dest.writeByte((byte) (isCheck == null ? 0 : isCheck ? 1 : 2));
        dest.writeByte((byte) (isCertificate == null ? 0 : isCertificate ? 1 : 2));
        dest.writeString(address);
        dest.writeByte((byte) (isExperience == null ? 0 : isExperience ? 1 : 2));
    }

    /**
     * Leaves every reference field null, amount at 0.0, quantity at 0 and bonusEligibility false
     * until the setters are called.
     */
    public ItemDetail() {
    }

    protected ItemDetail(Parcel in) {
        date = in.readString();
        image = in.readString();
        amount = in.readDouble();
        quantity = in.readInt();
        bonusStatus = in.readString();
        brand = in.readString();
        tooltipMessage = in.readString();
        message = in.readString();
        bonusEligibility = in.readByte() != 0;
        productName = in.readString();
        skuId = in.readString();
        displayItemName = in.readString();
        mode = in.readString();
        byte tmpIsCheck = in.readByte();
        // A 0 byte restores null. Any other byte becomes true only if it equals 1, so the 2
        // written for false comes back as false.
        isCheck = tmpIsCheck == 0 ? null : tmpIsCheck == 1;
        byte tmpIsCertificate = in.readByte();
        isCertificate = tmpIsCertificate == 0 ? null : tmpIsCertificate == 1;
        address = in.readString();
        byte tmpIsExperience = in.readByte();
        isExperience = tmpIsExperience == 0 ? null : tmpIsExperience == 1;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
