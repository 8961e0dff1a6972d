/*
 * Summary record for one gift-table event as Gson reads it from JSON: an event number, a date and
 * two names, all kept as plain strings. Fields start null and stay null for any key the JSON
 * omits. It carries an eventNo field just as GrEventDetails does, but nothing in this class ties a
 * summary to its details.
 */
package mx.com.zaltavan.atgadapterclient.dto.gifttable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GrEvent implements Serializable {
    @SerializedName("eventNo")
    private String eventNo = null;
    /**
     * Kept as the raw JSON string with no parsing or format check, so sorting these strings
     * matches date order only if the sent format happens to allow it.
     */
    @SerializedName("date")
    private String date = null;
    @SerializedName("femaleName")
    private String femaleName = null;
    @SerializedName("maleName")
    private String maleName = null;

    /**
     * 
     * @return
     *     The eventNo
     */
    @SerializedName("eventNo")
    public String getEventNo() {
        return eventNo;
    }

    /**
     * 
     * @param eventNo
     *     The eventNo
     */
    @SerializedName("eventNo")
    public void setEventNo(String eventNo) {
        this.eventNo = eventNo;
    }

    /**
     * 
     * @return
     *     The date
     */
    @SerializedName("date")
    public String getDate() {
        return date;
    }

    /**
     * 
     * @param date
     *     The date
     */
    @SerializedName("date")
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 
     * @return
     *     The femaleName
     */
    @SerializedName("femaleName")
    public String getFemaleName() {
        return femaleName;
    }

    /**
     * 
     * @param femaleName
     *     The femaleName
     */
    @SerializedName("femaleName")
    public void setFemaleName(String femaleName) {
        this.femaleName = femaleName;
    }

    /**
     * 
     * @return
     *     The maleName
     */
    @SerializedName("maleName")
    public String getMaleName() {
        return maleName;
    }

    /**
     * 
     * @param maleName
     *     The maleName
     */
    @SerializedName("maleName")
    public void setMaleName(String maleName) {
        this.maleName = maleName;
    }

}
