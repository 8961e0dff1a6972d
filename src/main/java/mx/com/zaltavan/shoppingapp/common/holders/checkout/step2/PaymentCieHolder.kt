/*
 * Binds one cash-payment option (a CashModel) to a checkout row that has a radio button, an
 * expandable section, a default tag, a dated disclaimer, an option menu and a grid of stores. bind
 * stores the model in a field that the click handlers and the store adapter read later, so
 * loadInfo has to run first. Clicks on the radio, the option text and the menu only forward the
 * stored model to the OnClickOnCard listener. The row's open or selected state changes only when
 * the holder is bound again.
 */
package mx.com.zaltavan.shoppingapp.common.holders.checkout.step2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.adapters.PaymentCashAdapter
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.adapters.PaymentConvenienceStoresAdapter
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CashModel
import mx.com.zaltavan.shoppingapp.databinding.HolderCheckoutPaymentCieBinding
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities

class PaymentCieHolder(
    private val binding: HolderCheckoutPaymentCieBinding,
    private val listener: PaymentCashAdapter.OnClickOnCard,
    private val context: Context
) : RecyclerView.ViewHolder(
    binding.root
) {

    private var model: CashModel? = null

    private var adapter: PaymentConvenienceStoresAdapter? = null

    /**
     * A null model changes no views and leaves the model from an earlier bind in the field, so the
     * listeners and the store grid go on using that older model.
     */
    fun bind(model: CashModel?) {
        loadInfo(model)
        setListeners()
        setAdapter()
    }

    private fun loadInfo(model: CashModel?) {
        if (model != null) {
            this.model = model
            // The radio's checked and selected state follow model.isSelected.
            binding.radioStep2Cie.isChecked = model.isSelected == true
            binding.radioStep2Cie.isSelected = model.isSelected == true
            // isOpen drives both the visibility of the expanded content and the expanded or
            // collapsed arrow.
            binding.contentCieOption.visibility = if (model?.isOpen == true) View.VISIBLE else View.GONE
            binding.imageArrow.setImageDrawable(if (model?.isOpen == true) context.getDrawable(R.drawable.indicator_expanded) else context.getDrawable(R.drawable.indicator_collapsed))
            binding.tvDefaultCie.visibility = if (model?.isDefault == true) View.VISIBLE else View.GONE
            // The disclaimer and its separator appear only when there is a warning message and the
            // option is selected; a warning with isSelected false hides both.
            binding.tvDisclaimer.visibility =
                if (!model?.warningMessage.isNullOrEmpty() && model?.isSelected!!) View.VISIBLE else View.GONE
            binding.lineSeparator2.visibility =
                if (!model?.warningMessage.isNullOrEmpty() && model?.isSelected!!) View.VISIBLE else View.GONE
            // The text is only replaced when both the warning and the date are present; otherwise
            // a recycled view keeps the text from its earlier bind.
            if (!model?.warningMessage.isNullOrEmpty() && !model?.date.isNullOrEmpty()) {
                binding.tvDisclaimer.text = CheckoutUtilities.spannableDisclaimer(
                    context,
                    model?.warningMessage,
                    model?.date
                )
            }

            model?.options?.let { safeOptions ->
                if (safeOptions.isNotEmpty()) {
                    // Labels are copied in list order, so menu position i maps to options[i],
                    // which clickOption uses to find idOption.
                    val options = arrayOfNulls<String>(safeOptions.size)
                    for (index in safeOptions.indices) {
                        options[index] = safeOptions[index].option
                    }

                    binding.cieMenu.setSimpleMenuItems(*options)
                }
            }
        }
    }

    private fun setListeners() {
        binding.radioStep2Cie.setOnClickListener {
            // The model is marked selected before the listener gets it.
            model?.isSelected = true
            this.setSelected()
        }
        binding.textCieOption.setOnClickListener {
            this.setOpen()
        }

        binding.cieMenu.setListener { _, _, position ->
            clickOption(position)
        }
    }

    private fun setAdapter() {
        adapter = PaymentConvenienceStoresAdapter()
        model?.arrayStores?.let { safeStores ->
            adapter?.setStoreModel(safeStores)
        }
        // Three columns, so for example seven stores fill rows of 3, 3 and 1.
        binding.recyclerCie.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerCie.setHasFixedSize(true)
        binding.recyclerCie.adapter = adapter
    }

    private fun setSelected() {
        listener?.selectPayment(model)
    }

    private fun setOpen() {
        listener?.openPayment(model)
    }

    private fun clickOption(position: Int) {
        // The position indexes model.options, in the same order as the menu labels.
        listener?.onClickSelectorMenu(
            model!!.options!![position].idOption, model
        )
    }
}
