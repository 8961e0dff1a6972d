/*
 * Holds a product's dynamic attribute list, whether digital and physical versions are available,
 * their skus and the default option. getSelectedAttribute finds the title of the option selected
 * for a given attribute type. getType chooses between "Digital" and "Physical" from the digital
 * availability and the default option.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import java.util.List;

public class DynamicAttributesModel {

    private List<AttributeDynamicObj> list;
    /**
     * Boxed flags start as null; isDigitalAvailable and isPhysicalAvailable unbox them, so a value
     * must be set before those are called.
     */
    private Boolean digitalAvailable;
    private Boolean physicalAvailable;
    private String physicalSku;
    private String digitalSku;
    private String defaultOption;

    public List<AttributeDynamicObj> getList() {
        return list;
    }

    public void setList(List<AttributeDynamicObj> list) {
        this.list = list;
    }

    public boolean isDigitalAvailable() {
        return digitalAvailable;
    }

    public void setDigitalAvailable(boolean digitalAvailable) {
        this.digitalAvailable = digitalAvailable;
    }

    public boolean isPhysicalAvailable() {
        return physicalAvailable;
    }

    public void setPhysicalAvailable(boolean physicalAvailable) {
        this.physicalAvailable = physicalAvailable;
    }

    public String getPhysicalSku() {
        return physicalSku;
    }

    public void setPhysicalSku(String physicalSku) {
        this.physicalSku = physicalSku;
    }

    public String getDigitalSku() {
        return digitalSku;
    }

    public void setDigitalSku(String digitalSku) {
        this.digitalSku = digitalSku;
    }

    public String getDefaultOption() {
        return defaultOption;
    }

    public void setDefaultOption(String defaultOption) {
        this.defaultOption = defaultOption;
    }

    /**
     * The boxed getters return null when no value has been set; the two setter overloads are
     * chosen by the argument's static type.
     */
    public Boolean getDigitalAvailable() {
        return digitalAvailable;
    }

    public void setDigitalAvailable(Boolean digitalAvailable) {
        this.digitalAvailable = digitalAvailable;
    }

    public Boolean getPhysicalAvailable() {
        return physicalAvailable;
    }

    public void setPhysicalAvailable(Boolean physicalAvailable) {
        this.physicalAvailable = physicalAvailable;
    }

    /**
     * Matches type exactly, case-sensitive, and stops at the first match; the result is null when
     * no attribute has that type or when the matched one has nothing selected.
     */
    public String getSelectedAttribute(String toSearch) {
        String value = null;
        for (AttributeDynamicObj obj : list) {
            if (obj.getType().equals(toSearch)) {
                AttributeDynamicObjDetail objDetail = obj.getSelected();
                if (objDetail != null) {
                    value = objDetail.getTitle();
                }
                break;
            }
        }
        return value;
    }

    /**
     * "Digital" needs digital availability and a default option equal to "Digital", ignoring case;
     * every other case, including no digital availability, gives "Physical". defaultOption is only
     * read when digital is available.
     */
    public String getType() {
        if (isDigitalAvailable() && this.defaultOption.equalsIgnoreCase("Digital")) {
            return "Digital";
        } else {
            return "Physical";
        }
    }
}
