package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.os.Bundle
import androidx.navigation.NavDirections
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.shoppingapp.R

// Safe Args directions of detailCardFragment in res/xml/nav_graph_detail_card.xml.
class DetailCardDirections private constructor() {

    private data class ActionDetailCardFragmentToVirtualCartFragment(
        val cardType: String,
        val origin: String,
        val card: DataCardDetailsDTO
    ) : NavDirections {
        override val actionId: Int = R.id.action_detailCardFragment_to_virtualCartFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("cardType", cardType)
                putString("origin", origin)
                putParcelable("card", card)
            }
    }

    companion object {
        fun actionDetailCardFragmentToVirtualCartFragment(cardType: String, origin: String, card: DataCardDetailsDTO): NavDirections =
            ActionDetailCardFragmentToVirtualCartFragment(cardType, origin, card)
    }
}
