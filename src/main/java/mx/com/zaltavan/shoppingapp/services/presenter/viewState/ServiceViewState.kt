/*
 * Sealed family of view states: one carries a nullable LinearLayout, two carry only a show-or-hide
 * Boolean flag.
 */
package mx.com.zaltavan.shoppingapp.services.presenter.viewState

import android.widget.LinearLayout

sealed class ServiceViewState {
    data class LoadData(val layout: LinearLayout?) : ServiceViewState()
    data class LoadInteraction(val isShow: Boolean) : ServiceViewState()
    data class ShowNavigationBottomBar(val isShow: Boolean) : ServiceViewState()
}
