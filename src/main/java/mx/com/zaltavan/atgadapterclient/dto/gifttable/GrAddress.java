/*
 * Plain address record that Gson fills from JSON, with one String field per key of the same name.
 * Every value, including postalCode, exteriorNumber and both phone numbers, is kept as text
 * exactly as received, so no format or length check happens here. Any key missing from the JSON
 * leaves its field null, so callers must null-check each getter. Implementing Serializable lets
 * instances be carried by Java serialization, for example inside the grAddresses list of
 * GrEventDetails.
 */
package mx.com.zaltavan.atgadapterclient.dto.gifttable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GrAddress implements Serializable {
    @SerializedName("street")
    private String street = null;
    @SerializedName("country")
    private String country = null;
    /**
     * Stored as a String rather than a number, so a value such as "01000" keeps its leading zero.
     */
    @SerializedName("postalCode")
    private String postalCode = null;
    /**
     * Kept as text, so any characters the service sends are accepted unchanged.
     */
    @SerializedName("exteriorNumber")
    private String exteriorNumber = null;
    @SerializedName("buildingName")
    private String buildingName = null;
    /**
     * colony, state and municipality are independent strings; nothing checks that they agree with
     * each other, with postalCode or with country.
     */
    @SerializedName("colony")
    private String colony = null;
    @SerializedName("state")
    private String state = null;
    @SerializedName("municipality")
    private String municipality = null;
    /**
     * Only an identifier string is stored; nothing in this class links it to any other object.
     */
    @SerializedName("personId")
    private String personId = null;
    /**
     * phone1 and phone2 are independent, and either may be null or empty without affecting the
     * other.
     */
    @SerializedName("phone2")
    private String phone2 = null;
    @SerializedName("phone1")
    private String phone1 = null;
    /**
     * Another free-text field with no relation enforced to state or municipality.
     */
    @SerializedName("population")
    private String population = null;

    /**
     * 
     * @return
     *     The street
     */
    @SerializedName("street")
    public String getStreet() {
        // Getters return the raw field, so an absent JSON key comes back as null.
        return street;
    }

    /**
     * 
     * @param street
     *     The street
     */
    @SerializedName("street")
    public void setStreet(String street) {
        // Setters store the value exactly as given, with no trimming or validation; passing null
        // clears the field.
        this.street = street;
    }

    /**
     * 
     * @return
     *     The country
     */
    @SerializedName("country")
    public String getCountry() {
        return country;
    }

    /**
     * 
     * @param country
     *     The country
     */
    @SerializedName("country")
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * 
     * @return
     *     The postalCode
     */
    @SerializedName("postalCode")
    public String getPostalCode() {
        return postalCode;
    }

    /**
     * 
     * @param postalCode
     *     The postalCode
     */
    @SerializedName("postalCode")
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * 
     * @return
     *     The exteriorNumber
     */
    @SerializedName("exteriorNumber")
    public String getExteriorNumber() {
        return exteriorNumber;
    }

    /**
     * 
     * @param exteriorNumber
     *     The exteriorNumber
     */
    @SerializedName("exteriorNumber")
    public void setExteriorNumber(String exteriorNumber) {
        this.exteriorNumber = exteriorNumber;
    }

    /**
     * 
     * @return
     *     The buildingName
     */
    @SerializedName("buildingName")
    public String getBuildingName() {
        return buildingName;
    }

    /**
     * 
     * @param buildingName
     *     The buildingName
     */
    @SerializedName("buildingName")
    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    /**
     * 
     * @return
     *     The colony
     */
    @SerializedName("colony")
    public String getColony() {
        return colony;
    }

    /**
     * 
     * @param colony
     *     The colony
     */
    @SerializedName("colony")
    public void setColony(String colony) {
        this.colony = colony;
    }

    /**
     * 
     * @return
     *     The state
     */
    @SerializedName("state")
    public String getState() {
        return state;
    }

    /**
     * 
     * @param state
     *     The state
     */
    @SerializedName("state")
    public void setState(String state) {
        this.state = state;
    }

    /**
     * 
     * @return
     *     The municipality
     */
    @SerializedName("municipality")
    public String getMunicipality() {
        return municipality;
    }

    /**
     * 
     * @param municipality
     *     The municipality
     */
    @SerializedName("municipality")
    public void setMunicipality(String municipality) {
        this.municipality = municipality;
    }

    /**
     * 
     * @return
     *     The personId
     */
    @SerializedName("personId")
    public String getPersonId() {
        return personId;
    }

    /**
     * 
     * @param personId
     *     The personId
     */
    @SerializedName("personId")
    public void setPersonId(String personId) {
        this.personId = personId;
    }

    /**
     * 
     * @return
     *     The phone2
     */
    @SerializedName("phone2")
    public String getPhone2() {
        return phone2;
    }

    /**
     * 
     * @param phone2
     *     The phone2
     */
    @SerializedName("phone2")
    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    /**
     * 
     * @return
     *     The phone1
     */
    @SerializedName("phone1")
    public String getPhone1() {
        return phone1;
    }

    /**
     * 
     * @param phone1
     *     The phone1
     */
    @SerializedName("phone1")
    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    /**
     * 
     * @return
     *     The population
     */
    @SerializedName("population")
    public String getPopulation() {
        return population;
    }

    /**
     * 
     * @param population
     *     The population
     */
    @SerializedName("population")
    public void setPopulation(String population) {
        // Like every other setter here, this replaces the old value outright with no check.
        this.population = population;
    }

}
