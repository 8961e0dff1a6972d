/*
 * Carries the eligibletoLink flag on top of what AtgAdapterDto holds.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.paymentcards;

import java.io.Serializable;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class AddCreditCardDto extends AtgAdapterDto implements Serializable {
    /**
     * As a wrapper Boolean, this stays null until it is set, unlike a primitive, which would
     * default to false.
     */
    private Boolean eligibletoLink;
    public Boolean getEligibletoLink() {
        return eligibletoLink;
    }

    public void setEligibletoLink(Boolean eligibletoLink) {
        this.eligibletoLink = eligibletoLink;
    }

}
