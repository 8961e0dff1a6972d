package mx.com.zaltavan.atgadapterclient.dto.invoice;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class AllTaxRegimesDto extends AtgAdapterDto {
}
