/*
 * Extends AtgAdapterDto with one EventDetailsInfo field, read and replaced through its getter and
 * setter, with no parcelling or serialization code.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetEventEditDetailsDto extends AtgAdapterDto {
    private EventDetailsInfo eventDetailsInfo;

    public EventDetailsInfo getEventDetailsInfo() {
        return eventDetailsInfo;
    }

    public void setEventDetailsInfo(EventDetailsInfo eventDetailsInfo) {
        this.eventDetailsInfo = eventDetailsInfo;
    }
}
