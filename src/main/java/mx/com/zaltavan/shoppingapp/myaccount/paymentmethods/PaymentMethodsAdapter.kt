/*
 * Backs the payment-methods list with an in-memory ArrayList. Each row gets a
 * PaymentMethodViewHolder built from an inflated binding, and every bind passes the same listener.
 * addItems swaps in a new list and refreshes the whole view.
 */
package mx.com.zaltavan.shoppingapp.myaccount.paymentmethods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.databinding.RvItemPaymentMethodsBinding
import mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.model.PaymentMethodModel

class PaymentMethodsAdapter(private val listener: PaymentMethodListener) :
    RecyclerView.Adapter<PaymentMethodViewHolder>() {

    private val items = ArrayList<PaymentMethodModel>()

    /**
     * Implemented by the screen to receive set-default choices and more-info requests from rows.
     */
    interface PaymentMethodListener {
        fun onPaymentMethodSelected(model: PaymentMethodModel)
        fun onMoreInfoPaymentMethod(type: PaymentMethodModel.Type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        // The view is not attached here, because RecyclerView attaches it itself.
        val itemBinding = RvItemPaymentMethodsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return PaymentMethodViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun getItemCount(): Int = items.size

    /**
     * A null or empty list leaves the current rows untouched. A non-empty list replaces all items
     * and redraws every row.
     */
    fun addItems(data: List<PaymentMethodModel>?) {
        if (!data.isNullOrEmpty()) {
            if (items.isEmpty().not()) {
                items.clear()
            }
            items.addAll(data)
            notifyDataSetChanged()
        }
    }
}
