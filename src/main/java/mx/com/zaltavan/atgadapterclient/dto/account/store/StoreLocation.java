package mx.com.zaltavan.atgadapterclient.dto.account.store;

import com.google.gson.annotations.SerializedName;

/**
 * A store's GeoJSON point: coordinates[0] is the longitude, coordinates[1] the latitude.
 */
public class StoreLocation {

    @SerializedName("coordinates")
    private double[] coordinates;

    public double[] getCoordinates() {
        return coordinates;
    }
}
