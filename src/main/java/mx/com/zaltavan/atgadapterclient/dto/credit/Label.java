package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

/**
 * One credit label: its key and its text.
 */
public class Label {

    @SerializedName("labelKey")
    private String labelKey;

    @SerializedName("labelValue")
    private String labelValue;

    public String getLabelKey() {
        return labelKey;
    }

    public String getLabelValue() {
        return labelValue;
    }
}
