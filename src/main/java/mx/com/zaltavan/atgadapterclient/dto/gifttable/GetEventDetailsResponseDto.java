/*
 * Holds the single gift-table event details object that Gson maps from the "grEventDetails" JSON
 * key, alongside whatever AtgAdapterDto carries. The field stays null when the key is absent from
 * the response.
 */
package mx.com.zaltavan.atgadapterclient.dto.gifttable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetEventDetailsResponseDto extends AtgAdapterDto implements Serializable {
    @SerializedName("grEventDetails")
    private GrEventDetails grEventDetails = null;

    /**
     *
     * @return
     * The grEventDetails
     */
    @SerializedName("grEventDetails")
    public GrEventDetails getGrEventDetails() {
        return grEventDetails;
    }

    /**
     *
     * @param grEventDetails
     * The grEventDetails
     */
    @SerializedName("grEventDetails")
    public void setGrEventDetails(GrEventDetails grEventDetails) {
        this.grEventDetails = grEventDetails;
    }

    /**
     * GrEventDetails defines no toString, so this prints its default Object identity text, or
     * "null" when the field is unset.
     */
    @Override
    public String toString() {
        return "GetEventDetailsResponseDto{" +
                "grEventDetails=" + grEventDetails +
                '}';
    }
}
