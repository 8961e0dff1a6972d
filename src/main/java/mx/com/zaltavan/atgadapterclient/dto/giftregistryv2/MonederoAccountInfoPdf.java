/*
 * A package-private holder for text forms of wallet values, filled by
 * MonederoAccountInfo.convertToPdf through its setters. The fields are public and there are no
 * getters, so readers access the fields directly.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

class MonederoAccountInfoPdf {

    public String totalAmount;
    public String commission;
    /**
     * Unlike the other amounts, transferAmount stays a double and is not converted to text.
     */
    public double transferAmount;
    public String walletType;
    public String accountId;
    public String commissionPercentage;
    public String userName;
    public String number;

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setTransferAmount(double transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCommissionPercentage(String commissionPercentage) {
        this.commissionPercentage = commissionPercentage;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
