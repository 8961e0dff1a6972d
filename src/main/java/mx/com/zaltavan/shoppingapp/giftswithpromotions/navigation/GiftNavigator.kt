/*
 * Navigation contract for opening a gift's detail screen and for showing another fragment in the
 * gift flow.
 */
package mx.com.zaltavan.shoppingapp.giftswithpromotions.navigation

import androidx.fragment.app.Fragment
import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftPromoDetail

interface GiftNavigator {
    fun navigateToGiftDetail(giftPromoDetail: GiftPromoDetail)
    fun addFragment(giftByAmountListFragment: Fragment)
}
