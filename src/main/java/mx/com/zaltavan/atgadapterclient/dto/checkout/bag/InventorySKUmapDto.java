package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class InventorySKUmapDto extends AtgAdapterDto {
}
