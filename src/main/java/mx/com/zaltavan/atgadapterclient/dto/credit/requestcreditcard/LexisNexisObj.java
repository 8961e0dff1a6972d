/*
 * Holds an HTML string, htmlToShow, and a status string, both mapped from JSON keys of the same
 * names. It implements Serializable rather than Parcelable, so it can travel in a Bundle through
 * putSerializable.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.requestcreditcard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LexisNexisObj implements Serializable {

    @SerializedName("htmlToShow")
    private String htmlToShow;

    @SerializedName("status")
    private String status;

    public String getHtmlToShow() {
        return htmlToShow;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setHtmlToShow(String htmlToShow) {
        this.htmlToShow = htmlToShow;
    }

}
