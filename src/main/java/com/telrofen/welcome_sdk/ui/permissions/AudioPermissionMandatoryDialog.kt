/*
 * Shows a full-screen dialog whose single button tells the listener to open settings and then
 * closes the dialog.
 */
package com.telrofen.welcome_sdk.ui.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.binding.AudioPermissionBinding

class AudioPermissionMandatoryDialog : DialogFragment() {

    private lateinit var binding: AudioPermissionBinding

    /**
     * Must be assigned before the button is tapped, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: PermissionsMandatoryContract.View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater, not the passed inflater, and wires the
        // click handler each time the view is created.
        binding = AudioPermissionBinding.inflate(layoutInflater).apply {
            btnOpenSettings.setOnClickListener { handleOpenSettings() }
        }
        return binding.root
    }

    private fun handleOpenSettings() {
        listener.onBtnOpenSettingsClicked()
        dismiss()
    }

    override fun getTheme() = R.style.onboard_sdk_FullScreenDialog

    companion object {
        fun newInstance() = AudioPermissionMandatoryDialog()
    }
}
