/*
 * Carries a paperless message, status and mail string plus an enrolled flag, all mapped by Gson to
 * JSON keys. The flag is a Boolean object, so it is null rather than false when its key is
 * missing.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

public class Paperless {



    @SerializedName("paperlessStatusMessage")
    private String paperlessStatusMessage;
    /**
     * The JSON key matches the field name exactly, parerlessEnrolled, so the flag is filled only
     * when the incoming JSON uses that same spelling.
     */
    @SerializedName("parerlessEnrolled")
    private Boolean parerlessEnrolled;
    @SerializedName("paperlessStatus")
    private String paperlessStatus;
    @SerializedName("paperlessMail")
    private String paperlessMail;
    /**
     * Gson reads and writes the fields directly, so the annotations on these accessors do not
     * change which JSON key any field uses.
     */
    @SerializedName("paperlessStatusMessage")
    public String getPaperlessStatusMessage() {
        return paperlessStatusMessage;
    }
    @SerializedName("paperlessStatusMessage")
    public void setPaperlessStatusMessage(String paperlessStatusMessage) {
        this.paperlessStatusMessage = paperlessStatusMessage;
    }

    @SerializedName("parerlessEnrolled")
    public Boolean getParerlessEnrolled() {
        return parerlessEnrolled;
    }
    @SerializedName("parerlessEnrolled")
    public void setParerlessEnrolled(Boolean parerlessEnrolled) {
        this.parerlessEnrolled = parerlessEnrolled;
    }

    @SerializedName("paperlessStatus")
    public String getPaperlessStatus() {
        return paperlessStatus;
    }
    @SerializedName("paperlessStatusMessage")
    public void setPaperlessStatus(String paperlessStatus) {
        this.paperlessStatus = paperlessStatus;
    }

    public String getPaperlessMail() {
        return paperlessMail;
    }

    public void setPaperlessMail(String paperlessMail) {
        this.paperlessMail = paperlessMail;
    }
}
