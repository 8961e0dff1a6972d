/*
 * Mutable holder passed through the selector callbacks to describe one delivery choice: address
 * fields, store fields, an optional event and location data. It does no validation or derivation.
 * Each getter returns exactly what its setter last stored, with booleans false and strings null
 * until set. Address and store fields sit side by side, and deciding which side to read is left to
 * the callers.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods;

/**
 * Modelo general que representa los estados que puede tomar la opcion seleccionada para
 * realizar el proceso de checkout
 */
public class DeliveryMethodModel {

    /**
     * Indica si existe una selección o no al momento de ofrecer las opciones al usuario
     */
    private boolean isStoreSelected;
    /**
     * Address identity is kept as a nickname and an id that are set separately, so nothing keeps
     * the pair consistent.
     */
    private String addressNickname;
    private String addressId;
    /**
     * The flag and eventId are independent, so the flag can be true while eventId is still null.
     */
    private boolean hasEventAssociate;
    private String eventId;

    /**
     * Store-side identifiers: nickname, location id and state id, each set on its own.
     */
    private String storeNickname;
    private String locationStoreId;
    private String stateStoreId;

    /**
     * Stored and returned as given, with no format imposed on these strings.
     */
    private String moduleCnC;
    private String country;
    private String city;

    /**
     * id del recipiente
     */
    private String recipientIndex;

    /**
     * The accessor pair isStoreSelected/setStoreSelected maps to the isStoreSelected field,
     * following bean naming for booleans.
     */
    public boolean isStoreSelected() {
        return isStoreSelected;
    }

    public void setStoreSelected(boolean storeSelected) {
        isStoreSelected = storeSelected;
    }

    public String getLocationStoreId() {
        return locationStoreId;
    }

    public void setLocationStoreId(String locationStoreId) {
        this.locationStoreId = locationStoreId;
    }

    public String getStateStoreId() {
        return stateStoreId;
    }

    public void setStateStoreId(String stateStoreId) {
        this.stateStoreId = stateStoreId;
    }

    public String getAddressNickname() {
        return addressNickname;
    }

    public void setAddressNickname(String addressNickname) {
        this.addressNickname = addressNickname;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }


    /**
     * The accessor keeps the whole field name after the is prefix, giving isHasEventAssociate.
     */
    public boolean isHasEventAssociate() {
        return hasEventAssociate;
    }

    public void setHasEventAssociate(boolean hasEventAssociate) {
        this.hasEventAssociate = hasEventAssociate;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getStoreNickname() {
        return storeNickname;
    }

    public void setStoreNickname(String storeNickname) {
        this.storeNickname = storeNickname;
    }


    public String getModuleCnC() {
        return moduleCnC;
    }

    public void setModuleCnC(String moduleCnC) {
        this.moduleCnC = moduleCnC;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRecipientIndex() {
        return recipientIndex;
    }

    public void setRecipientIndex(String recipientIndex) {
        this.recipientIndex = recipientIndex;
    }
}
