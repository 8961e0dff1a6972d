/*
 * Holds one status note of a tracked service: a UI status mapping, note text and date, exposed
 * only through getters.
 */
package com.mitedor.apigeeshoppings.dto.trackService;

public class Note {
    private String uiStatusMapping;
    private String eventNote;
    private String date;

    public String getUiStatusMapping() {
        return uiStatusMapping;
    }

    public String getEventNote() {
        return eventNote;
    }

    public String getDate() {
        return date;
    }
}
