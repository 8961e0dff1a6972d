/*
 * Adds nothing to AtgAdapterDto; it serves only as a separate type.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class EditOwnerDetailsDto extends AtgAdapterDto{

    public EditOwnerDetailsDto() {
    }
}
