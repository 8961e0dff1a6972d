/*
 * Shows a full-screen, non-cancelable dialog asking the user to allow or deny location use and
 * records the choice in a private preferences file. Callers go through show(activity,
 * finishEvent), which stores the callback and the preferences before deciding whether to display.
 * The overridden show(manager, tag) only adds the fragment with a state-loss-tolerant commit. Once
 * started, the dialog marks itself as shown. Either button then clears the opt-in flag, saves the
 * location answer and passes the dialog to finishEvent.
 */
package mx.com.zaltavan.shoppingapp.common.customViews.permissions

import android.app.Activity
import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import mx.com.zaltavan.shoppingapp.databinding.DialogLocationPermissionBinding

class LocationPermissionView : DialogFragment() {

    /**
     * Assigned in show(activity, finishEvent); every preference helper below depends on it being
     * set first.
     */
    private lateinit var mPrefs: SharedPreferences
    private lateinit var binding: DialogLocationPermissionBinding
    /**
     * Receives the dialog after the user picks a button; assigned before the fragment is added.
     */
    private lateinit var finishEvent: (Dialog) -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The no-title feature has to be requested before content is attached to the window, so it
        // is done here rather than in onStart.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLocationPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot dismiss it, so the user must pick one of the two
        // buttons.
        isCancelable = false
        binding.run {
            btnAllowPermission.setOnClickListener {
                // Both buttons clear the opt-in flag, so isValidToShow returns false on later
                // calls whichever answer was given.
                changePreference()
                changeLocationPreferences(true)
                dialog?.run {
                    finishEvent?.invoke(this)
                }
            }
            btnDenyPermission.setOnClickListener {
                changePreference()
                changeLocationPreferences(false)
                dialog?.run {
                    finishEvent?.invoke(this)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Recorded as soon as the dialog becomes visible, so it is not offered again even if no
        // button is tapped.
        markDialogAsShown()
        dialog?.run {
            window?.apply {
                // Stretching the window over the whole screen with a white background makes the
                // dialog look like a full page.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.WHITE))
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().run {
            add(this@LocationPermissionView, tag)
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state.
            commitAllowingStateLoss()
        }
    }

    fun show(activity: AppCompatActivity, finishEvent: (Dialog) -> Unit) {
        this.finishEvent = finishEvent
        mPrefs = activity.getSharedPreferences("DynatraceSettings", Activity.MODE_PRIVATE)
        if (isValidToShow()) {
            show(activity.supportFragmentManager, "DynatracePermissionView")
        } else {
            dialog?.run {
                finishEvent?.invoke(this)
            }
        }
    }

    private fun isValidToShow(): Boolean {
        // True only while the opt-in flag is still true (default true) and the shown marker is
        // still false (default false); e.g. preferences holding neither key give true.
        return mPrefs.getBoolean(DT_PERMISSION_PREFS_KEY, true) && !mPrefs.getBoolean(LOCATION_DIALOG_PREF_KEY, false)
    }

    private fun changePreference() {
        mPrefs.edit().run {
            putBoolean(DT_PERMISSION_PREFS_KEY, false)
            apply()
        }
    }

    private fun changeLocationPreferences(isAuthorized: Boolean) {
        mPrefs.edit().run {
            // The location answer goes under its own key, separate from the opt-in flag.
            putBoolean(TMX_LOCATION_PREFERENCE_KEY, isAuthorized)
            apply()
        }
    }

    private fun markDialogAsShown() {
        mPrefs.edit().run {
            putBoolean(LOCATION_DIALOG_PREF_KEY, true)
            apply()
        }
    }

    companion object {
        private const val DT_PERMISSION_PREFS_KEY = "DynatraceUserOptMode"
        private const val TMX_LOCATION_PREFERENCE_KEY = "TMXPreferencesLocation"
        private const val LOCATION_DIALOG_PREF_KEY = "location_dialog_shown"
    }
}
