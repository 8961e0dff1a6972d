/*
 * Top-level stock availability response that nests a SkuListStockAvailabilityDto, which in turn
 * carries the SKU list.
 */
package mx.com.zaltavan.atgadapterclient.dto.common.stockavailability;

import java.io.Serializable;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class StockAvailabilityDto extends AtgAdapterDto implements
		Serializable {

	private SkuListStockAvailabilityDto stockAvailability;
	/**
	 * Because status is transient, Java serialization skips it and so does Gson by default, so it
	 * is not carried with the object.
	 */
	transient String status;

	/**
	 * @return The stockAvailability
	 */
	public SkuListStockAvailabilityDto getStockAvailability() {
		return stockAvailability;
	}

	/**
	 * @param stockAvailability
	 *            The stockAvailability
	 */
	public void setStockAvailability(SkuListStockAvailabilityDto stockAvailability) {
		this.stockAvailability = stockAvailability;
	}

}
