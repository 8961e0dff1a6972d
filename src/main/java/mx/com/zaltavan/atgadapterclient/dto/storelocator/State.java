package mx.com.zaltavan.atgadapterclient.dto.storelocator;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class State {

    @SerializedName("stateId")
    private String stateId;
    @SerializedName("stateName")
    private String stateName;

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }
}
