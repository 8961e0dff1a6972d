/*
 * Holds a postal code string, a total event count and a list of EventInfoDto entries, with no
 * logic beyond getters and setters.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetUserEventsDto extends AtgAdapterDto {

    /**
     * Starts as an empty string, not null, until a setter replaces it.
     */
    private String defaultPostalCode = "";
    private int totalEvents;
    private List<EventInfoDto> eventList = new ArrayList<>();

    public String getDefaultPostalCode() {
        return defaultPostalCode;
    }

    public void setDefaultPostalCode(String defaultPostalCode) {
        this.defaultPostalCode = defaultPostalCode;
    }

    /**
     * The int field is boxed on return, so this never returns null.
     */
    public Integer getTotalEvents() {
        return totalEvents;
    }

    /**
     * The Integer is unboxed into the int field, so passing null throws a NullPointerException.
     */
    public void setTotalEvents(Integer totalEvents) {
        this.totalEvents = totalEvents;
    }

    public List<EventInfoDto> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventInfoDto> eventList) {
        this.eventList = eventList;
    }
}
