/*
 * Shows a bottom sheet with up to two card actions, each visible only while its listener in the
 * companion is non-null. Tapping an action logs it through AdminNipAnalytics and dismisses the
 * sheet. It then either calls the NIP listener or opens a confirmation dialog built with the
 * delete callback. newInstance must set the listeners before the view is created, because
 * onViewCreated reads them once to choose visibility and click handlers.
 */
package mx.com.zaltavan.shoppingapp.creditv2.commons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.creditv2.adminNip.AdminNipAnalytics

class BottomSheetCardOptionsFragment : BottomSheetDialogFragment() {

    interface CardOptionsListener {
        fun onAdminNipListener()
    }

    /**
     * These listeners live in the companion, so every instance shares them. Each newInstance call
     * overwrites both, even with null, and they are cleared when the sheet is destroyed.
     */
    companion object {
        var actionClickAdminNip: CardOptionsListener? = null
        var actionClickDeleteCard: DialogClickListener? = null

        fun newInstance(
            actionClickAdminNip: CardOptionsListener? = null,
            actionClickDeleteCard: DialogClickListener? = null
        ) = BottomSheetCardOptionsFragment().apply {
            // The Companion prefix is needed because inside apply the parameters shadow the
            // companion fields of the same names.
            Companion.actionClickDeleteCard = actionClickDeleteCard
            Companion.actionClickAdminNip = actionClickAdminNip
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_card_options_bottom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnAdminNip = view.findViewById<TextView>(R.id.btn_card_admin_nip)
        val btnDelete = view.findViewById<TextView>(R.id.btn_delete_card)

        // When the listener is null, the button is hidden and its click handler cleared, so no
        // earlier handler stays attached.
        actionClickAdminNip?.let { actionCallback ->
            btnAdminNip.visibility = View.VISIBLE
            btnAdminNip.setOnClickListener {
                AdminNipAnalytics.logAdminNipOption("Administrar NIP")
                dialog?.dismiss()
                actionCallback.onAdminNipListener()
            }
        } ?: run {
            btnAdminNip.visibility = View.GONE
            btnAdminNip.setOnClickListener(null)
        }

        actionClickDeleteCard?.let { dialogCallback ->
            btnDelete.visibility = View.VISIBLE
            btnDelete.setOnClickListener {
                AdminNipAnalytics.logAdminNipOption("Eliminar")
                dialog?.dismiss()
                // The card is not deleted here: the callback goes to the confirmation dialog,
                // which is shown after this sheet is dismissed.
                CreditAlertsDialogsFragment.createDialog(
                    getString(R.string.button_card_alert_delete_title),
                    getString(R.string.button_card_alert_delete_description),
                    getString(R.string.CancelDelete),
                    getString(R.string.button_card_alert_delete_title),
                    dialogCallback
                ).show()
            }
        } ?: run {
            btnDelete.visibility = View.GONE
            btnDelete.setOnClickListener(null)
        }
    }

    /**
     * Because every instance shares these fields, clearing them here means any sheet whose view is
     * created afterwards hides both buttons until newInstance sets the listeners again.
     */
    override fun onDestroy() {
        super.onDestroy()
        actionClickAdminNip = null
        actionClickDeleteCard = null
    }
}
