package mx.com.zaltavan.atgadapterclient.dto.storelocator;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class LocatorStoresListDto extends AtgAdapterDto {
}
