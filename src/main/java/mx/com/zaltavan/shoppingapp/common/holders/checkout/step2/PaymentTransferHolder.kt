/*
 * Binds a transfer payment option (a CashModel) to a checkout row that has a radio button, an
 * expandable section, a default tag, a dated disclaimer and an option menu. bind also takes a
 * paymentBlocked flag, which dims and disables the radio. Binding resets the model's selection
 * depending on whether the row is open, and then shows the disclaimer from that reset state.
 * Clicks only forward the stored model to the OnClickOnCard listener, so open and selected states
 * change only when the holder is bound again.
 */
package mx.com.zaltavan.shoppingapp.common.holders.checkout.step2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.adapters.PaymentCashAdapter
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CashModel
import mx.com.zaltavan.shoppingapp.databinding.HolderCheckoutPaymentTransferBinding
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities

class PaymentTransferHolder(
    private val binding: HolderCheckoutPaymentTransferBinding,
    private val listener: PaymentCashAdapter.OnClickOnCard,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    private var model: CashModel? = null

    /**
     * loadInfo runs first so the listeners read the newly stored model; a null model changes
     * nothing and leaves the earlier model in place.
     */
    fun bind(model: CashModel?, paymentBlocked: Boolean?) {
        loadInfo(model, paymentBlocked)
        setListener()
    }

    private fun loadInfo(model: CashModel?, paymentBlocked: Boolean?) {
        model?.let {
            this.model = it
            binding.contentTransferOption.visibility =
                if (it.isOpen) View.VISIBLE else View.GONE


            if (this.model?.isOpen == true) {
                // drawable resource shown while the option is open
                binding.textTransferOption.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    2131231621,
                    0
                )

                // On an open row, the selection is cleared only when the radio view still shows as
                // selected, for example a recycled radio from an earlier bind; otherwise
                // model.isSelected is left as it is.
                if (binding.radioStep2Transfer.isSelected) {
                    binding.radioStep2Transfer.isChecked = false
                    binding.radioStep2Transfer.isSelected = false
                    model.isSelected = false
                }

            } else {
                // drawable resource shown while the option is closed
                binding.textTransferOption.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    2131231606,
                    0
                )
                // A closed row never stays selected: the radio and the model are both cleared.
                binding.radioStep2Transfer.isChecked = false
                binding.radioStep2Transfer.isSelected = false
                model.isSelected = false
            }

            binding.tvDefaultTransfer.visibility =
                if (model.isDefault) View.VISIBLE else View.GONE
            // This runs after the resets above, so on a closed row the disclaimer and its
            // separator are always hidden, even when a warning exists.
            binding.tvDisclaimerValidity.visibility =
                if (!model.warningMessage.isNullOrEmpty() &&
                    model.isSelected!!
                ) View.VISIBLE else View.GONE
            binding.lineSeparator2.visibility =
                if (!model.warningMessage.isNullOrEmpty() &&
                    model.isSelected!!
                ) View.VISIBLE else View.GONE

            // The text changes only when both the warning and the date are non-empty; otherwise
            // the view keeps whatever text it showed before.
            if (!model.warningMessage.isNullOrEmpty() && !model.date.isNullOrEmpty()) {
                binding.tvDisclaimerValidity.text = CheckoutUtilities.spannableDisclaimer(
                    context,
                    model.warningMessage,
                    model.date
                )
            }

            if (model.options != null) {
                model.options?.let { safeOptions ->
                    if (safeOptions.isNotEmpty()) {
                        // Labels keep the order of options, so a menu position maps straight to
                        // idOption in clickOption.
                        val options = arrayOfNulls<String>(safeOptions.size)
                        for (index in safeOptions.indices) {
                            options[index] = safeOptions[index].option
                        }
                        binding.transferMenu.setSimpleMenuItems(*options)
                    }
                }
            }
            // Only a true flag disables the radio and sets the radio and logo to half opacity;
            // null or false leaves both enabled and fully opaque, and the option text and menu
            // handlers are attached either way.
            binding.radioStep2Transfer.isEnabled =
                paymentBlocked != true

            binding.radioStep2Transfer.alpha =
                if (paymentBlocked == true) 0.5f else 1.0f

            binding.logoTransfer.alpha =
                if (paymentBlocked == true) 0.5f else 1.0f
        }
    }

    private fun setListener() {

        binding.radioStep2Transfer.setOnClickListener {
            // The model is marked selected before the listener receives it.
            model?.isSelected = true
            this.setSelected()
        }

        binding.transferMenu.setListener { _, _, position -> clickOption(position) }
        binding.textTransferOption.setOnClickListener {
            this.setOpen()
        }
    }

    private fun setSelected() {
        listener?.selectPayment(model)
    }

    private fun clickOption(position: Int) {
        if (listener != null) {
            // Safe calls pass a null idOption when there is no model or no options list.
            listener.onClickSelectorMenu(
                model?.options?.get(position)?.idOption,
                model
            )
        }
    }

    private fun setOpen() {
        listener?.openPayment(model)
    }
}
