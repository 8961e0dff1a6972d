/*
 * Backend flag read by Gson; categoryChips stays false when the JSON omits the key.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.search

import com.google.gson.annotations.SerializedName

class BackEndFlags {
    @SerializedName("categoryChips")
    var categoryChips: Boolean=false
}
