/*
 * Holds per-card wallet balance records; getRecords returns the stored list itself, not a copy,
 * and returns null until a list is set.
 */
package mx.com.zaltavan.atgadapterclient.dto.wallet;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetCreditCardsWalletBalanceDto extends AtgAdapterDto {

    private ArrayList<RecordCreditCardWalletBalance> records;


    public void setRecords(ArrayList<RecordCreditCardWalletBalance> records) {
        this.records = records;
    }

    public ArrayList<RecordCreditCardWalletBalance> getRecords() {
        return records;
    }


}
