/*
 * Shows gift-flow fragments by replacing whatever sits in the R.id.gift_fragment container,
 * tagging each fragment with its class simple name. Both navigator methods go through one private
 * routine, and a flag decides whether the swap gets a back-stack entry. The gift detail screen
 * receives its GiftPromoDetail under the "giftPromoDetail" argument key and is added to the back
 * stack. Fragments passed to addFragment replace the current one with no back-stack entry.
 */
package mx.com.zaltavan.shoppingapp.giftswithpromotions.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftPromoDetail
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.giftswithpromotions.fragment.detail.GiftProductDetailFragment

// Clase centralizada para la navegación
class GiftNavigationManager(private val fragmentManager: FragmentManager) : GiftNavigator {

    override fun navigateToGiftDetail(giftPromoDetail: GiftPromoDetail) {

        val fragment = GiftProductDetailFragment().apply {
            // The detail fragment reads its gift from this key, so it must match there.
            arguments = bundleOf("giftPromoDetail" to giftPromoDetail)
        }
        replaceFragment(fragment, false)
    }

    override fun addFragment(giftByAmountListFragment: Fragment) {
        replaceFragment(giftByAmountListFragment, true)
    }

    private fun replaceFragment(fragment: Fragment, skipAddingToBackStack: Boolean) {

        val fragmentTransaction = fragmentManager.beginTransaction()
            .replace(
                R.id.gift_fragment,
                fragment,
                fragment::class.java.simpleName
            )

        // When the flag is true, no entry is recorded and back cannot return to the replaced
        // fragment.
        if (!skipAddingToBackStack) {
            fragmentTransaction.addToBackStack(fragment::class.java.simpleName)
        }
        fragmentTransaction.commit()
    }

}
