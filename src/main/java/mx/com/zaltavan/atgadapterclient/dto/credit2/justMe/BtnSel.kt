/*
 * Button read by Gson, with nullable text and an enable flag that stays false when its key is
 * missing.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

class BtnSel (

    @SerializedName("text") val text: String? = null,
    @SerializedName("enable") val enable: Boolean? = false
    )
