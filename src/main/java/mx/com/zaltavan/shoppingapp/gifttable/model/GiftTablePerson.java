package mx.com.zaltavan.shoppingapp.gifttable.model;

import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrAddress;

/**
 * One celebrated of a gift table: the name shown in the person picker and the address purchases
 * are sent to.
 */
public class GiftTablePerson {
    private String firstName;
    private String lastName;
    private String personId;
    private GrAddress address;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public GrAddress getAddress() {
        return address;
    }

    public void setAddress(GrAddress address) {
        this.address = address;
    }
}
