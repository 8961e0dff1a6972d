package mx.com.zaltavan.atgadapterclient.dto.credit.requestcreditcard;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class CountryDto extends AtgAdapterDto {
}
