package mx.com.zaltavan.atgadapterclient.dto.account.store;

import com.google.gson.annotations.SerializedName;

/**
 * All values, coordinates included, are kept as strings. Nothing here parses or checks them, so
 * malformed values reach callers as text and missing ones as null.
 */
public class NearByStore {

    /**
     * <li> This variable is used to get the storeName
     */
    @SerializedName("storeName")
    private String storeName;


    /**
     * <li> This variable is used to get the atgLocationId
     */
    @SerializedName("atgLocationId")
    private String atgLocationId;

    /**
     * <li> This variable is used to get the lpLatitud
     */
    @SerializedName("lpLatitude")
    private String lpLatitude;

    /**
     * <li> This variable is used to get the ipLongitude
     */
    @SerializedName("lpLongitude")
    private String ipLongitude;


    /**
     * <li> This variable is used to get the Id
     */
    @SerializedName("id")
    private String id;

    /**
     * <li> This variable is used to get the cp
     */
    @SerializedName("cp")
    private String cp;

    /**
     * <li> This variable is used to get the address1
     */
    @SerializedName("address1")
    private String address1;

    /**
     * <li> This variable is used to get the delegationMunicipality
     */
    @SerializedName("delegationMunicipality")
    private String delegationMunicipality;

    /**
     * <li> This variable is used to get the city
     */
    @SerializedName("city")
    private String city;

    /**
     * <li> This variable is used to get the neighbourhood
     */
    @SerializedName("neighbourhood")
    private String neighbourhood;

    /**
     * <li> This variable is used to get the profileAddressCPCode
     */
    @SerializedName("profileAddressCPCode")
    private String profileAddressCPCode;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * The accessors are named "LpLatitud" while the field and JSON key are "lpLatitude". Callers
     * depend on these accessor names, so renaming them breaks callers but not parsing.
     */
    public String getLpLatitud() {
        return lpLatitude;
    }

    public void setLpLatitud(String lpLatitud) {
        this.lpLatitude = lpLatitud;
    }

    public String getAtgLocationId() {
        return atgLocationId;
    }

    public void setAtgLocationId(String atgLocationId) {
        this.atgLocationId = atgLocationId;
    }

    /**
     * The field is ipLongitude but it reads the JSON key "lpLongitude". The annotation, not the
     * field name, decides what is read.
     */
    public String getIpLongitude() {
        return ipLongitude;
    }

    public void setIpLongitude(String ipLongitude) {
        this.ipLongitude = ipLongitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getDelegationMunicipality() {
        return delegationMunicipality;
    }

    public void setDelegationMunicipality(String delegationMunicipality) {
        this.delegationMunicipality = delegationMunicipality;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNeighbourhood() {
        return neighbourhood;
    }

    public void setNeighbourhood(String neighbourhood) {
        this.neighbourhood = neighbourhood;
    }

    public String getProfileAddressCPCode() {
        return profileAddressCPCode;
    }

    public void setProfileAddressCPCode(String profileAddressCPCode) {
        this.profileAddressCPCode = profileAddressCPCode;
    }
}
