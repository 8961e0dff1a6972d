package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class GetEventDetailDto extends AtgAdapterDto {
}
