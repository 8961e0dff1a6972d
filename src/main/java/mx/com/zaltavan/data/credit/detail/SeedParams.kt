/*
 * Holds a mutable, nullable name that Gson serializes under the key name.
 */
package mx.com.zaltavan.data.credit.detail

import com.google.gson.annotations.SerializedName

data class SeedParams(
    @SerializedName("name") var name: String? = ""
)
