/*
 * Builds the welcome dialog: it inflates a custom layout, puts the client name into the title, and
 * returns the AlertDialog created but not shown, so the caller must call show(). The dialog cannot
 * be cancelled, so only the close icon or the start-shopping button closes it, and both only
 * dismiss it. The window background is set to transparent so that only the inflated layout's own
 * background is drawn.
 */
package mx.com.zaltavan.shoppingapp.auth0

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext

class DialogWelcome {
    companion object {
        fun createDialog(activity: Activity, clientName: String): AlertDialog {

            val materialAlertDialog =
                AlertDialog.Builder(activity)

            // The view is inflated with the application context from AppContext, not the activity,
            // and with no parent, because setView attaches it to the dialog's window.
            val viewInflated = LayoutInflater.from(AppContext.instance.context).inflate(
                R.layout.dialog_welcome,
                null,
                false
            )

            materialAlertDialog.setView(viewInflated)
            // Back presses and taps outside do not close the dialog, so the two click listeners
            // are the only way to dismiss it.
            materialAlertDialog.setCancelable(false)

            //init views
            val imageViewCloseIcon =
                viewInflated.findViewById<AppCompatImageView>(R.id.imageview_close_icon)
            val appCompatButtonStartShopping =
                viewInflated.findViewById<AppCompatButton>(R.id.button_start_shopping)
            val appCompatTextViewWelcomeTitle =
                viewInflated.findViewById<AppCompatTextView>(R.id.textview_welcome_title)
            // String.format puts clientName into the format specifiers of the welcome_title
            // resource, using the default locale.
            val aux = String.format(activity.getString(R.string.welcome_title), clientName)

            appCompatTextViewWelcomeTitle.text = aux

            val materialDialog = materialAlertDialog.create()
            materialDialog.apply {
                // This runs right after create() and before the caller shows the dialog, because
                // window features must be requested before the content is installed.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            //listeners
            imageViewCloseIcon.setOnClickListener {
                materialDialog.dismiss()
            }

            appCompatButtonStartShopping.setOnClickListener {
                materialDialog.dismiss()
            }

            return materialDialog
        }
    }


}
