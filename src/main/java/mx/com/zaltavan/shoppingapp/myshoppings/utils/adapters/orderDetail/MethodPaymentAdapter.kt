/*
 * Lists an order's payments, binding each OrderDetailModel.Payment into a
 * PaymentMethodHolderBinding row. Each row shows the payment's icon, name, masked card suffix,
 * total and an optional not-invoiced alert.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.orderDetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.databinding.PaymentMethodHolderBinding
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.setVisibleOrGone
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.orderDetail.OrderDetailModel

class MethodPaymentAdapter(private val list: List<OrderDetailModel.Payment>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaymentMethodViewHolder(
            PaymentMethodHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaymentMethodViewHolder).bind(list[position])
    }

    inner class PaymentMethodViewHolder(private val binding: PaymentMethodHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(payment: OrderDetailModel.Payment) {
            // A non-empty cardNumber gets an asterisk prefix, so "1234" shows as "*1234". An empty
            // one leaves the field blank instead of showing a lone asterisk.
            val cardNumber =
                if (payment.cardNumber.isNotEmpty()) "*${payment.cardNumber}" else ""
            with(binding) {
                imagePayment.setImageDrawable(Utilities.getDrawable(payment.image))
                textPaymentSubtitle.text = payment.name
                // The this. prefix is needed because the local val cardNumber shadows the
                // binding's view of the same name.
                this.cardNumber.text = cardNumber
                textTotal.text = payment.total
                // Set on every bind, both shown and hidden, so a recycled row doesn't keep the
                // alert from a previous payment.
                cardAlertNotInvoice.setVisibleOrGone(payment.isAlertNotInvoice)
            }
        }
    }
}
