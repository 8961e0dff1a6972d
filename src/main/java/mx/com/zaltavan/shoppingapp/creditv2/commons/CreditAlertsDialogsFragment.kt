/*
 * Builds a custom two-button alert dialog for credit screens from the application-wide context
 * held by AppContext. The caller passes the texts and a DialogClickListener; each button calls its
 * listener method and then dismisses the dialog. The dialog is returned unshown, so the caller
 * must call show().
 */
package mx.com.zaltavan.shoppingapp.creditv2.commons

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext

class CreditAlertsDialogsFragment {

    companion object {

        fun createDialog(title: String, description: String, buttonL: String, buttonR: String, actionInterface: DialogClickListener): AlertDialog {

            val builder = AlertDialog.Builder(AppContext.instance.context)
            val inflater = LayoutInflater.from(AppContext.instance.context)
            val dialogLayout = inflater.inflate(R.layout.alert_dialog_credit, null, false)
            builder.setView(dialogLayout)
            // Not cancelable, so back presses and outside taps are ignored, and only the two
            // buttons close it.
            builder.setCancelable(false)
            val tvTitle = dialogLayout.findViewById<TextView>(R.id.tv_credit_alert_title)
            val tvDescription = dialogLayout.findViewById<TextView>(R.id.tv_credit_alert_description)
            val btnLeft = dialogLayout.findViewById<Button>(R.id.btn_alert_credit_left)
            val btnRight = dialogLayout.findViewById<Button>(R.id.btn_alert_credit_right)
            tvTitle.text = title
            tvDescription.text = description
            btnLeft.text = buttonL
            btnRight.text = buttonR

            val alertDialog: AlertDialog = builder.create()
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background leaves only the drawing of the inflated layout
            // visible.
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


            // The callback runs before dismiss, so it still sees the dialog on screen.
            btnLeft.setOnClickListener {
                actionInterface.onLeftButtonClick()
                alertDialog.dismiss()
            }
            btnRight.setOnClickListener {
                actionInterface.onRightButtonClick()
                alertDialog.dismiss()
            }
            return alertDialog
        }
    }

}
