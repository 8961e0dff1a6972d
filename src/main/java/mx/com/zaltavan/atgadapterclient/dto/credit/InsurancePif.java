/*
 * Holds six string values that Gson reads from or writes to JSON, each under the key given in its
 * @SerializedName annotation. The getters and setters only return or replace a field, with no
 * checks. Any key missing from the JSON leaves its field null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

public class InsurancePif {

    /**
     * Gson takes the JSON key from each annotation value, not from the Java field name. A field
     * can be renamed without breaking the mapping, but changing an annotation string changes the
     * key that is read and written.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;

    @SerializedName("insurancePif")
    private String insurancePif;
    @SerializedName("textLabelPif")
    private String textLabelPif;
    @SerializedName("helperPif")
    private String helperPif;
    @SerializedName("linkPif")
    private String linkPif;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInsurancePif() {
        return insurancePif;
    }

    public void setInsurancePif(String insurancePif) {
        this.insurancePif = insurancePif;
    }

    public String getTextLabelPif() {
        return textLabelPif;
    }

    public void setTextLabelPif(String textLabelPif) {
        this.textLabelPif = textLabelPif;
    }

    public String getHelperPif() {
        return helperPif;
    }

    public void setHelperPif(String helperPif) {
        this.helperPif = helperPif;
    }

    public String getLinkPif() {
        return linkPif;
    }

    public void setLinkPif(String linkPif) {
        this.linkPif = linkPif;
    }
}
