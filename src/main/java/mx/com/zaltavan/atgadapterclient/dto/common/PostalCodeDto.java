package mx.com.zaltavan.atgadapterclient.dto.common;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class PostalCodeDto extends AtgAdapterDto {

    @SerializedName("country")
    private String country;
    @SerializedName("neighborhoodList")
    private String neighborhoodList;
    @SerializedName("settlementName")
    private String settlementName;
    @SerializedName("stateId")
    private String stateId;
    @SerializedName("stateName")
    private String stateName;

    public String getCountry() {
        return country;
    }

    public String getNeighborhoodList() {
        return neighborhoodList;
    }

    public String getSettlementName() {
        return settlementName;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }
}
