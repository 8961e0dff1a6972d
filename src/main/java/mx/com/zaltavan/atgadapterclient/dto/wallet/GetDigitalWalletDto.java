package mx.com.zaltavan.atgadapterclient.dto.wallet;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class GetDigitalWalletDto extends AtgAdapterDto {

    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("balance")
    private String balance;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBalance() {
        return balance;
    }
}
