/*
 * Top-level FAQ payload that combines a banner, a title and a list of FaqActiva entries, all given
 * default values.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class FaqSeoDTO(

    @SerializedName("banner")
    var banner: FaqActivaBanner = FaqActivaBanner(),

    @SerializedName("title")
    var title: String = "",

    @SerializedName("faq")
    var faq: List<FaqActiva> = arrayListOf()

)
