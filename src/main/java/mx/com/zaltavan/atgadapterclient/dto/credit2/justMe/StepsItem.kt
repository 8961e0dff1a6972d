/*
 * One instruction step of the QR banner, mapped by Gson from JSON, carrying text, QR content and
 * store image strings.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

/**
 * A JSON key that is absent leaves its property null.
 */
class StepsItem(

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("content")
	val content: String? = null,

	@field:SerializedName("appStoreImage")
	val appStoreImage: String? = null,

	@field:SerializedName("qrFooterText")
	val qrFooterText: String? = null,

	@field:SerializedName("qrImage")
	val qrImage: String? = null,

	@field:SerializedName("googlePlayImage")
	val googlePlayImage: String? = null,

	@field:SerializedName("qrText")
	val qrText: String? = null
)
