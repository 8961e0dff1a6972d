package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.os.Bundle
import androidx.navigation.NavArgs

// Safe Args class for detailCardFragment in res/xml/nav_graph_detail_card.xml.
data class DetailCardFragmentArgs(
    val cardType: String = "Card",
    val cardId: String = "",
    val medNumber: String = "",
    val transferEnabled: Boolean = false,
    val productType: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailCardFragmentArgs {
            bundle.setClassLoader(DetailCardFragmentArgs::class.java.classLoader)
            return DetailCardFragmentArgs(
                bundle.getString("cardType") ?: "Card",
                bundle.getString("cardId") ?: "",
                bundle.getString("medNumber") ?: "",
                bundle.getBoolean("transferEnabled", false),
                bundle.getString("productType") ?: ""
            )
        }
    }
}
