/*
 * Lists one row per payment method of a cancellation, each showing a refund amount. addItems
 * replaces the rows and stores the refund details, ticket, status and detail id that every row
 * shares. onBindViewHolder passes all of these, with the row's payment, to
 * PaymentDetailsViewHolder.bind, which chooses the amount. The shared values are therefore the
 * same for all rows and change only on the next non-empty addItems.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelPaymentDetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Shippingdetails
import mx.com.zaltavan.shoppingapp.databinding.AdapterPaymentDetailsBinding

class PaymentDetailsAdapter : RecyclerView.Adapter<PaymentDetailsViewHolder>() {


    private val items: ArrayList<CancelPaymentDetails> = ArrayList()
    private var shippingGroupRefundDetails : List<Shippingdetails>? = null
    private var boleta = ""
    private var status : Int = 0
    private var ciShippingGroupRefundDetailId : String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentDetailsViewHolder {
        val binding = AdapterPaymentDetailsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return PaymentDetailsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PaymentDetailsViewHolder, position: Int) {
        holder.bind(items[position], shippingGroupRefundDetails!!, boleta, status, ciShippingGroupRefundDetailId)
    }

    override fun getItemCount(): Int = items.size

    fun addItems(cardDetails: List<CancelPaymentDetails>?,
                 shippingGroupRefundDetails : List<Shippingdetails>?,
                 boleta : String ,
                 status : Int,
                 ciShippingGroupRefundDetailId : String) {
        // A null or empty list returns before anything changes, so the previous rows and shared
        // values stay on screen.
        if (cardDetails.isNullOrEmpty()) return
        if (items.isNotEmpty()) items.clear()
        this.shippingGroupRefundDetails = shippingGroupRefundDetails
        this.boleta = boleta
        this.status = status
        this.ciShippingGroupRefundDetailId = ciShippingGroupRefundDetailId
        items.addAll(cardDetails)
        // Whole-list refresh, since every row depends on the shared values as well as on its own
        // item.
        notifyDataSetChanged()

    }


}
