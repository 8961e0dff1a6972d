/*
 * Holds the values entered for a payment card and its billing address, and turns them into request
 * objects for adding or editing a card. A model can start empty and be filled through setters, be
 * built from an existing CreditCard through fromCreditCard, or be rebuilt from a Parcel through
 * CREATOR. toAddParams and toEditParams copy the current field values into new
 * AddPaymentCardParams and EditPaymentCardParams objects. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order so the model can pass between Android components.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.common;

import android.os.Parcel;
import android.os.Parcelable;

import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.BillingAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.atgadapterclient.params.paymentcards.AddPaymentCardParams;
import mx.com.zaltavan.atgadapterclient.params.paymentcards.EditPaymentCardParams;

/**
 * Implements Parcelable so instances can cross Android component boundaries. Only a subset of the
 * fields below survives that trip.
 */
public class CardCheckoutModel implements Parcelable{
    /**
     * Holds the cardholder's whole name as one string. fromCreditCard fills it from three billing
     * name parts. toAddParams sends it as both full and first name, and toEditParams sends it only
     * as first name.
     */
    private String names;
    private String cardNumber;
    private String cardMonth;
    private String cardYear;
    private String cardCvv;
    /**
     * Primitive, so it is false unless set. It has no getter and crosses a Parcel as a single
     * byte, 1 for true and 0 for false.
     */
    private boolean setAsDefault;
    private String country;
    private String postalCode;
    private String stateId;
    private String state;
    private String settlementId;
    private String settlement;
    private String neighborhoodId;
    private String neighborhood;
    /**
     * Free-text neighborhood, copied into both request types. fromCreditCard never fills it.
     */
    private String otherNeighborhood;
    private String nickName;
    private String city;
    private String streetName;
    private String exteriorNumber;
    private String interiorNumber;
    private String building;
    private String adjacentStreet1;
    private String adjacentStreet2;
    private String particularPhoneNumber;
    private String businessPhoneNumber;
    private String mobilePhoneNumber;
    private String cardType;
    /**
     * Used only by toEditParams, which sends nickName as the current nickname and this field as
     * the new one. It is not written to a Parcel, so a copy read back has it null.
     */
    private String newNickName;
    /**
     * Has no setter or getter, so its only way in or out is the Parcel, where a null value is
     * written as false.
     */
    private Boolean lpCardStatus;
    /**
     * enrolled, source and deviceId are sent by both request builders but are not parceled. A
     * model rebuilt from a Parcel has all three null.
     */
    private String enrolled;
    private String source;
    private String deviceId;
    /**
     * These boxed flags are sent only by toAddParams. They stay null until their setters run and
     * are not parceled.
     */
    private Boolean isEnganche;
    private Boolean isSecondPaymentMethod;

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardMonth() {
        return cardMonth;
    }

    public void setCardMonth(String cardMonth) {
        this.cardMonth = cardMonth;
    }

    public String getCardYear() {
        return cardYear;
    }

    public void setCardYear(String cardYear) {
        this.cardYear = cardYear;
    }

    public String getCardCvv() {
        return cardCvv;
    }

    public void setCardCvv(String cardCvv) {
        this.cardCvv = cardCvv;
    }

    public void setSetAsDefault(boolean setAsDefault) {
        this.setAsDefault = setAsDefault;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSettlementId(String settlementId) {
        this.settlementId = settlementId;
    }

    public String getSettlement() {
        return settlement;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    public String getNeighborhoodId() {
        return neighborhoodId;
    }

    public void setNeighborhoodId(String neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void setOtherNeighborhood(String otherNeighborhood) {
        this.otherNeighborhood = otherNeighborhood;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getExteriorNumber() {
        return exteriorNumber;
    }

    public void setExteriorNumber(String exteriorNumber) {
        this.exteriorNumber = exteriorNumber;
    }

    public void setInteriorNumber(String interiorNumber) {
        this.interiorNumber = interiorNumber;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setAdjacentStreet1(String adjacentStreet1) {
        this.adjacentStreet1 = adjacentStreet1;
    }

    public void setAdjacentStreet2(String adjacentStreet2) {
        this.adjacentStreet2 = adjacentStreet2;
    }

    public void setParticularPhoneNumber(String particularPhoneNumber) {
        this.particularPhoneNumber = particularPhoneNumber;
    }

    public void setBusinessPhoneNumber(String businessPhoneNumber) {
        this.businessPhoneNumber = businessPhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setEnrolled(String enrolled) {
        this.enrolled = enrolled;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setNewNickName(String newNickName) {
        this.newNickName = newNickName;
    }

    public void setEnganche(Boolean enganche) {
        isEnganche = enganche;
    }

    public void setSecondPaymentMethod(Boolean secondPaymentMethod) {
        isSecondPaymentMethod = secondPaymentMethod;
    }

    /**
     * Returns null for a null card. Otherwise it copies the card number, nickname and type, plus
     * the name, address and phone fields only when a billing address is present. CVV, expiry month
     * and year, other neighborhood and the default flag are never copied, and without a billing
     * address every address field stays null.
     */
    public static CardCheckoutModel fromCreditCard(CreditCard creditCard) {
        if (creditCard == null) {
            return null;
        }

        CardCheckoutModel cardCheckoutModel = new CardCheckoutModel();
        cardCheckoutModel.setCardNumber(creditCard.getCardNumber());
        cardCheckoutModel.setNickName(creditCard.getCardNickname());
        cardCheckoutModel.setCardType(creditCard.getCardType());
        BillingAddress billingAddress = creditCard.getBillingAddress();
        if (billingAddress != null) {
            // The three name parts are joined by composeNames into the single names field.
            cardCheckoutModel.setNames(composeNames(billingAddress.getFirstName(), billingAddress.getLastName(), billingAddress.getMaternalName()));
            cardCheckoutModel.setCountry(billingAddress.getCountry());
            cardCheckoutModel.setPostalCode(billingAddress.getPostalCode());
            cardCheckoutModel.setState(billingAddress.getState());
            cardCheckoutModel.setSettlementId(billingAddress.getSettlementId());
            cardCheckoutModel.setSettlement(billingAddress.getSettlement());
            cardCheckoutModel.setNeighborhood(billingAddress.getNeighborhood());
            cardCheckoutModel.setNeighborhoodId(billingAddress.getNeighborhoodId());
            cardCheckoutModel.setStateId(billingAddress.getStateId());
            cardCheckoutModel.setStreetName(billingAddress.getStreet());
            cardCheckoutModel.setExteriorNumber(billingAddress.getExteriorNumber());
            cardCheckoutModel.setCity(billingAddress.getCity());
            cardCheckoutModel.setInteriorNumber(billingAddress.getInteriorNumber());
            cardCheckoutModel.setBuilding(billingAddress.getBuilding());
            cardCheckoutModel.setAdjacentStreet1(billingAddress.getAdjacentStreet1());
            cardCheckoutModel.setAdjacentStreet2(billingAddress.getAdjacentStreet2());
            // The billing address's plain phone number becomes the particular phone number.
            cardCheckoutModel.setParticularPhoneNumber(billingAddress.getPhoneNumber());
            cardCheckoutModel.setBusinessPhoneNumber(billingAddress.getBusinessPhoneNumber());
            cardCheckoutModel.setMobilePhoneNumber(billingAddress.getMobilePhoneNumber());
        }
        return cardCheckoutModel;
    }

    /**
     * Joins the parts with single spaces, skipping a null last or maternal part. For example,
     * ("Ana", "Ruiz", null) gives "Ana Ruiz", and ("Ana", null, "Lopez") gives "Ana Lopez". The
     * first part is appended without a check, and StringBuilder renders a null String as the text
     * "null".
     */
    private static String composeNames(String firstNames, String lastNames, String maternalNames) {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(firstNames);
        if (lastNames != null) {
            stringBuilder.append(" ").append(lastNames);
        }

        if (maternalNames != null) {
            stringBuilder.append(" ").append(maternalNames);
        }

        return stringBuilder.toString();
    }

    /**
     * Builds a fresh AddPaymentCardParams from the current fields on each call. Setter calls made
     * on this model afterwards do not change a request that was already built.
     */
    public AddPaymentCardParams toAddParams() {
        AddPaymentCardParams addPaymentCardParams = new AddPaymentCardParams();
        addPaymentCardParams.setCreditCardNumber(cardNumber);
        addPaymentCardParams.setEnrolled(enrolled);
        addPaymentCardParams.setSource(source);
        // The single names value fills both the full-name and the first-name fields of the
        // request.
        addPaymentCardParams.setFullName(names);
        addPaymentCardParams.setFirstName(names);
        addPaymentCardParams.setCountry(country);
        addPaymentCardParams.setPostalCode(postalCode);
        addPaymentCardParams.setState(state);
        addPaymentCardParams.setSettlementId(settlementId);
        addPaymentCardParams.setSettlement(settlement);
        // When no neighborhood was chosen, the city is sent in its place. With neighborhood null
        // and city "Puebla", the request's neighborhood is "Puebla", and the city field set below
        // also carries "Puebla".
        addPaymentCardParams.setNeighborhood(neighborhood != null ? neighborhood : city);
        addPaymentCardParams.setNeighborhoodId(neighborhoodId);
        addPaymentCardParams.setStateId(stateId);
        addPaymentCardParams.setStreetName(streetName);
        addPaymentCardParams.setExteriorNumber(exteriorNumber);
        addPaymentCardParams.setCvv(cardCvv);
        addPaymentCardParams.setMonth(cardMonth);
        addPaymentCardParams.setYear(cardYear);
        addPaymentCardParams.setCreditCardType(cardType);
        addPaymentCardParams.setNickname(nickName);
        addPaymentCardParams.setCity(city);
        addPaymentCardParams.setOtherNeighborhood(otherNeighborhood);
        addPaymentCardParams.setInteriorNumber(interiorNumber);
        addPaymentCardParams.setParticularPhoneNumber(particularPhoneNumber);
        addPaymentCardParams.setBusinessPhoneNumber(businessPhoneNumber);
        addPaymentCardParams.setMobilePhoneNumber(mobilePhoneNumber);
        // The primitive default flag is sent as it stands, which is false unless
        // setSetAsDefault(true) was called.
        addPaymentCardParams.setIsDefault(setAsDefault);
        addPaymentCardParams.setEnrolled(enrolled);
        addPaymentCardParams.setSource(source);
        addPaymentCardParams.setDeviceId(deviceId);
        addPaymentCardParams.setEnganche(isEnganche);
        addPaymentCardParams.setSecondPaymentMethod(isSecondPaymentMethod);
        return addPaymentCardParams;
    }

    /**
     * Builds a fresh edit request from the current fields. It carries no CVV, month or year, and
     * it sends neighborhood exactly as stored, without the city fallback used when adding.
     */
    public EditPaymentCardParams toEditParams() {
        EditPaymentCardParams editPaymentCardParams = new EditPaymentCardParams();
        editPaymentCardParams.setCreditCardNumber(cardNumber);
        editPaymentCardParams.setFirstName(names);
        editPaymentCardParams.setCountry(country);
        editPaymentCardParams.setPostalCode(postalCode);
        editPaymentCardParams.setState(state);
        editPaymentCardParams.setSettlementId(settlementId);
        editPaymentCardParams.setSettlement(settlement);
        editPaymentCardParams.setNeighborhood(neighborhood);
        editPaymentCardParams.setNeighborhoodId(neighborhoodId);
        editPaymentCardParams.setStateId(stateId);
        editPaymentCardParams.setStreetName(streetName);
        editPaymentCardParams.setExteriorNumber(exteriorNumber);
        editPaymentCardParams.setCreditCardType(cardType);
        // The card is identified by its current nickName, while newNickName carries the rename. If
        // newNickName was never set, null is sent as the new nickname.
        editPaymentCardParams.setNewNickname(newNickName);
        editPaymentCardParams.setCurrentNickname(nickName);
        editPaymentCardParams.setCity(city);
        editPaymentCardParams.setOtherNeighborhood(otherNeighborhood);
        editPaymentCardParams.setInteriorNumber(interiorNumber);
        editPaymentCardParams.setBuilding(building);
        editPaymentCardParams.setAdjacentStreet1(adjacentStreet1);
        editPaymentCardParams.setAdjacentStreet2(adjacentStreet2);
        editPaymentCardParams.setParticularPhoneNumber(particularPhoneNumber);
        editPaymentCardParams.setBusinessPhoneNumber(businessPhoneNumber);
        editPaymentCardParams.setMobilePhoneNumber(mobilePhoneNumber);
        editPaymentCardParams.setIsDefault(setAsDefault);
        editPaymentCardParams.setSource(source);
        editPaymentCardParams.setEnrolled(enrolled);
        editPaymentCardParams.setDeviceId(deviceId);
        return editPaymentCardParams;
    }

    /**
     * Returns 0 because the parcel holds only strings and bytes, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Adding,
     * removing or reordering a write without the matching read shifts every later value into the
     * wrong field. newNickName, enrolled, source, deviceId and the two boxed flags are not
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.names);
        dest.writeString(this.cardNumber);
        dest.writeString(this.cardMonth);
        dest.writeString(this.cardYear);
        dest.writeString(this.cardCvv);
        // Booleans travel as a byte, and the reader treats any nonzero byte as true.
        dest.writeByte(this.setAsDefault ? (byte) 1 : (byte) 0);
        dest.writeString(this.country);
        dest.writeString(this.postalCode);
        dest.writeString(this.stateId);
        dest.writeString(this.state);
        dest.writeString(this.settlementId);
        dest.writeString(this.settlement);
        dest.writeString(this.neighborhoodId);
        dest.writeString(this.neighborhood);
        dest.writeString(this.otherNeighborhood);
        dest.writeString(this.nickName);
        dest.writeString(this.city);
        dest.writeString(this.streetName);
        dest.writeString(this.exteriorNumber);
        dest.writeString(this.interiorNumber);
        dest.writeString(this.building);
        dest.writeString(this.adjacentStreet1);
        dest.writeString(this.adjacentStreet2);
        dest.writeString(this.particularPhoneNumber);
        dest.writeString(this.businessPhoneNumber);
        dest.writeString(this.mobilePhoneNumber);
        dest.writeString(this.cardType);
        // lpCardStatus is only set when read from a parcel, so it may still be null here
        dest.writeByte(this.lpCardStatus != null && this.lpCardStatus ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every String and Boolean null and setAsDefault false, ready to be filled through the
     * setters or fromCreditCard.
     */
    public CardCheckoutModel() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Strings written as null come back as null,
     * and fields that were never written keep their default null.
     */
    protected CardCheckoutModel(Parcel in) {
        this.names = in.readString();
        this.cardNumber = in.readString();
        this.cardMonth = in.readString();
        this.cardYear = in.readString();
        this.cardCvv = in.readString();
        this.setAsDefault = in.readByte() != 0;
        this.country = in.readString();
        this.postalCode = in.readString();
        this.stateId = in.readString();
        this.state = in.readString();
        this.settlementId = in.readString();
        this.settlement = in.readString();
        this.neighborhoodId = in.readString();
        this.neighborhood = in.readString();
        this.otherNeighborhood = in.readString();
        this.nickName = in.readString();
        this.city = in.readString();
        this.streetName = in.readString();
        this.exteriorNumber = in.readString();
        this.interiorNumber = in.readString();
        this.building = in.readString();
        this.adjacentStreet1 = in.readString();
        this.adjacentStreet2 = in.readString();
        this.particularPhoneNumber = in.readString();
        this.businessPhoneNumber = in.readString();
        this.mobilePhoneNumber = in.readString();
        this.cardType = in.readString();
        // After this read, lpCardStatus is always true or false, never null.
        this.lpCardStatus = in.readByte() != 0;
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel. createFromParcel
     * delegates to the protected constructor, and newArray returns an array of the given size
     * filled with nulls.
     */
    public static final Creator<CardCheckoutModel> CREATOR = new Creator<CardCheckoutModel>() {
        @Override
        public CardCheckoutModel createFromParcel(Parcel source) {
            return new CardCheckoutModel(source);
        }

        @Override
        public CardCheckoutModel[] newArray(int size) {
            return new CardCheckoutModel[size];
        }
    };
}
