/*
 * Extends AtgAdapterDto with one BonusDetails field and is marked Serializable, so Java
 * serialization writes bonusDetails and needs BonusDetails to be serializable too.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import java.io.Serializable;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetBonusDetailsDto extends AtgAdapterDto implements Serializable {
    private BonusDetails bonusDetails;



    public BonusDetails getBonusDetails() {
        return bonusDetails;
    }

    public void setBonusDetails(BonusDetails bonusDetails) {
        this.bonusDetails = bonusDetails;
    }
}
