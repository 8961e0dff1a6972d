package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Title, text and one button; onFinally runs however the dialog is closed.
 */
class InformativeDialog : DialogFragment() {

    private var onFinally: (() -> Unit)? = null

    companion object {
        fun instance(title: String, text: String, button: String, onFinally: (() -> Unit)? = null) =
            InformativeDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("text", text)
                    putString("button", button)
                }
                this.onFinally = onFinally
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("title"))
            .setMessage(requireArguments().getString("text"))
            .setPositiveButton(requireArguments().getString("button"), null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onFinally?.invoke()
    }
}
