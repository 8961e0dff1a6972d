package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.eventDeliveryAddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A delivery address of the event and the celebrateds it serves (DeliveryAddressInfo).
 */
public class Address implements Serializable {

    @SerializedName("addressId")
    @Expose
    private String addressId;

    @SerializedName("nickName")
    @Expose
    private String nickName;

    @SerializedName("address1")
    @Expose
    private String address1;

    @SerializedName("exteriorNumber")
    @Expose
    private String exteriorNumber;

    @SerializedName("interiorNumber")
    @Expose
    private String interiorNumber;

    @SerializedName("colony")
    @Expose
    private String colony;

    @SerializedName("postalCode")
    @Expose
    private String postalCode;

    @SerializedName("delegationMunicipality")
    @Expose
    private String delegationMunicipality;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("celebMap")
    @Expose
    private List<CelebMap> celebMap;

    public String getAddressId() {
        return addressId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAddress1() {
        return address1;
    }

    public String getExteriorNumber() {
        return exteriorNumber;
    }

    public String getInteriorNumber() {
        return interiorNumber;
    }

    public String getColony() {
        return colony;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getDelegationMunicipality() {
        return delegationMunicipality;
    }

    public String getCity() {
        return city;
    }

    public List<CelebMap> getCelebMap() {
        return celebMap;
    }
}
