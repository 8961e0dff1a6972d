/*
 * Holds the gift-message data of a bag item, meaning entitlement, event number and message text,
 * and the event, recipient and delivery address details that Gson reads from JSON. Only the first
 * six fields have setters; the remaining twenty-two come from JSON or a Parcel. writeToParcel and
 * the protected Parcel constructor handle all twenty-eight fields in declaration order, and
 * CREATOR gives the platform access to that constructor. The two public constructors differ: one
 * leaves everything null, and the other sets only the three message fields.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GiftMessageOptions implements Parcelable{

    /**
     * Boxed, so an absent key leaves null; code that unboxes getEntitledForGiftMessage() in a
     * condition throws a NullPointerException in that case.
     */
    @SerializedName("isEntitledForGiftMessage")
    private Boolean isEntitledForGiftMessage;

    @SerializedName("eventNumber")
    private String eventNumber;

    @SerializedName("giftMessage")
    private String giftMessage;

    @SerializedName("celebrated")
    private String celebrated;

    @SerializedName("eventName")
    private String eventName;

    @SerializedName("eventType")
    private String eventType;

    /**
     * From here to eventDate, fields have getters only. Within this class they are filled only by
     * Gson, which writes the fields directly, and by the Parcel constructor.
     */
    @SerializedName("eventRecipientIndex")
    private String eventRecipientIndex;

    @SerializedName("ownerName")
    private String ownerName;

    @SerializedName("celebrity1Name")
    private String celebrity1Name;

    @SerializedName("celebrity2Name")
    private String celebrity2Name;

    @SerializedName("eventDeliveryMode")
    private String eventDeliveryMode;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("country")
    private String country;

    @SerializedName("address1")
    private String address1;

    @SerializedName("address2")
    private String address2;

    @SerializedName("address3")
    private String address3;

    @SerializedName("city")
    private String city;

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("postalCode")
    private String postalCode;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("interiorNumber")
    private String interiorNumber;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("delegationMunicipality")
    private String delegationMunicipality;

    @SerializedName("exteriorNumber")
    private String exteriorNumber;

    @SerializedName("neighborhood")
    private String neighborhood;

    @SerializedName("state")
    private String state;

    @SerializedName("email")
    private String email;

    @SerializedName("eventDate")
    private String eventDate;


    /**
     * Returns the boxed value as is, null included, with no default applied.
     */
    public Boolean getEntitledForGiftMessage() {
        return isEntitledForGiftMessage;
    }

    public void setEntitledForGiftMessage(Boolean entitledForGiftMessage) {
        isEntitledForGiftMessage = entitledForGiftMessage;
    }

    public String getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
    }

    public String getGiftMessage() {
        return giftMessage;
    }

    public void setGiftMessage(String giftMessage) {
        this.giftMessage = giftMessage;
    }

    /**
     * Leaves every field null, which gives Gson a no-argument constructor to create the instance
     * before it writes the fields.
     */
    public GiftMessageOptions() {
    }

    public String getCelebrated() {
        return celebrated;
    }

    public void setCelebrated(String celebrated) {
        this.celebrated = celebrated;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventRecipientIndex() {
        return eventRecipientIndex;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getCelebrity1Name() {
        return celebrity1Name;
    }

    public String getCelebrity2Name() {
        return celebrity2Name;
    }

    public String getEventDeliveryMode() {
        return eventDeliveryMode;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getCity() {
        return city;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getInteriorNumber() {
        return interiorNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDelegationMunicipality() {
        return delegationMunicipality;
    }

    public String getExteriorNumber() {
        return exteriorNumber;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getState() {
        return state;
    }

    public String getEmail() {
        return email;
    }

    public String getEventDate() {
        return eventDate;
    }

    /**
     * Sets only entitlement, event number and message; the other twenty-five fields stay null, and
     * the getter-only ones cannot be filled on an instance built this way.
     */
    public GiftMessageOptions(Boolean isEntitledForGiftMessage, String eventNumber, String giftMessage) {
        this.isEntitledForGiftMessage = isEntitledForGiftMessage;
        this.eventNumber = eventNumber;
        this.giftMessage = giftMessage;
    }

    /**
     * The output includes the name, address, phone and email values, so whatever logs this string
     * also records them.
     */
    @Override
    public String toString() {
        return "GiftMessageOptions{" +
                "isEntitledForGiftMessage=" + isEntitledForGiftMessage +
                ", eventNumber='" + eventNumber + '\'' +
                ", giftMessage='" + giftMessage + '\'' +
                ", celebrated='" + celebrated + '\'' +
                ", eventName='" + eventName + '\'' +
                ", eventType='" + eventType + '\'' +
                ", eventRecipientIndex='" + eventRecipientIndex + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", celebrity1Name='" + celebrity1Name + '\'' +
                ", celebrity2Name='" + celebrity2Name + '\'' +
                ", eventDeliveryMode='" + eventDeliveryMode + '\'' +
                ", lastName='" + lastName + '\'' +
                ", country='" + country + '\'' +
                ", address1='" + address1 + '\'' +
                ", address2='" + address2 + '\'' +
                ", address3='" + address3 + '\'' +
                ", city='" + city + '\'' +
                ", nickName='" + nickName + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", firstName='" + firstName + '\'' +
                ", interiorNumber='" + interiorNumber + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", delegationMunicipality='" + delegationMunicipality + '\'' +
                ", exteriorNumber='" + exteriorNumber + '\'' +
                ", neighborhood='" + neighborhood + '\'' +
                ", state='" + state + '\'' +
                ", email='" + email + '\'' +
                '}';
    }

    /**
     * Returns 0 because only strings and a Boolean are stored.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only writeValue here, so a null entitlement stays null rather than becoming false.
        dest.writeValue(this.isEntitledForGiftMessage);
        // The remaining fields are written as strings in declaration order. A new field needs a
        // write here and a read at the same position in the Parcel constructor, or every later
        // field shifts.
        dest.writeString(this.eventNumber);
        dest.writeString(this.giftMessage);
        dest.writeString(this.celebrated);
        dest.writeString(this.eventName);
        dest.writeString(this.eventType);
        dest.writeString(this.eventRecipientIndex);
        dest.writeString(this.ownerName);
        dest.writeString(this.celebrity1Name);
        dest.writeString(this.celebrity2Name);
        dest.writeString(this.eventDeliveryMode);
        dest.writeString(this.lastName);
        dest.writeString(this.country);
        dest.writeString(this.address1);
        dest.writeString(this.address2);
        dest.writeString(this.address3);
        dest.writeString(this.city);
        dest.writeString(this.nickName);
        dest.writeString(this.postalCode);
        dest.writeString(this.firstName);
        dest.writeString(this.interiorNumber);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.delegationMunicipality);
        dest.writeString(this.exteriorNumber);
        dest.writeString(this.neighborhood);
        dest.writeString(this.state);
        dest.writeString(this.email);
        dest.writeString(this.eventDate);
    }

    protected GiftMessageOptions(Parcel in) {
        // The cast matches the writeValue above; a null tag reads back as null.
        this.isEntitledForGiftMessage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.eventNumber = in.readString();
        this.giftMessage = in.readString();
        this.celebrated = in.readString();
        this.eventName = in.readString();
        this.eventType = in.readString();
        this.eventRecipientIndex = in.readString();
        this.ownerName = in.readString();
        this.celebrity1Name = in.readString();
        this.celebrity2Name = in.readString();
        this.eventDeliveryMode = in.readString();
        this.lastName = in.readString();
        this.country = in.readString();
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.address3 = in.readString();
        this.city = in.readString();
        this.nickName = in.readString();
        this.postalCode = in.readString();
        this.firstName = in.readString();
        this.interiorNumber = in.readString();
        this.phoneNumber = in.readString();
        this.delegationMunicipality = in.readString();
        this.exteriorNumber = in.readString();
        this.neighborhood = in.readString();
        this.state = in.readString();
        this.email = in.readString();
        // The final read must match the final write; a mismatch at the end would go unnoticed here
        // but would corrupt anything parcelled after this object.
        this.eventDate = in.readString();
    }

    /**
     * Found by reflection under this name when the platform unparcels GiftMessageOptions.
     */
    public static final Creator<GiftMessageOptions> CREATOR = new Creator<GiftMessageOptions>() {
        @Override
        public GiftMessageOptions createFromParcel(Parcel source) {
            return new GiftMessageOptions(source);
        }

        @Override
        public GiftMessageOptions[] newArray(int size) {
            // Returns an array of nulls of the given size for the platform to fill.
            return new GiftMessageOptions[size];
        }
    };
}
