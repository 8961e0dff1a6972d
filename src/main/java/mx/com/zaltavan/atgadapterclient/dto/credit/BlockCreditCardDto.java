/*
 * Holds the confirmation text returned after a card block request, mapped from the
 * confirmationText key. The no-arg constructor leaves it null for Gson to fill.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class BlockCreditCardDto extends AtgAdapterDto {

    @SerializedName("confirmationText")
    private String confirmationText;

    /*
     *  Constructor
     */
    public BlockCreditCardDto() {
        this.confirmationText = null;
    }

    public BlockCreditCardDto(String confirmationText) {
        this.confirmationText = confirmationText;
    }

    /*
     *  Getters and Setters
     */
    public String getConfirmationText() {
        return confirmationText;
    }

    public void setConfirmationText(String confirmationText) {
        this.confirmationText = confirmationText;
    }

    /**
     * For new BlockCreditCardDto() this yields BlockCreditCardDto{confirmationText='null'},
     * because concatenation renders a null reference as null.
     */
    @Override
    public String toString() {
        return "BlockCreditCardDto{" +
                "confirmationText='" + confirmationText + '\'' +
                '}';
    }

}
