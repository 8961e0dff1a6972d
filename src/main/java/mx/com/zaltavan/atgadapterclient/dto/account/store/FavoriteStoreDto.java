package mx.com.zaltavan.atgadapterclient.dto.account.store;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class FavoriteStoreDto extends AtgAdapterDto {
}
