/*
 * Gson-mapped payload for a QR banner: a title, several image strings, a button and an ordered
 * list of step entries.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

class QrBannerData(

	@field:SerializedName("btnSel")
	val btnSel: BtnSel? = null,

	@field:SerializedName("appStoreImage")
	val appStoreImage: String? = null,

	@field:SerializedName("webImage")
	val webImage: String? = null,

	@field:SerializedName("qrImage")
	val qrImage: String? = null,

	@field:SerializedName("wapImage")
	val wapImage: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("steps")
	val steps: List<StepsItem>? = null,

	@field:SerializedName("googlePlayImage")
	val googlePlayImage: String? = null
)
