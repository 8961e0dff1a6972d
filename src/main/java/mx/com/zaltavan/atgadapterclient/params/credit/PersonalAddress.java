/*
 * Holds a postal address as six String fields, from postal code down to street and number, in a
 * mutable bean with getters and setters. It does not extend BaseParams and builds no request map.
 * It is filled either field by field or through the six-argument constructor, whose argument order
 * matches the field order.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

public class PersonalAddress {

    // - Fields
    // ------------------------------------------------------------------------
    private String postalCode;
    private String state;
    private String city;
    private String settlement;
    private String neighborhood;
    private String streetAndNumber;

    // - Properties
    // ---------------------------------------------------------------------------------------

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSettlement() {
        return settlement;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getStreetAndNumber() {
        return streetAndNumber;
    }

    public void setStreetAndNumber(String streetAndNumber) {
        this.streetAndNumber = streetAndNumber;
    }

    // - Constructor
    // ------------------------------------------------------------------------------------
    public PersonalAddress() {
        // Restates Java's default of null for every field, so the state matches an empty
        // constructor body.
        this.postalCode = null;
        this.state = null;
        this.city = null;
        this.settlement = null;
        this.neighborhood = null;
        this.streetAndNumber = null;
    }

    /**
     * Arguments are positional and all Strings, so swapping two of them, say city and state, still
     * compiles and is stored without any check.
     */
    public PersonalAddress(String postalCode, String state, String city, String settlement, String neighborhood, String streetAndNumber) {
        this.postalCode = postalCode;
        this.state = state;
        this.city = city;
        this.settlement = settlement;
        this.neighborhood = neighborhood;
        this.streetAndNumber = streetAndNumber;
    }

    @Override
    public String toString() {
        // Every field is wrapped in single quotes, including nulls, so an address with only
        // postalCode 01000 set prints as PersonalAddress{postalCode='01000', state='null', ...}
        // through streetAndNumber='null'.
        return "PersonalAddress{" +
                "postalCode='" + postalCode + '\'' +
                ", state='" + state + '\'' +
                ", city='" + city + '\'' +
                ", settlement='" + settlement + '\'' +
                ", neighborhood='" + neighborhood + '\'' +
                ", streetAndNumber='" + streetAndNumber + '\'' +
                '}';
    }
}
