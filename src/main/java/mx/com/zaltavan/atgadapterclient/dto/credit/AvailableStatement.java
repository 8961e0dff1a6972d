/*
 * Describes one statement entry as a numeric dateIndex, a displayName and a statementId, each
 * mapped from the JSON key of the same name. It does not extend the adapter DTO base and appears
 * as an element of the list held by AvailableStatementsListDto.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

public class AvailableStatement {

    /**
     * Boxed Integer, so a payload without dateIndex leaves it null rather than 0; unboxing that
     * null into an int throws NullPointerException.
     */
    @SerializedName("dateIndex")
    private Integer dateIndex;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("statementId")
    private String statementId;


    /*
     *  Constructor
     */
    public AvailableStatement() {
        this.dateIndex = null;
        this.displayName = null;
        this.statementId = null;
    }

    public AvailableStatement(Integer dateIndex, String displayName, String statementId) {
        this.dateIndex = dateIndex;
        this.displayName = displayName;
        this.statementId = statementId;
    }

    /*
     *  Getters and Setters
     */


    public Integer getDateIndex() {
        return dateIndex;
    }


    public void setDateIndex(Integer dateIndex) {
        this.dateIndex = dateIndex;
    }

    public String getDisplayName() {
        return displayName;
    }


    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }


    public String getStatementId() {
        return statementId;
    }


    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }


    @Override
    public String toString() {
        return "AvailableStatement{" +
                "dateIndex=" + dateIndex +
                ", displayName='" + displayName + '\'' +
                ", statementId='" + statementId + '\'' +
                '}';
    }

}
