package mx.com.zaltavan.atgadapterclient.dto.common;

import com.google.gson.annotations.SerializedName;

/**
 * One neighborhood of a PostalCodeDto.
 */
public class Neighborhood {

    @SerializedName("neighborhoodId")
    private String neighborhoodId;
    @SerializedName("neighborhoodName")
    private String neighborhoodName;

    public String getNeighborhoodId() {
        return neighborhoodId;
    }

    public String getNeighborhoodName() {
        return neighborhoodName;
    }
}
