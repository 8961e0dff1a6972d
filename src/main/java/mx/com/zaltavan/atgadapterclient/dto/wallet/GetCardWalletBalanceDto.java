/*
 * Wallet balance response for one card; its values are read-only Strings, apart from the transfer
 * flag.
 */
package mx.com.zaltavan.atgadapterclient.dto.wallet;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetCardWalletBalanceDto extends AtgAdapterDto {

    private String balance;
    private String accountNumber;
    private String errorMessage;
    private Boolean isTransferAllowed;


    public String getBalance() {
        return balance;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * A missing flag counts as allowed: null becomes true and is stored, so later calls return
     * true at once.
     */
    public boolean isTransferAllowed() {
        if (isTransferAllowed == null)
            isTransferAllowed = true;
        return isTransferAllowed;
    }
}
