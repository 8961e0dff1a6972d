/*
 * Copies a text value to the system clipboard and confirms it with the current fragment's done
 * alert, or shows the error alert when any step throws. The clipboard comes from ScreenManager's
 * current fragment, but both alerts go to AppContext's current fragment.
 */
package mx.com.zaltavan.shoppingapp.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager

object ClipBoardUtils {
    @JvmStatic
    fun saveCodeToClipBoard(messageText: String?, messageNotify: String?, errorMessage: String?){
        try {
            // requireActivity throws if that fragment is not attached to an activity, which lands
            // in the catch below.
            val clipboard = ScreenManager.getInstance().currentFragment.requireActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("CODE", messageText)
            clipboard.setPrimaryClip(clip)
            AppContext.getInstance().currentFragment.showDoneAlertNotification(
                messageNotify,
                Toast.LENGTH_SHORT
            )
        } catch (e: Exception) {
            AppContext.getInstance().currentFragment.showErrorAlertNotification(errorMessage)
        }
    }
}
