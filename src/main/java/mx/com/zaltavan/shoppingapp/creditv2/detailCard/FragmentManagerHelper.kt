package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import mx.com.zaltavan.shoppingapp.common.AppContext

/**
 * Confirmation modal on the current activity; onConfirm runs only from the positive button.
 */
object FragmentManagerHelper {
    fun showModal(description: String, negative: String, positive: String, onConfirm: (DialogInterface, Int) -> Unit) {
        AlertDialog.Builder(AppContext.getInstance().currentActivity)
            .setMessage(description)
            .setNegativeButton(negative, null)
            .setPositiveButton(positive, onConfirm)
            .show()
    }
}
