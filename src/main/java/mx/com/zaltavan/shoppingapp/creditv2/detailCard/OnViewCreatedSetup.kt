package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.content.Context

import androidx.core.content.edit

import mx.com.zaltavan.shoppingapp.common.toolTipNewFunction.ComposableToolTipNewFunction

/**
 * The reload check and the tooltip setup both run before the labels request.
 */
private fun DetailCardFragment.onViewCreatedSetup() {
    // Check whether a reload of the card detail was requested
    val sharedPreferences = requireContext().getSharedPreferences("credit_flow_prefs", Context.MODE_PRIVATE)
    val forceReload = sharedPreferences.getBoolean("force_reload_detail_card", false)
    
    if (forceReload) {
        // Clear cache to force reload of data
        if (cardType != med) {
            cacheManager.removeCardsSummary()
            cacheManager.removeCardDetails(cardId)
        }
        
        // Reset the flag
        sharedPreferences.edit {
            putBoolean("force_reload_detail_card", false)
        }
    }
    
    val preferences = requireContext().getSharedPreferences(
        "ShowPopOp",
        Context.MODE_PRIVATE
    )
    // Defaults to true, so the tooltip is set up until the listener stores false.
    val showTooltipBoolean = preferences.getBoolean("toolTip_JustME", true)
    if(showTooltipBoolean){
        // Stays null when the fragment has no activity.
        composableToolTipNewFunction = activity?.let { activity ->
            ComposableToolTipNewFunction(
                activity,
                viewModelToolTipNewFunction,
                PreferenceTooltipListener(preferences)
            )

        }
    } else {
        composableToolTipNewFunction = null
    }
    
    // Request the labels
    detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetLabels)
}
