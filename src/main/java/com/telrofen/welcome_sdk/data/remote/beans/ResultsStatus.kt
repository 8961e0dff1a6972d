package com.telrofen.welcome_sdk.data.remote.beans

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.telrofen.welcome_sdk.R

/**
 * Verdict of one score check, with the icon and colour the results screens show for it.
 */
enum class ResultsStatus(@DrawableRes val iconResId: Int, @ColorRes val colorResId: Int) {
    OK(R.drawable.onboard_sdk_results_status_ok, R.color.onboard_sdk_results_ok),
    WARN(R.drawable.onboard_sdk_results_status_warn, R.color.onboard_sdk_results_warn),
    FAIL(R.drawable.onboard_sdk_results_status_fail, R.color.onboard_sdk_results_fail);

    fun isPositive(): Boolean = this == OK
}
