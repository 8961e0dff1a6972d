/*
 * Carries the shipping block of a tracking order: carrier type, third-party number and link,
 * destination text and event number, all as strings. Each private field has a lowercase Java name
 * but is bound by @SerializedName to a camelCase JSON key, and its getter and setter follow the
 * lowercase field name. TrackingOrderDto holds one instance under its shipping key.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newTrackingOrder;

import com.google.gson.annotations.SerializedName;

public class ShippingInfoDto {

    public String getShippingcarriertype() {
        return shippingcarriertype;
    }

    public void setShippingcarriertype(String shippingcarriertype) {
        this.shippingcarriertype = shippingcarriertype;
    }

    public String getThirdparty3plnum() {
        return thirdparty3plnum;
    }

    public void setThirdparty3plnum(String thirdparty3plnum) {
        this.thirdparty3plnum = thirdparty3plnum;
    }

    public String getThirdpartylink() {
        return thirdpartylink;
    }

    public void setThirdpartylink(String thirdpartylink) {
        this.thirdpartylink = thirdpartylink;
    }

    public String getFulldestination() {
        return fulldestination;
    }

    public void setFulldestination(String fulldestination) {
        this.fulldestination = fulldestination;
    }

    public String getDestinationname() {
        return destinationname;
    }

    public void setDestinationname(String destinationname) {
        this.destinationname = destinationname;
    }

    public String getEventnumber() {
        return eventnumber;
    }

    public void setEventnumber(String eventnumber) {
        this.eventnumber = eventnumber;
    }

    @SerializedName("thirdPartyLink")
    private String thirdpartylink;
    @SerializedName("fullDestination")
    private String fulldestination;
    @SerializedName("destinationName")
    private String destinationname;
    @SerializedName("eventNumber")
    private String eventnumber;
    @SerializedName("shippingCarrierType")
    private String shippingcarriertype;
    /**
     * The JSON key keeps the capitals in 3PL, while the field and its accessors are all lowercase.
     */
    @SerializedName("thirdParty3PLNum")
    private String thirdparty3plnum;
}
