/*
 * Serializable holder that pairs a variant type label with the list of variant details belonging
 * to it. Both fields are plain references set through the constructor or the setters, and neither
 * is checked or copied.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import java.io.Serializable;
import java.util.List;

public class VariantsObj implements Serializable {

    private String type;
    private List<VariantsObjDetail> listVariants;

    public VariantsObj() {
    }

    public VariantsObj(String type, List<VariantsObjDetail> listVariants) {
        this.type = type;
        this.listVariants = listVariants;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<VariantsObjDetail> getListVariants() {
        return listVariants;
    }

    public void setListVariants(List<VariantsObjDetail> listVariants) {
        this.listVariants = listVariants;
    }
}
