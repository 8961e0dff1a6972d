/*
 * Binds the cash payment option of checkout step two to a RecyclerView row. bind fills the views
 * from a CashModel, wires the click handlers, then builds a three-column grid of convenience
 * stores. Taps go to the PaymentCashAdapter.OnClickOnCard listener together with the bound model.
 * Tapping the radio sets the model's isSelected first, and collapsing the option clears it. When
 * bind gets a null model, the views and the stored model stay as they were, yet the listeners and
 * the store grid are still rebuilt from the earlier model.
 */
package mx.com.zaltavan.shoppingapp.common.holders.checkout.step2

import android.content.Context
import android.text.Html
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.adapters.PaymentCashAdapter
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.adapters.PaymentConvenienceStoresAdapter
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CashModel
import mx.com.zaltavan.shoppingapp.databinding.HolderCheckoutPaymentCashBinding
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities

class PaymentCashHolder(
    binding: HolderCheckoutPaymentCashBinding,
    listener: PaymentCashAdapter.OnClickOnCard,
    context: Context
): RecyclerView.ViewHolder(binding.root) {
    private val binding: HolderCheckoutPaymentCashBinding
    private var adapter: PaymentConvenienceStoresAdapter? = null
    private val listener: PaymentCashAdapter.OnClickOnCard
    private val context: Context
    /**
     * The last non-null model given to bind; the click handlers and setAdapter read this field.
     */
    private var model: CashModel? = null

    init {
        this.binding = binding
        this.listener = listener
        this.context = context
    }

    /**
     * loadInfo must run first because it stores the model that the handlers and the store grid
     * then read.
     */
    fun bind(model: CashModel?, isDisabledCash: Boolean?) {
        loadInfo(model, isDisabledCash)
        setListener()
        setAdapter()
    }

    private fun loadInfo(model: CashModel?, isDisabledCash: Boolean?) {
        binding.apply {
            if (model != null) {
                this@PaymentCashHolder.model = model
                contentCashOption.visibility = if (model.isOpen) View.VISIBLE else View.GONE
                if (model.isOpen) {
                    textCashOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_primary, 0)
                    // A radio left selected from an earlier bind is unchecked and the model flag
                    // cleared, so an open option starts unselected.
                    if (radioStep2Cash.isSelected) {
                        radioStep2Cash.isChecked = false
                        radioStep2Cash.isSelected = false
                        this@PaymentCashHolder.model?.isSelected = false
                    }
                } else {
                    // A collapsed option always loses its selection.
                    radioStep2Cash.isChecked = false
                    radioStep2Cash.isSelected = false
                    this@PaymentCashHolder.model?.isSelected = false
                    textCashOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0)
                }
                tvViewMoreCash.visibility = if (model.viewMoreUrl.isNotEmpty()) View.VISIBLE else View.GONE
                // The text is set even when the link is hidden because viewMoreUrl is empty.
                tvViewMoreCash.text = Html.fromHtml(model.viewMoreUrl, Html.FROM_HTML_MODE_LEGACY)
                tvDefaultCash.visibility = if (model.isDefault) View.VISIBLE else View.GONE
                // This reads isSelected after the clearing above, so a collapsed option never
                // shows the disclaimer.
                tvDisclaimerValidity.visibility = if (model.warningMessage.isNotEmpty() && model.isSelected) View.VISIBLE else View.GONE
                // Without both a warning and a date the view keeps whatever text it already had.
                if (model.warningMessage.isNotEmpty() && model.date.isNotEmpty()) {
                    tvDisclaimerValidity.text =
                        CheckoutUtilities.spannableDisclaimer(context, model.warningMessage, model.date)
                }
                lineSeparator2.visibility = if (model.warningMessage.isNotEmpty() && model.isSelected) View.VISIBLE else View.GONE
                if (model.options.isNotEmpty()) {
                    if (model.options != null) {
                        // Option labels are copied in order, so a menu position matches the same
                        // index in model.options; the menu is left unchanged when there are no
                        // options.
                        val options = arrayOfNulls<String>(model.options.size)
                        for (i in model.options.indices) {
                            options[i] = model.options[i].option
                        }
                        cashMenu.setSimpleMenuItems(*options)
                    }
                }
                // A null flag counts as enabled; disabled dims the radio and the store grid to
                // half opacity.
                radioStep2Cash.isEnabled = !(isDisabledCash ?: false)
                radioStep2Cash.alpha = if (isDisabledCash ?: false) 0.5f else 1f
                recyclerCash.alpha = if (isDisabledCash ?: false) 0.5f else 1f
            }
        }
    }

    private fun setListener() {
        binding.apply {
            tvViewMoreCash.setOnClickListener { viewMoreEstablishments() }
            radioStep2Cash.setOnClickListener {
                // The model is marked selected before the listener sees it.
                model?.isSelected = true
                setSelected()
            }
            textCashOption.setOnClickListener { setOpen() }
            cashMenu.setListener { _, _, position -> clickOption(position) }
        }
    }

    private fun setAdapter() {
        // A fresh adapter is built on every bind and filled only when the stored model has stores.
        adapter = PaymentConvenienceStoresAdapter()
        if (model != null) {
            if (model!!.arrayStores != null) {
                adapter?.setStoreModel(model!!.arrayStores)
            }
        }
        // The stores are laid out three per row, and nested scrolling is off so the grid does not
        // scroll on its own.
        binding.recyclerCash.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerCash.setHasFixedSize(true)
        binding.recyclerCash.isNestedScrollingEnabled = false
        binding.recyclerCash.adapter = adapter
    }

    private fun viewMoreEstablishments() {
        if (listener != null) {
            // Passes the model's viewMoreUrl, or null if no model was ever bound.
            listener.viewMoreEstablishments(model?.viewMoreUrl)
        }
    }

    private fun setSelected() {
        if (listener != null) {
            listener.selectPayment(model)
        }
    }

    private fun setOpen() {
        if (listener != null) {
            listener.openPayment(model)
        }
    }

    private fun clickOption(position: Int) {
        if (listener != null) {
            // Sends the idOption at the tapped menu position along with the model; both are null
            // if no model was bound.
            listener.onClickSelectorMenu(model?.options?.get(position)?.idOption, model)
        }
    }
}
