/*
 * Copies a confirmation delivery address from the client DTO into a flat model for the fourth
 * checkout step. mapFrom fills every field in a single pass, overwriting whatever was there
 * before, and the getters then read those copies. The nickname is the only value normalised on the
 * way in; all others keep the DTO's value, null included.
 */
package mx.com.zaltavan.shoppingapp.checkout.step4.model;

import android.text.TextUtils;

import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.DeliveryAddressDetail;

public class DeliveryAddressDetailModel {

    private String type;
    private String delegation;
    private String postalCode;
    private String exteriorNumber;
    private String interiorNumber;
    private String phoneNumber;
    private String state;
    private String neighborhood;
    private String address;
    private String city;
    private String address1;
    private String nickname;
    private String latitude;
    private String longitude;

    /**
     * Prints every address field through address1; nickname, latitude and longitude are not part
     * of the output.
     */
    @Override
    public String toString() {
        return "DeliveryAddressDetailModel{" +
                "type='" + type + '\'' +
                ", delegation='" + delegation + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", exteriorNumber='" + exteriorNumber + '\'' +
                ", interiorNumber='" + interiorNumber + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", state='" + state + '\'' +
                ", neighborhood='" + neighborhood + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", address1='" + address1 + '\'' +
                '}';
    }

    public String getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * The argument must be non-null. Each call replaces all fourteen fields, so mapping a second
     * address leaves nothing from the first. Latitude and longitude stay strings and are not
     * parsed here.
     */
    public void mapFrom(DeliveryAddressDetail deliveryAddressDetail) {
        address = deliveryAddressDetail.getAddress();
        address1 = deliveryAddressDetail.getAddress1();
        city = deliveryAddressDetail.getCity();
        delegation = deliveryAddressDetail.getDelegation();
        exteriorNumber = deliveryAddressDetail.getExteriorNumber();
        interiorNumber = deliveryAddressDetail.getInteriorNumber();
        phoneNumber = deliveryAddressDetail.getPhoneNumber();
        state = deliveryAddressDetail.getState();
        neighborhood = deliveryAddressDetail.getNeighborhood();
        // type is filled from the DTO's getDeliveryAddressType, not from a getter named getType.
        type = deliveryAddressDetail.getDeliveryAddressType();
        postalCode = deliveryAddressDetail.getPostalCode();
        // TextUtils.isEmpty covers both null and "", so after mapFrom getNickname never returns
        // null, while the other getters still can.
        nickname = (TextUtils.isEmpty(deliveryAddressDetail.getNickName())) ? "" : deliveryAddressDetail.getNickName();
        latitude = deliveryAddressDetail.getLatitude();
        longitude = deliveryAddressDetail.getLongitude();
    }

}
