/*
 * FAQ section holding a title, description text and a link, all nullable strings.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

class JustMeFaqs (
    @SerializedName("link") val link: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("title") val title: String? = null
    )
