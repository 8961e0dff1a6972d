/*
 * Wraps the skuList array of a stock availability payload. StockAvailabilityDto holds one of
 * these, and Gson maps each SkuListDto element through the annotated field.
 */
package mx.com.zaltavan.atgadapterclient.dto.common.stockavailability;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class SkuListStockAvailabilityDto extends AtgAdapterDto {

	@SerializedName("skuList")
	private List<SkuListDto> skuList;

	/**
	 * @return The skuList
	 */
	public List<SkuListDto> getSkuList() {
		return skuList;
	}

	/**
	 * @param skuList
	 *            The skuList
	 */
	public void setSkuList(List<SkuListDto> skuList) {
		this.skuList = skuList;
	}

}
