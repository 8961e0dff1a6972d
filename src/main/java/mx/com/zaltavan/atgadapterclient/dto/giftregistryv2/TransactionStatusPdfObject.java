/*
 * Plain holder for the values put into a transaction status PDF, filled by
 * TransactionStatusObject.convertToPdfObject. Unlike its source it is not Parcelable, and its
 * fields are public as well as reachable through getters and setters.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

public class TransactionStatusPdfObject {

    public String currTime;
    public String emailAddress;
    public MonederoAccountInfoPdf monederoAccountInfo;

    public String getCurrTime() {
        return currTime;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public MonederoAccountInfoPdf getMonederoAccountInfo() {
        return monederoAccountInfo;
    }

    public void setMonederoAccountInfo(MonederoAccountInfoPdf monederoAccountInfo) {
        this.monederoAccountInfo = monederoAccountInfo;
    }
}
