/*
 * One state entry in the list held by CnCStates, a string id and a display name read by Gson from
 * the stateId and stateName keys.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.shipping;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Both fields are Strings, so Java serialization needs nothing more; with no serialVersionUID
 * declared, one is computed from the class shape.
 */
public class StatesInfo implements Serializable {
    @SerializedName("stateId")
    private String stateId;
    @SerializedName("stateName")
    private String stateName;

    @SerializedName("stateId")
    public String getStateId() {
        return stateId;
    }

    @SerializedName("stateId")
    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    @SerializedName("stateName")
    public String getStateName() {
        return stateName;
    }

    @SerializedName("stateName")
    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

}
