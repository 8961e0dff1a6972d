/*
 * Reports the status of a card application as five strings: status, client name, application date,
 * folio number and account number, each mapped from the JSON key of the same name. The no-arg
 * constructor leaves all five null so Gson can fill them by reflection, while the five-argument
 * constructor builds a fully populated instance. toString prints every field in declaration order.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CardApplicationStatusDto extends AtgAdapterDto {

    @SerializedName("applicationStatus")
    private String applicationStatus;

    @SerializedName("clientName")
    private String clientName;

    /**
     * Kept as raw text; no date parsing happens here, so the format is whatever the service sends.
     */
    @SerializedName("applicationDate")
    private String applicationDate;

    @SerializedName("folioNumber")
    private String folioNumber;

    @SerializedName("accountNumber")
    private String accountNumber;

    /*
     *  Constructor
     */
    public CardApplicationStatusDto() {
        this.applicationStatus = null;
        this.clientName = null;
        this.applicationDate = null;
        this.folioNumber = null;
        this.accountNumber = null;
    }

    /**
     * Arguments follow the order status, client name, date, folio, account; all five are String,
     * so swapping two of them still compiles.
     */
    public CardApplicationStatusDto(String applicationStatus, String clientName, String applicationDate, String folioNumber, String accountNumber) {
        this.applicationStatus = applicationStatus;
        this.clientName = clientName;
        this.applicationDate = applicationDate;
        this.folioNumber = folioNumber;
        this.accountNumber = accountNumber;
    }

    /*
     *  Getters and Setters
     */
    public String getApplicationStatus() {
        return applicationStatus;
    }


    public void setApplicationStatus(String applicationStatus) {
        this.applicationStatus = applicationStatus;
    }


    public String getClientName() {
        return clientName;
    }


    public void setClientName(String clientName) {
        this.clientName = clientName;
    }


    public String getApplicationDate() {
        return applicationDate;
    }


    public void setApplicationDate(String applicationDate) {
        this.applicationDate = applicationDate;
    }


    public String getFolioNumber() {
        return folioNumber;
    }


    public void setFolioNumber(String folioNumber) {
        this.folioNumber = folioNumber;
    }


    public String getAccountNumber() {
        return accountNumber;
    }


    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }


    /*
     *  toString
     */
    @Override
    public String toString() {
        // A null field prints as 'null' inside quotes, for example applicationStatus='null', so
        // the output cannot tell a missing value from the literal string null.
        return "CardApplicationStatusDto{" +
                "applicationStatus='" + applicationStatus + '\'' +
                ", clientName='" + clientName + '\'' +
                ", applicationDate='" + applicationDate + '\'' +
                ", folioNumber='" + folioNumber + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                '}';
    }

}
