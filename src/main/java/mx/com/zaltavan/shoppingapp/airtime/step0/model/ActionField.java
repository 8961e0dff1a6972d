/*
 * Serializable holder for an id and an affiliation, which are set through setters only and not
 * read back here.
 */
package mx.com.zaltavan.shoppingapp.airtime.step0.model;

import java.io.Serializable;

public class ActionField implements Serializable {
    private String id;
    private String affiliation;


    public void setId(String id) {
        this.id = id;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }
}
