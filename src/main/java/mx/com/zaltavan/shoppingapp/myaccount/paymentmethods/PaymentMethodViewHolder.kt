/*
 * Binds one PaymentMethodModel into a list row: it sets the title, the default badge, and a bottom
 * margin that depends on whether the method is the default. setActionShowMenu then shows at most
 * one control: an overflow menu, a question icon, or neither. Menu choices and question-icon taps
 * go back to the screen through PaymentMethodListener. Menu items are told apart by comparing
 * their names with localized strings.
 */
package mx.com.zaltavan.shoppingapp.myaccount.paymentmethods

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.databinding.RvItemPaymentMethodsBinding
import mx.com.zaltavan.shoppingapp.myaccount.MyAccountUtilities
import mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.PaymentMethodsAdapter.PaymentMethodListener
import mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.model.PaymentMethodModel
import mx.com.zaltavan.shoppingapp.utils.gone
import mx.com.zaltavan.shoppingapp.utils.show
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView
import java.util.Locale

class PaymentMethodViewHolder(private val itemBinding: RvItemPaymentMethodsBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(
        model: PaymentMethodModel,
        listener: PaymentMethodListener
    ) {
        itemBinding.textTitleCardPayment.setText(model.name)


        // The status badge appears only on the default method.
        itemBinding.textPaymentStatus.visibility = if (model.isDefault) View.VISIBLE else View.GONE

        itemBinding.ibMoreInfo.setOnClickListener {
            validateActionType(model, listener)
        }

        // A default row gets no bottom margin under the title, and any other row gets
        // min_horizontal_margin.
        setCustomMarginBottom(
            itemBinding.textTitleCardPayment, if (model.isDefault) {
                R.dimen.dimen_margin_no_margin
            } else {
                R.dimen.min_horizontal_margin
            }
        )

        setActionShowMenu(model, listener)
    }

    /**
     * A null flag counts as off, since only an exact true passes.
     */
    private fun switchOptionsMed(): Boolean {
        val firebaseOptions = FirebaseManager.getInstance().isOptionsMed
        return firebaseOptions == true
    }

    private fun setActionShowMenu(
        model: PaymentMethodModel,
        listener: PaymentMethodListener
    ) {
        // Both controls are hidden for the default method. They are also hidden for a name
        // containing "monedero" in any case while the flag is off. For example, a non-default
        // "Monedero" card with the flag null shows neither control.
        if (model.isDefault || (model.name.lowercase(Locale.getDefault())
                .contains("monedero") && !switchOptionsMed())
        ) {
            hideMenuView()
            showQuestionMenu(visible = false)
        } else {
            // The QUESTION action swaps the menu for the question icon. Any other action, or null,
            // gets the overflow menu.
            if (model.action != null && model.action == PaymentMethodModel.Action.QUESTION) {
                hideMenuView()
                showQuestionMenu(visible = true)
                validateImageType(model.action!!)
            } else {
                itemBinding.menuPaymentOptions.show()
                showQuestionMenu(visible = false)
                // The menu entries are built for this specific model, and its listener captures
                // the same model.
                itemBinding.menuPaymentOptions.setMenuItems(
                    MyAccountUtilities.getMenuOptionsForPaymentMethods(
                        itemView.context,
                        model
                    )
                )
                itemBinding.menuPaymentOptions.setListener(
                    getListener(
                        model,
                        listener
                    )
                )
            }

        }
    }


    /**
     * The margin is set only when the application instance is available. Otherwise the existing
     * params are reassigned unchanged. requestLayout makes the new margin take effect.
     */
    private fun setCustomMarginBottom(textView: TextView, @DimenRes customMargin: Int) {
        val layoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams

        ShoppingAppApplication.instance?.resources?.let {
            layoutParams.bottomMargin = it.getDimensionPixelSize(customMargin)
        }
        textView.layoutParams = layoutParams
        textView.requestLayout()
    }


    /**
     * Chooses the callback by the item's display name. A name that matches neither string is
     * ignored.
     */
    private fun getListener(
        model: PaymentMethodModel,
        listener: PaymentMethodListener
    ) = MenuMoreView.Listener { _, item, _ ->
        when (item.name) {
            Utilities.getString(R.string.payment_menu_option_set_default) -> listener.onPaymentMethodSelected(
                model
            )
            Utilities.getString(R.string.mas_informacion) -> listener.onMoreInfoPaymentMethod(
                model.type!!
            )
        }
    }

    private fun hideMenuView() = itemBinding.menuPaymentOptions.gone()

    private fun showQuestionMenu(visible: Boolean) {
        itemBinding.ibMoreInfo.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The icon changes only for QUESTION, which is the only action it is called with.
     */
    private fun validateImageType(action: PaymentMethodModel.Action) {
        if (action == PaymentMethodModel.Action.QUESTION) {
            itemBinding.ibMoreInfo.setImageResource(R.drawable.liver_more_info_ic)
        }
    }

    /**
     * A tap on the question icon reports only when the action is QUESTION and the model has a
     * type. Otherwise it does nothing.
     */
    private fun validateActionType(
        model: PaymentMethodModel,
        listener: PaymentMethodListener
    ) {
        if (model.action != null && model.action == PaymentMethodModel.Action.QUESTION) {
            model.type?.let {
                listener.onMoreInfoPaymentMethod(it)
            }
        }

    }

}
