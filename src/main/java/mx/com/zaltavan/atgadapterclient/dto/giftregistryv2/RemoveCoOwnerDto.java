package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Dto for remove co owner service response.
 */
public class RemoveCoOwnerDto extends AtgAdapterDto {
}
