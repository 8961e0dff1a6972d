/*
 * Holds a saved debit card's ids, number, bin, brand, issuing, nature, sync and register data,
 * nickname and vpl contact fields. All of them are Strings except accountBlocked, the one boolean.
 * The full card number is stored, while getCardNumber hands out only a masked form. writeToParcel
 * and the Parcel constructor move the eighteen values in one shared order, and CREATOR rebuilds
 * instances from that order.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import android.os.Parcel;
import android.os.Parcelable;

public class DebitCard implements Parcelable {

    private String type;
    private String customerId;
    private String cardId;
    private String cardNumber;
    private String bin;
    private String cardType;
    private String brand;
    private String issuing;
    private String nature;
    private String repositoryId;
    /**
     * deleted and isDefault are held as Strings, not booleans, and they go through the parcel as
     * strings.
     */
    private String deleted;
    private String lastAtgSync;
    private String isDefault;
    private boolean accountBlocked;
    private String registerDate;
    private String nickname;
    private String vplEmail;
    private String vplPhone;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    // Masked number: "*" followed by the last four digits
    public String getCardNumber() {
        // Takes the characters from length-4 up to length. For example, "4111111111111111" has 16
        // characters, so indices 12 to 16 are taken and "*1111" is returned. The stored number
        // must be non-null and at least four characters long: null throws NullPointerException,
        // and a shorter string throws StringIndexOutOfBoundsException.
        return "*" +
                cardNumber.subSequence(
                        cardNumber.length() - 4,
                        cardNumber.length()
                ).toString();
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBin() {
        return bin;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getIssuing() {
        return issuing;
    }

    public void setIssuing(String issuing) {
        this.issuing = issuing;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(String repositoryId) {
        this.repositoryId = repositoryId;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getLastAtgSync() {
        return lastAtgSync;
    }

    public void setLastAtgSync(String lastAtgSync) {
        this.lastAtgSync = lastAtgSync;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isAccountBlocked() {
        return accountBlocked;
    }

    public void setAccountBlocked(boolean accountBlocked) {
        this.accountBlocked = accountBlocked;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getVplEmail() {
        return vplEmail;
    }

    public void setVplEmail(String vplEmail) {
        this.vplEmail = vplEmail;
    }

    public String getVplPhone() {
        return vplPhone;
    }

    public void setVplPhone(String vplPhone) {
        this.vplPhone = vplPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.customerId);
        dest.writeString(this.cardId);
        // The full stored number is parceled, not the masked getter output, so a copy rebuilt from
        // the parcel still masks on every getCardNumber call.
        dest.writeString(this.cardNumber);
        dest.writeString(this.bin);
        dest.writeString(this.cardType);
        dest.writeString(this.brand);
        dest.writeString(this.issuing);
        dest.writeString(this.nature);
        dest.writeString(this.repositoryId);
        dest.writeString(this.deleted);
        dest.writeString(this.lastAtgSync);
        dest.writeString(this.isDefault);
        // The flag travels as one byte, 1 for true and 0 for false. The read side maps any
        // non-zero byte back to true.
        dest.writeByte(this.accountBlocked ? (byte) 1 : (byte) 0);
        dest.writeString(this.registerDate);
        dest.writeString(this.nickname);
        dest.writeString(this.vplEmail);
        dest.writeString(this.vplPhone);
    }

    /**
     * Leaves every String null and accountBlocked false, so getCardNumber throws until
     * setCardNumber has run.
     */
    public DebitCard() {
    }

    protected DebitCard(Parcel in) {
        // Reads the eighteen values in exactly the order writeToParcel writes them. A new field
        // must take the same position in both methods.
        this.type = in.readString();
        this.customerId = in.readString();
        this.cardId = in.readString();
        this.cardNumber = in.readString();
        this.bin = in.readString();
        this.cardType = in.readString();
        this.brand = in.readString();
        this.issuing = in.readString();
        this.nature = in.readString();
        this.repositoryId = in.readString();
        this.deleted = in.readString();
        this.lastAtgSync = in.readString();
        this.isDefault = in.readString();
        // Must stay fourteenth, as in writeToParcel. Reading a string here instead would misalign
        // every value after it.
        this.accountBlocked = in.readByte() != 0;
        this.registerDate = in.readString();
        this.nickname = in.readString();
        this.vplEmail = in.readString();
        this.vplPhone = in.readString();
    }

    /**
     * The platform finds this field by its exact name CREATOR when unparceling, and newArray lets
     * it allocate typed arrays of cards.
     */
    public static final Parcelable.Creator<DebitCard> CREATOR = new Parcelable.Creator<DebitCard>() {
        @Override
        public DebitCard createFromParcel(Parcel source) {
            return new DebitCard(source);
        }

        @Override
        public DebitCard[] newArray(int size) {
            return new DebitCard[size];
        }
    };
}
