/*
 * Two helpers for the credit landing screen. One tracks a custom marketing event when a Firebase
 * flag enables in-app messages. The other reads the comesFromSel and goToComparator flags in the
 * shared AppContext to open the card comparator.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.view.utils

import com.salesforce.marketingcloud.events.EventManager

import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.CardComparatorFragment

object ViewUtils {

    fun startInAppMessage() {
        if (FirebaseManager.getInstance().enableInAppMessagesMC) {
            val event = EventManager.customEvent("homeCredit_")
            // customEvent may return null, hence the safe call, and nothing is tracked in that
            // case.
            event?.track()
        }
    }

    fun handleBackNavigationFromSel() {
        // Any non-null comesFromSel, even false, enters this branch and is reset to false. Because
        // it stays non-null, later calls enter the branch again.
        if (AppContext.getInstance().comesFromSel != null) {
            AppContext.getInstance().comesFromSel = false
            if (AppContext.getInstance().goToComparator) {
                ScreenManager.getInstance()
                    .showFragmentAnimation(CardComparatorFragment() , "CardComparatorFragment")
                // goToComparator is cleared after showing the fragment so that later calls do not
                // open the comparator again.
                AppContext.getInstance().goToComparator = false
            }
        }
    }
}
