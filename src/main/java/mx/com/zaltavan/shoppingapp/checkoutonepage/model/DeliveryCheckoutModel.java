/*
 * Builds the delivery part of the one-page checkout from a shipping-address DTO. fromDto picks a
 * delivery Type (home address, store pickup or drive-thru pickup) and a HolderType, attaches
 * gift-registry events, derives country and state, composes a one-line address text and bundles
 * the regulatory messages passed in. Besides its arguments it reads shared AppContext state: the
 * drive-thru flag, the eventSetted global parameter and the user's event list, which getUserEvents
 * filters. A null address or nickname short-circuits to the getWithoutDelivery placeholder.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mx.com.mitedor.shoppingapp.checkoutonepage.model.RegulatoryModel;
import mx.com.zaltavan.atgadapterclient.dto.account.address.EventInfoGrAddress;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.ShippingAddress;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.shoppingapp.common.AppContext;

public class DeliveryCheckoutModel implements Serializable {

    /**
     * Placeholder for a checkout without a usable address: holder type without address, null type,
     * and every other field at its default (postalCode empty, eventNumber and userEventsTotal
     * zero).
     */
    public static DeliveryCheckoutModel getWithoutDelivery() {
        DeliveryCheckoutModel d = new DeliveryCheckoutModel();
        d.setHolderType(HolderType.HOLDER_WITHOUT_ADDRESS);
        d.setType(null);
        return d;
    }

    public static DeliveryCheckoutModel fromDto(ShippingAddress shippingAddressDTO,
                                                String motorcycleRegMessage,
                                                boolean isWineRegFlag,
                                                String wineRegMessage,
                                                String wineRegAdviseMsg) {


        // A missing nickname counts the same as a missing address.
        if (shippingAddressDTO == null || shippingAddressDTO.getNickName() == null)  {
            return DeliveryCheckoutModel.getWithoutDelivery();
        }

        DeliveryCheckoutModel d = new DeliveryCheckoutModel();
        // Both branches mark the holder as an address and copy the nickname; only the Type
        // differs, and store pickup is split on the global drive-thru flag.
        if (!shippingAddressDTO.isStorePickup()) {
            d.setType(Type.ADDRESS);
            d.setHolderType(HolderType.HOLDER_ADDRESS);
            d.setDeliveryName(shippingAddressDTO.getNickName());
        } else {
            d.setHolderType(HolderType.HOLDER_ADDRESS);
            d.setDeliveryName(shippingAddressDTO.getNickName());
            if(AppContext.getInstance().isDriveThru()){
                d.setType(Type.CLICK_AND_COLLECT_DRIVE);
            }else {
                d.setType(Type.CLICK_AND_COLLECT);
            }
        }

        // Only the first matching branch applies. The DTO's own events win when non-empty and
        // eventSetted is absent or not 1. Next, a store pickup takes the user's open events under
        // the same eventSetted rule. Otherwise only the count of open events is recorded and the
        // holder stays a plain address. eventSetted must be stored as an Integer for the cast.
        // Example: eventSetted 1, a home address with two DTO events and three open user events
        // gives userEventsTotal 3 and null events.
        if ((shippingAddressDTO.getEventInfoGrAddress() != null &&
                !shippingAddressDTO.getEventInfoGrAddress().isEmpty()) &&
                (AppContext.getInstance().getGlobalParams().get("eventSetted") == null ||
                (Integer) AppContext.getInstance().getGlobalParams().get("eventSetted") != 1)) {
            d.setEvents(shippingAddressDTO.getEventInfoGrAddress());
            d.setHolderType(HolderType.HOLDER_ADDRESS_ASSOCIATED_TO_GR);
        } else if (shippingAddressDTO.isStorePickup() && !getUserEvents().isEmpty() &&
                (AppContext.getInstance().getGlobalParams().get("eventSetted") == null ||
                (Integer) AppContext.getInstance().getGlobalParams().get("eventSetted") != 1)) {
            d.setEvents(getUserEvents());
            d.setHolderType(HolderType.HOLDER_ADDRESS_ASSOCIATED_TO_GR);
        } else  if (getUserEvents().size() > 0) {
            d.setUserEventsTotal(getUserEvents().size());
        }

        d.setDefault(shippingAddressDTO.isDefault());
        d.setPostalCode(shippingAddressDTO.getPostalCode());
        d.setStorePickup(shippingAddressDTO.isStorePickup());

        // With a store location, the id and the lower-cased state (empty when null) are set;
        // without one, id and deliveryState stay null. The country is Guatemala when the city
        // contains guatemala in any case, for example Ciudad de Guatemala, and MEXICO otherwise,
        // including for a null city.
        if (shippingAddressDTO.getStoreLocationId() != null) {
            d.setId(shippingAddressDTO.getStoreLocationId());
            d.setDeliveryCountry((shippingAddressDTO.getCity() != null && shippingAddressDTO.getCity().toLowerCase().contains("Guatemala".toLowerCase())) ? "Guatemala" : "MEXICO");
            d.setDeliveryState(shippingAddressDTO.getState() != null ? shippingAddressDTO.getState().toLowerCase() : "");
        } else {
            d.setDeliveryCountry((shippingAddressDTO.getCity() != null && shippingAddressDTO.getCity().toLowerCase().contains("Guatemala".toLowerCase())) ? "Guatemala" : "MEXICO");
        }

        if (shippingAddressDTO.getStoreStateId() != null) {
            d.setStoreStateId(shippingAddressDTO.getStoreStateId());
        }

        d.setCpCode(shippingAddressDTO.isCpCode());
        d.setEventNumber(shippingAddressDTO.getEventNumber());


        /*
        * Delivery Address Builder
        * 1. street
        * 2. exteriorNumber
        * 3. colony
        * 4. postalCode
        * 5. state
        * 6. city
        * */
        String addressBuilder = (shippingAddressDTO.getStreet() == null ? "" : shippingAddressDTO.getStreet())
                + ", "
                + (shippingAddressDTO.getExteriorNumber() == null ? "" : shippingAddressDTO.getExteriorNumber())
                + ", "
                + (shippingAddressDTO.getColony() == null ? "" : shippingAddressDTO.getColony())
                + ", "
                + (shippingAddressDTO.getPostalCode() == null ? "" : shippingAddressDTO.getPostalCode())
                + ", "
                + (shippingAddressDTO.getState() == null ? "" : shippingAddressDTO.getState())
                + ", "
                + (shippingAddressDTO.getCity() == null ? "" : shippingAddressDTO.getCity());

        // The wine flag and messages travel together in the regulatory model, while the motorcycle
        // message is stored on the delivery itself.
        RegulatoryModel regulatoryModel = new RegulatoryModel();
        regulatoryModel.setWineRegFlag(isWineRegFlag);
        regulatoryModel.setWineRegMessage(wineRegMessage);
        regulatoryModel.setWineRegAdviseMsg(wineRegAdviseMsg);
        // The address text keeps every separator even when parts are null, so a street of Reforma
        // with all other parts null gives "Reforma, , , , , ".
        d.setAddressDescription(addressBuilder);
        d.setMotorcycleRegMessage(motorcycleRegMessage);
        d.setRegulatoryModel(regulatoryModel);

        return d;
    }

    public boolean isStorePickup() {
        return storePickup;
    }

    public void setStorePickup(boolean storePickup) {
        this.storePickup = storePickup;
    }

    /**
     * fromDto picks among these from the store-pickup and drive-thru flags; only the placeholder
     * has a null Type.
     */
    public enum Type {
        CLICK_AND_COLLECT, ADDRESS, CLICK_AND_COLLECT_DRIVE
    }
    /**
     * fromDto and getWithoutDelivery assign only the last three holder types.
     */
    public enum HolderType {
        HOLDER_ONLY_GIFT_REGISTRY,
        HOLDER_DIGITAL,
        HOLDER_WITHOUT_ADDRESS,
        HOLDER_ADDRESS_ASSOCIATED_TO_GR,
        HOLDER_ADDRESS
    }

    private Type type;
    private HolderType holderType;
    private String id;
    private String deliveryName;

    private int eventNumber = 0;
    private boolean isDefault;
    /**
     * Starts empty, but fromDto copies the DTO value without checking it for null.
     */
    private String postalCode = "";
    private boolean storePickup;
    /**
     * Set only when neither gift-registry branch in fromDto matched and the user has open events;
     * otherwise it stays 0.
     */
    private int userEventsTotal = 0;

    /**
     * Null unless one of the gift-registry branches in fromDto matched.
     */
    private List<EventInfoGrAddress> events;
    private String deliveryCountry;
    private String storeStateId;
    private String deliveryState;
    private boolean isCpCode;
    private String addressDescription;
    private String motorcycleRegMessage;
    private RegulatoryModel regulatoryModel;

    public HolderType getHolderType() {
        return holderType;
    }

    public void setHolderType(HolderType holderType) {
        this.holderType = holderType;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<EventInfoGrAddress> getEvents() {
        return events;
    }

    public void setEvents(List<EventInfoGrAddress> events) {
        this.events = events;
    }

    public String getDeliveryCountry() {
        return deliveryCountry;
    }

    public void setDeliveryCountry(String deliveryCountry) {
        this.deliveryCountry = deliveryCountry;
    }

    public String getStoreStateId() {
        return storeStateId;
    }

    public void setStoreStateId(String storeStateId) {
        this.storeStateId = storeStateId;
    }

    public void setDeliveryState(String deliveryState) {
        this.deliveryState = deliveryState;
    }

    /**
     * Builds a new list on every call from the user events held by AppContext. It keeps the name,
     * id and recipient index of each event whose status is not one of the four closed or suspended
     * labels. It returns an empty list when there is no events DTO or no event list, and fromDto
     * may call it up to three times.
     */
    public static List<EventInfoGrAddress> getUserEvents() {
        GetUserEventsDto getUserEventsDTO = AppContext.getUserEvents();
        List<EventInfoGrAddress> eventInfoGrAddressList = new ArrayList<>();
        if (getUserEventsDTO != null && getUserEventsDTO.getEventList() != null) {
            for (EventInfoDto eventInfoDto : getUserEventsDTO.getEventList()) {
                // The comparison is exact and case-sensitive, so a status of closed in lower case
                // is kept; every event must have a non-null status.
                if (!eventInfoDto.getEventStatus().equals("Closed") && !eventInfoDto.getEventStatus().equals("Cerrado")
                        && !eventInfoDto.getEventStatus().equals("Suspendido") && !eventInfoDto.getEventStatus().equals("Suspendido por Tiempo")) {
                    EventInfoGrAddress address = new EventInfoGrAddress();
                    address.setEventName(eventInfoDto.getEventName());
                    address.setEventId(eventInfoDto.getEventId());
                    address.setRecipientIndex(eventInfoDto.getRecipientIndex());
                    eventInfoGrAddressList.add(address);
                }
            }
            return eventInfoGrAddressList;
        }
        return new ArrayList<>();
    }

    public void setUserEventsTotal(int userEventsTotal) {
        this.userEventsTotal = userEventsTotal;
    }

    public boolean isCpCode() {
        return isCpCode;
    }

    public void setCpCode(boolean cpCode) {
        isCpCode = cpCode;
    }

    public String getAddressDescription() {
        return addressDescription;
    }

    public void setAddressDescription(String addressDescription) {
        this.addressDescription = addressDescription;
    }

    public void setEventNumber(int eventNumber) {
        this.eventNumber = eventNumber;
    }

    public String getMotorcycleRegMessage() {
        return motorcycleRegMessage;
    }

    public void setMotorcycleRegMessage(String motorcycleRegMessage) {
        this.motorcycleRegMessage = motorcycleRegMessage;
    }

    public RegulatoryModel getRegulatoryModel() {
        return regulatoryModel;
    }

    public void setRegulatoryModel(RegulatoryModel regulatoryModel) {
        this.regulatoryModel = regulatoryModel;
    }
}
