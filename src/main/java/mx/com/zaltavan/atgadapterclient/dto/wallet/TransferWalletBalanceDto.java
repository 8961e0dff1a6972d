/*
 * Result of a wallet balance transfer: status, transaction id, amounts and any error message, all
 * kept as Strings. The fields have no setters, so they can only be filled by reflection, and
 * amounts must be parsed before any arithmetic.
 */
package mx.com.zaltavan.atgadapterclient.dto.wallet;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class TransferWalletBalanceDto extends AtgAdapterDto {

    private String errorMessage;
    private String fmsStatus;
    private String transactionId;
    private String newBalance;
    private String transferredAmount;
    private String balance;
    private String accountNumber;

    public String getTransferredAmount() {
        return transferredAmount;
    }

    public String getNewBalance() {
        return newBalance;
    }

    public String getFmsStatus() {
        return fmsStatus;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getBalance() {
        return balance;
    }

    public String getAccountNumber() {
        return accountNumber;
    }


}
