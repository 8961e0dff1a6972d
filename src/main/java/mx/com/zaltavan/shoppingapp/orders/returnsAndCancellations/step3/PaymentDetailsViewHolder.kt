/*
 * Fills one payment row with the card's number, name and image, then its refund amount. The amount
 * starts at zero and is looked up only when status is 0. The lookup scans the refund details
 * nested in each shipping group for the id passed in.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3

import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelPaymentDetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Shippingdetails
import mx.com.zaltavan.shoppingapp.databinding.AdapterPaymentDetailsBinding
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils
import mx.com.zaltavan.uicomponents.utils.CashUtils

class PaymentDetailsViewHolder(private val itemBinding: AdapterPaymentDetailsBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

    companion object

    fun bind(model: CancelPaymentDetails,
             shippingGroupRefundDetails : List<Shippingdetails>,
             boleta : String,
             status : Int,
             ciShippingGroupRefundDetailId : String) {
        val cardName  =  model.name
        val cardNumber = model.number
        val cardImage  = model.image
        val cardMethod = model.method
            itemBinding.apply {
                tvCardNumber.text = cardNumber
                tvCardName.text = cardName
                LiverpoolFormUtils.setCardImage(tvCardImage, cardMethod, false, cardImage)

                // Reset first because holders are reused; otherwise a row with a nonzero status or
                // no matching detail would keep the amount from a previous row.
                tvPaymentAmount.text = CashUtils.cashFormat(0)
                if (status == 0) {
                    // Every refund detail whose id equals ciShippingGroupRefundDetailId overwrites
                    // the amount, so the last match wins. If none matches, zero is shown.
                    for ( i in shippingGroupRefundDetails){
                        if (i.shippingGroupRefundDetails.size > 0){
                            for (j in i.shippingGroupRefundDetails){
                                if (ciShippingGroupRefundDetailId == j.id) {
                                    // For a matching detail, no ticket shows zero and a
                                    // digitalWallet method shows the wallet refund. A payment
                                    // named minipagos, compared in lower case, shows the minipagos
                                    // card amount. Anything else shows the credit card refund,
                                    // falling back to the total refund when that is null. Example:
                                    // name MiniPagos with a ticket and method card takes
                                    // montoTarjetaMinipagos.
                                    if (boleta.isEmpty()) tvPaymentAmount.text = CashUtils.cashFormat(0)
                                    else if (cardMethod == "digitalWallet")   tvPaymentAmount.text = CashUtils.cashFormat(j.digitalWalletTotalRefund)
                                    else {
                                        if (model.name?.lowercase(Locale.getDefault()) == "minipagos"){
                                            tvPaymentAmount.text = CashUtils.cashFormat(j.montoTarjetaMinipagos)
                                        } else {
                                            tvPaymentAmount.text = CashUtils.cashFormat(j.creditCardTotalRefund)
                                            if (j.creditCardTotalRefund == null) tvPaymentAmount.text = CashUtils.cashFormat(j.totalRefund)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
    }

}
