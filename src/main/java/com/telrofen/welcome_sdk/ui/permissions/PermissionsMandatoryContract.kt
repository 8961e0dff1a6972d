package com.telrofen.welcome_sdk.ui.permissions

class PermissionsMandatoryContract {
    /** Told when the user chooses to open the app settings to grant a mandatory permission. */
    interface View {
        fun onBtnOpenSettingsClicked()
    }
}
