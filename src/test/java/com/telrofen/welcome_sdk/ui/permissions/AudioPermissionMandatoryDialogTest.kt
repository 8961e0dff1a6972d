package com.telrofen.welcome_sdk.ui.permissions

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telrofen.welcome_sdk.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The mandatory-audio dialog sends the user to the settings and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioPermissionMandatoryDialogTest {

    @Test
    fun openSettingsTellsTheListenerAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var opened = false
        val dialog = AudioPermissionMandatoryDialog.newInstance()
        dialog.listener = object : PermissionsMandatoryContract.View {
            override fun onBtnOpenSettingsClicked() { opened = true }
        }
        dialog.show(activity.supportFragmentManager, "audio")
        activity.supportFragmentManager.executePendingTransactions()

        dialog.requireView().findViewById<View>(R.id.btn_open_settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(opened)
        assertFalse(dialog.isAdded)
    }
}
