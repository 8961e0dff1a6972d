package mx.com.zaltavan.atgadapterclient.dto.common;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class PostalCodeDto extends AtgAdapterDto {

    @SerializedName("country")
    private String country;
    @SerializedName("neighborhoodList")
    public List<Neighborhood> neighborhoodList;
    @SerializedName("settlementName")
    public String settlementName;
    @SerializedName("stateId")
    public String stateId;
    @SerializedName("settlementId")
    public String settlementId;
    @SerializedName("neighborhoodId")
    public String neighborhoodId;
    @SerializedName("neighborhoodName")
    public String neighborhoodName;
    @SerializedName("stateName")
    public String stateName;

    public String getCountry() {
        return country;
    }

    public List<Neighborhood> getNeighborhoodList() {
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

    public void setCountry(String country) {
        this.country = country;
    }

    public void setSettlementName(String settlementName) {
        this.settlementName = settlementName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
