package mx.com.zaltavan.atgadapterclient.dto.shipments.newTrackingOrder;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class ShippmentStatusDetail {

    @SerializedName("stageDate")
    private String stageDate;
    @SerializedName("stageId")
    private String stageId;
    @SerializedName("stageName")
    private String stageName;

    public String getStageDate() {
        return stageDate;
    }

    public String getStageId() {
        return stageId;
    }

    public String getStageName() {
        return stageName;
    }
}
