/*
 * Tooltip listener that reacts only to tooltip display events by clearing a shared-preference
 * flag.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.content.SharedPreferences

import androidx.core.content.edit

import mx.com.zaltavan.shoppingapp.common.toolTipNewFunction.ComposableToolTipNewFunction

/**
 * ComposableToolTipNewFunction listener that only updates the "toolTip_JustME" preference.
 */
internal class PreferenceTooltipListener(
    private val preferences: SharedPreferences
) : ComposableToolTipNewFunction.OnComposableToolTipNewFunctionChanges {
    /**
     * Click events are deliberately ignored.
     */
    override fun clicked(pStringClicked: String) {
        // no-op
    }

    /**
     * Whatever pIsShowing is, the flag is set to false. Repeated calls therefore just rewrite the
     * same value.
     */
    override fun isShowingToolTip(pIsShowing: Boolean, pStringShowingToolTip: String) {
        // commit = true writes synchronously, so the flag is stored before this method returns.
        preferences.edit(commit = true) {
            putBoolean("toolTip_JustME", false)
        }
    }
}
