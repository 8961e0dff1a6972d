/*
 * Formats string resources taken from the application context with MessageFormat. The companion
 * object also opens a private shared-preferences file and an editor for it when the companion is
 * first used.
 */
package mx.com.zaltavan.shoppingapp.utils

import android.content.Context
import android.content.SharedPreferences

import mx.com.zaltavan.shoppingapp.common.AppContext

import java.text.MessageFormat

class ResourceUtils {
    companion object {
        private val sharedPreference: SharedPreferences = AppContext.getInstance().context.getSharedPreferences(
            "PREFERENCE_NAME", Context.MODE_PRIVATE
        )
        private var editor: SharedPreferences.Editor = sharedPreference.edit()

        fun getString(resource: Int, vararg parameters: Any?): String {
            val string = AppContext.getInstance().context.getString(resource)
            // MessageFormat fills the {0}, {1}, … placeholders in the resource text with the
            // parameters in order, and it treats single quotes in the resource as escape
            // characters.
            return MessageFormat.format(string, *parameters)
        }
    }
}
