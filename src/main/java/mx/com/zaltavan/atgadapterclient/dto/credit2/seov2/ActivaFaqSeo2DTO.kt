/*
 * Wraps the JSON "faq" array, and a missing key leaves an empty list.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class ActivaFaqSeo2DTO (
        @SerializedName("faq") var faq: List<FaqSeoActiva> = arrayListOf()
)
