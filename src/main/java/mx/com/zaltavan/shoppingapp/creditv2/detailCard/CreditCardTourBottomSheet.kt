/*
 * Shows the credit card tour as a Compose screen inside a bottom sheet that dismisses itself when
 * the screen reports it is done. The same class decides, from the "ShowCaseViewPrefs"
 * SharedPreferences, whether the tour may appear. The tour qualifies when it has not been marked
 * as shown, enough whole days have passed since a stored timestamp, and the product type is in a
 * fixed list. wasShown sets the flag that stops later displays.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.core.designSystems.components.CreditCardTourScreen
import com.core.designSystems.themes.BaseTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import java.util.concurrent.TimeUnit
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager

class CreditCardTourBottomSheet: BottomSheetDialogFragment() {

    /**
     * contains matches exactly and is case-sensitive, so "K01" would not match "k01".
     */
    private val productTypeCards = listOf("L01", "L02", "L03", "k01")

    /**
     * Stays 2 until onCreate replaces it with the remote value, so isPossibleToShow called before
     * onCreate compares against 2.
     */
    private var daysBetweenShow = 2L

    companion object {
        private const val sharedPreferencesActionToActivate = "SHOW_CREDIT_CARD_TOUR"
        private const val sharedPreferencesKey = "ShowCaseViewPrefs"
        private const val sharedPreferencesPeriodTime = "showCaseTimeStamp"
    }

    /**
     * The remote value is read before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        daysBetweenShow = FirebaseManager.getInstance().getLongRemoteConfiguration(
            FirebaseManager.RemoteConfiguration.ShowCaseDaysBetweenShow
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BaseTheme {
                    // The screen's completion callback dismisses the sheet.
                    CreditCardTourScreen {
                        dismiss()
                    }
                }
            }
        }
    }

    //SharedPreferences Actions
    private fun isShowCaseTimeValidToShow(): Boolean {
        // With no stored timestamp the value is 0, which is the epoch, so the elapsed days are
        // large and the check passes.
        val sharedPreferences = AppContext.getInstance().context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE)
        val currentDate = Calendar.getInstance().time
        val oldDateCalendar = Calendar.getInstance()
        oldDateCalendar.timeInMillis = sharedPreferences.getLong(sharedPreferencesPeriodTime)

        val oldDate = oldDateCalendar.time
        val diff = currentDate.time - oldDate.time
        // Truncates to whole days: 47 hours gives 1, which is below the default of 2.
        val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        return days >= daysBetweenShow
    }

    /**
     * Any non-null string under the key counts as shown, whatever its value.
     */
    private fun isShowCaseHasBeenShowedPreviously(key: String): Boolean {
        return AppContext.getInstance().context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE).getString(key, null) != null
    }

    /**
     * Short-circuits in order: the shown flag, then the elapsed time, then the product type.
     */
    fun isPossibleToShow(productType: String): Boolean {
        return !isShowCaseHasBeenShowedPreviously(sharedPreferencesActionToActivate) && isShowCaseTimeValidToShow() && productTypeCards.contains(productType)
    }

    fun wasShown(){
        val sharedPreferences = AppContext.getInstance().context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // The key is stored as its own value; only non-null matters to the check above.
        editor.putString(sharedPreferencesActionToActivate, sharedPreferencesActionToActivate)
        // apply writes to disk asynchronously, while the in-memory preferences change at once.
        editor.apply()
    }

    /**
     * Private single-argument overload that defaults a missing long to 0.
     */
    private fun SharedPreferences.getLong(key: String): Long {
        return getLong(key, 0)
    }
}
