package mx.com.zaltavan.shoppingapp.creditv2.selv2

import com.google.gson.annotations.SerializedName

/**
 * Modelo con el score de watchlist de SEL
 */
data class SelIncodeWatchlistScoreModel(
    @SerializedName("watchlistScore")
    val watchlistScore: ValueAndStatus
)
