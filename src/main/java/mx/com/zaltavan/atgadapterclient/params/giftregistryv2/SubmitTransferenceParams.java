/*
 * Collects the fields of a gift-registry transference submission and turns them into a flat
 * string-to-string parameter map. Callers fill it through the setters and then call getParams.
 * That method empties the inherited paramsMap, appends one entry per field under a literal key
 * matching the field name, and returns the base class's getParams. String fields go out exactly as
 * set; the two double amounts are converted to text first.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class SubmitTransferenceParams extends BaseParams {

    private String eventId;
    private String eventOwnerId;
    private String type;
    private String approverId;
    private String walletOrEmployeeIdentifierId;
    private String walletOrEmployeeCardAmount;
    private String cardOrBankIdentifierId;
    private String paymentType;
    private String bankName;
    private String accountName;
    private String walletType;
    private String walletHolderName;
    private String cardOrBankAmount;
    /**
     * As a primitive this is never null: if it is never set it stays 0.0 and getParams still sends
     * it as "0.0".
     */
    private double bonusAmount;
    private String commissionAmount;
    private String walletCommissionAmount;
    private String walletNumber;
    private String number;
    /**
     * Same handling as bonusAmount: it defaults to 0.0 and is always converted to text by
     * getParams.
     */
    private double totalAmount;
    private String remarks;
    private String skus;
    private boolean selectedStoreOption;
    private String selectedAddressId;

    @Override
    public Map<String, String> getParams() {
        // Emptying the inherited map first makes each call rebuild the entries from the current
        // field values instead of adding to whatever an earlier call on this instance left behind.
        paramsMap.clear();
        // Keys are literal strings, not derived from the fields, so renaming a field leaves the
        // key unchanged, while editing a key changes what is sent.
        appendParameter("eventId", eventId);
        appendParameter("eventOwnerId", eventOwnerId);
        appendParameter("type", type);
        appendParameter("approverId", approverId);
        appendParameter("walletOrEmployeeIdentifierId", walletOrEmployeeIdentifierId);
        // This amount, like cardOrBankAmount, commissionAmount and walletCommissionAmount, is a
        // String and is passed through without any number formatting.
        appendParameter("walletOrEmployeeCardAmount", walletOrEmployeeCardAmount);
        appendParameter("cardOrBankIdentifierId", cardOrBankIdentifierId);
        appendParameter("paymentType", paymentType);
        appendParameter("bankName", bankName);
        appendParameter("accountName", accountName);
        appendParameter("walletType", walletType);
        appendParameter("walletHolderName", walletHolderName);
        appendParameter("cardOrBankAmount", cardOrBankAmount);
        // String.valueOf on a double follows Java's Double.toString rules: 1500 becomes "1500.0",
        // and 10000000 becomes "1.0E7". The text therefore changes form at large values.
        appendParameter("bonusAmount", String.valueOf(bonusAmount));
        appendParameter("commissionAmount", commissionAmount);
        appendParameter("walletCommissionAmount", walletCommissionAmount);
        appendParameter("walletNumber", walletNumber);
        appendParameter("number", number);
        // Converted the same way as bonusAmount, so a total of 250.5 is sent as "250.5" and an
        // unset total as "0.0".
        appendParameter("totalAmount", String.valueOf(totalAmount));
        appendParameter("remarks", remarks);
        appendParameter("skus", skus);
        appendParameter("selectedAddressId", selectedAddressId);

        // The entries appended above are in paramsMap by this point, and the returned map comes
        // from the base class.
        return super.getParams();
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventOwnerId() {
        return eventOwnerId;
    }

    public void setEventOwnerId(String eventOwnerId) {
        this.eventOwnerId = eventOwnerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApproverId() {
        return approverId;
    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }

    public String getWalletOrEmployeeIdentifierId() {
        return walletOrEmployeeIdentifierId;
    }

    public void setWalletOrEmployeeIdentifierId(String walletOrEmployeeIdentifierId) {
        this.walletOrEmployeeIdentifierId = walletOrEmployeeIdentifierId;
    }

    public String getWalletOrEmployeeCardAmount() {
        return walletOrEmployeeCardAmount;
    }

    public void setWalletOrEmployeeCardAmount(String walletOrEmployeeCardAmount) {
        this.walletOrEmployeeCardAmount = walletOrEmployeeCardAmount;
    }

    public String getCardOrBankIdentifierId() {
        return cardOrBankIdentifierId;
    }

    public void setCardOrBankIdentifierId(String cardOrBankIdentifierId) {
        this.cardOrBankIdentifierId = cardOrBankIdentifierId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public String getWalletHolderName() {
        return walletHolderName;
    }

    public void setWalletHolderName(String walletHolderName) {
        this.walletHolderName = walletHolderName;
    }

    public String getCardOrBankAmount() {
        return cardOrBankAmount;
    }

    public void setCardOrBankAmount(String cardOrBankAmount) {
        this.cardOrBankAmount = cardOrBankAmount;
    }

    public double getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(double bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public String getWalletCommissionAmount() {
        return walletCommissionAmount;
    }

    public void setWalletCommissionAmount(String walletCommissionAmount) {
        this.walletCommissionAmount = walletCommissionAmount;
    }

    public String getWalletNumber() {
        return walletNumber;
    }

    public void setWalletNumber(String walletNumber) {
        this.walletNumber = walletNumber;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Kept as a double rather than text, so the caller cannot control how it is written; the
     * decimal form comes from String.valueOf inside getParams.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSkus() {
        return skus;
    }

    public void setSkus(String skus) {
        this.skus = skus;
    }

    public boolean isSelectedStoreOption() {
        return selectedStoreOption;
    }

    public void setSelectedStoreOption(boolean selectedStoreOption) {
        this.selectedStoreOption = selectedStoreOption;
    }

    public String getSelectedAddressId() {
        return selectedAddressId;
    }

    /**
     * getParams appends this as the last entry, under the key selectedAddressId.
     */
    public void setSelectedAddressId(String selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }
}
