/*
 * Sticky button with optional text and a nullable enable flag that defaults to false.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

class JustMeStickyButton (
    @SerializedName("text") val text: String? = null,
    @SerializedName("enable ") val enable: Boolean? = false
    )
