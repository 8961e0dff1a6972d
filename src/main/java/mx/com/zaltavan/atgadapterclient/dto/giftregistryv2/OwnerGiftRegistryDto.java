/*
 * Holds one owner of a gift registry and moves it across Android components as a Parcel. It
 * carries name parts, contact data, a profile id, access, primary-owner and celebrity flags, and a
 * list of plastic card numbers for the event. Unlike OrderTrackInfo, it has no Gson annotations.
 * The Parcel constructor reads back, in the same order, the sixteen values that writeToParcel
 * writes, with each boolean stored as one byte and the card list stored as a string list.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OwnerGiftRegistryDto implements Parcelable {

    private String ownerId;
    private String title;
    private String firstName;
    private String lastName;
    private String motherName;
    private String nickName;
    private String dateOfBirth;
    private String phone;
    private String sex;
    private boolean primaryOwner;
    private String email;
    private String profileId;
    private boolean hasPermissionToAccess;
    /**
     * Starts as an empty list, so a freshly built instance returns a non-null list here. The
     * setter and unparcelling can still replace it with null.
     */
    private List<String> eventPlasticCardNumbers = new ArrayList<>();
    /**
     * The boolean is exposed as isCelebrity() and setCelebrity(), in the JavaBeans form for
     * boolean properties, rather than by its field name.
     */
    private boolean isCelebrity;
    private String recipientIndex;

    public OwnerGiftRegistryDto() {
        //Default
    }

    /**
     * Reads the values in the order writeToParcel writes them. Each of the three booleans comes
     * back true for any non-zero byte, which matches the 1 or 0 that writeToParcel stores.
     */
    protected OwnerGiftRegistryDto(Parcel in) {
        ownerId = in.readString();
        title = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        motherName = in.readString();
        nickName = in.readString();
        dateOfBirth = in.readString();
        phone = in.readString();
        sex = in.readString();
        primaryOwner = in.readByte() != 0;
        email = in.readString();
        profileId = in.readString();
        hasPermissionToAccess = in.readByte() != 0;
        // createStringArrayList returns null when a null list was written, so the empty-list
        // default is lost in that case. A list written empty comes back as a new empty ArrayList.
        eventPlasticCardNumbers = in.createStringArrayList();
        isCelebrity = in.readByte() != 0;
        recipientIndex = in.readString();
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isPrimaryOwner() {
        return primaryOwner;
    }

    public void setPrimaryOwner(boolean primaryOwner) {
        this.primaryOwner = primaryOwner;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it alter this object.
     */
    public List<String> getEventPlasticCardNumbers() {
        return eventPlasticCardNumbers;
    }

    /**
     * Stores the given reference as is, so null is accepted and later changes to the caller's list
     * show up here.
     */
    public void setEventPlasticCardNumbers(List<String> eventPlasticCardNumbers) {
        this.eventPlasticCardNumbers = eventPlasticCardNumbers;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public boolean isHasPermissionToAccess() {
        return hasPermissionToAccess;
    }

    public String getRecipientIndex() {
        return recipientIndex;
    }

    public void setRecipientIndex(String recipientIndex) {
        this.recipientIndex = recipientIndex;
    }

    public void setHasPermissionToAccess(boolean hasPermissionToAccess) {
        this.hasPermissionToAccess = hasPermissionToAccess;
    }

    public boolean isCelebrity() {
        return isCelebrity;
    }

    public void setCelebrity(boolean celebrity) {
        isCelebrity = celebrity;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean becomes a single byte, 1 for true and 0 for false, because the constructor
     * decodes it as byte != 0. The position of every write must match the read at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ownerId);
        dest.writeString(title);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(motherName);
        dest.writeString(nickName);
        dest.writeString(dateOfBirth);
        dest.writeString(phone);
        dest.writeString(sex);
        dest.writeByte(primaryOwner ? (byte) 1 : 0);
        dest.writeString(email);
        dest.writeString(profileId);
        dest.writeByte(hasPermissionToAccess ? (byte) 1 : 0);
        dest.writeStringList(eventPlasticCardNumbers);
        dest.writeByte(isCelebrity ? (byte) 1 : 0);
        dest.writeString(recipientIndex);
    }

    /**
     * Android locates this field by the exact name CREATOR when it rebuilds an instance. newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<OwnerGiftRegistryDto> CREATOR = new Parcelable.Creator<OwnerGiftRegistryDto>() {
        @Override
        public OwnerGiftRegistryDto createFromParcel(Parcel source) {
            return new OwnerGiftRegistryDto(source);
        }

        @Override
        public OwnerGiftRegistryDto[] newArray(int size) {
            return new OwnerGiftRegistryDto[size];
        }
    };
}
