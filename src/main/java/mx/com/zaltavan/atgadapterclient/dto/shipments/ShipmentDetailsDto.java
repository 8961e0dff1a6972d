package mx.com.zaltavan.atgadapterclient.dto.shipments;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class ShipmentDetailsDto extends AtgAdapterDto {
}
