/*
 * Holds the list of gift-table event summaries that Gson maps from the "grEvents" JSON key,
 * alongside whatever AtgAdapterDto carries. The list is null when the key is absent and empty for
 * an empty JSON array.
 */
package mx.com.zaltavan.atgadapterclient.dto.gifttable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetEventsResponseDto extends AtgAdapterDto implements Serializable {
    @SerializedName("grEvents")
    private List<GrEvent> grEvents = null;

    /**
     *
     * @return
     * The grEvents
     */
    @SerializedName("grEvents")
    public List<GrEvent> getGrEvents() {
        // Returns the stored list itself, so changes made through it show up in this object.
        return grEvents;
    }

    /**
     *
     * @param grEvents
     * The grEvents
     */
    @SerializedName("grEvents")
    public void setGrEvents(List<GrEvent> grEvents) {
        this.grEvents = grEvents;
    }
}
