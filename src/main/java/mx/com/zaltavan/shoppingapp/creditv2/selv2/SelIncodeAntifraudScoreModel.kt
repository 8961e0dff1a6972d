/*
 * Gson model mapping the JSON "overall" field to a ValueAndStatus.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import com.google.gson.annotations.SerializedName

data class SelIncodeAntifraudScoreModel(
    @SerializedName("overall")
    val overall: ValueAndStatus,
)
