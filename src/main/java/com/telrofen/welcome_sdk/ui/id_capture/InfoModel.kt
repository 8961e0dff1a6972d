package com.telrofen.welcome_sdk.ui.id_capture

import androidx.annotation.StringRes

/** The hint shown over the ID capture frame. */
data class InfoModel(
    val type: InfoModelType,
    @StringRes val header: Int,
    @StringRes val message: Int?,
) {
    enum class InfoModelType { ID_CAPTURE }
}
