/*
 * Holds one card statement as a single string mapped from the cardStatement key, with a no-arg
 * constructor for Gson and a one-argument constructor for direct use.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CardStatementDto extends AtgAdapterDto {

    @SerializedName("cardStatement")
    private String cardStatement;

    /*
     *  Constructor
     */
    public CardStatementDto() {
        this.cardStatement = null;
    }

    public CardStatementDto(String cardStatement) {
        this.cardStatement = cardStatement;
    }

    /*
     *  Getters and Setters
     */
    public String getCardStatement() {
        return cardStatement;
    }

    public void setCardStatement(String cardStatement) {
        this.cardStatement = cardStatement;
    }

    /**
     * An unset statement prints as CardStatementDto{cardStatement='null'}.
     */
    @Override
    public String toString() {
        return "CardStatementDto{" +
                "cardStatement='" + cardStatement + '\'' +
                '}';
    }

}
