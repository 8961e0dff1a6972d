/*
 * One section id and its integer position, each mapped by Gson from JSON.
 */
package mx.com.zaltavan.data.credit.home

import com.google.gson.annotations.SerializedName

data class SectionOrder(@SerializedName("id") val id: String, @SerializedName("position") val position: Int) {
}
