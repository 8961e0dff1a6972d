/*
 * Shows an update prompt whose texts come from the remote notification body returned by
 * RepositoryUpdate. RepositoryUpdate.showClose() selects which screen is used: screen1 when the
 * close icon is shown, and screen2 when it is hidden. onCreate fills the title, the two detail
 * texts and the button label, then wires the click handlers. onStart fixes the window width at
 * 375dp. Every update-button click calls the listener, and the dialog then dismisses itself only
 * in the screen2 case, where no close icon exists.
 */
package mx.com.zaltavan.shoppingapp.update

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import mx.com.zaltavan.shoppingapp.R

class DialogUpdate(
    context: Context,
    private val listener: DialogUpdateOnClickListenerInterface
) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update)

        val btnClose = findViewById<ImageView>(R.id.btnClose)
        // With GONE, the close icon is the only dismiss control the layout offers that is removed
        // here, so the user must go through the update button.
        btnClose.visibility = if (RepositoryUpdate.instance.showClose()) View.VISIBLE else View.GONE

        // If getBodyNotification() returns null, the safe calls produce null, and the TextView is
        // given null text.
        findViewById<TextView>(R.id.title).text =
            if (RepositoryUpdate.instance.showClose())
                RepositoryUpdate.instance.getBodyNotification()?.screen1?.title
            else
                RepositoryUpdate.instance.getBodyNotification()?.screen2?.title
        findViewById<TextView>(R.id.textView_detail1).text =
            if (RepositoryUpdate.instance.showClose())
                RepositoryUpdate.instance.getBodyNotification()?.screen1?.text1
            else
                RepositoryUpdate.instance.getBodyNotification()?.screen2?.text1
        findViewById<TextView>(R.id.textView_detail2).text =
            if (RepositoryUpdate.instance.showClose())
                RepositoryUpdate.instance.getBodyNotification()?.screen1?.text2
            else
                RepositoryUpdate.instance.getBodyNotification()?.screen2?.text2

        findViewById<TextView>(R.id.btnUpdate).text =
            if (RepositoryUpdate.instance.showClose())
                RepositoryUpdate.instance.getBodyNotification()?.screen1?.buttonTitle
            else
                RepositoryUpdate.instance.getBodyNotification()?.screen2?.buttonTitle

        findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
        // The listener runs before any dismiss. When the close icon is visible, the dialog stays
        // open after the tap.
        findViewById<Button>(R.id.btnUpdate).setOnClickListener {
            listener.onClick()
            if (!RepositoryUpdate.instance.showClose())
                dismiss()
        }
    }

    /**
     * A fun interface, so callers can pass a lambda for the update action.
     */
    fun interface DialogUpdateOnClickListenerInterface {
        fun onClick()
    }

    /**
     * Scales a dp value by the display density. For example, 375dp at density 2.0 gives 750f
     * pixels.
     */
    fun Context.dipToPixels(dipValue: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dipValue,
            resources.displayMetrics
        )
    }

    override fun onStart() {
        super.onStart()
        // The fractional pixel count is truncated by toInt(). The height still follows the
        // content.
        val size = context.dipToPixels(375f)
        window?.setLayout(size.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
