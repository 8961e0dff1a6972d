/*
 * Fills a RecyclerView of cash-style payment options from a PaymentCashModel, giving each row one
 * of three holder layouts. getItemViewType reads the row's cieTypeInt, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder casts back to that holder and binds the row's item.
 * The model and the marketplace flag are set from outside and shared by every row, and the one
 * OnClickOnCard listener is handed to each holder.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.payments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CashModel
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.PaymentCashModel
import mx.com.zaltavan.shoppingapp.common.holders.checkout.step2.PaymentCashHolder
import mx.com.zaltavan.shoppingapp.common.holders.checkout.step2.PaymentCieHolder
import mx.com.zaltavan.shoppingapp.common.holders.checkout.step2.PaymentTransferHolder
import mx.com.zaltavan.shoppingapp.databinding.HolderCheckoutPaymentCashBinding
import mx.com.zaltavan.shoppingapp.databinding.HolderCheckoutPaymentCieBinding
import mx.com.zaltavan.shoppingapp.databinding.HolderCheckoutPaymentTransferBinding

@Suppress("DEPRECATION")
class PaymentCashAdapter(
    private val listener: OnClickOnCard
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setModel runs; while null, getItemCount is 0, so no row is bound.
     */
    private var model: PaymentCashModel? = null
    /**
     * Passed to the cash and transfer holders but not to the Cie holder; stays null until
     * setProductMkp is called.
     */
    private var isProductMkp : Boolean? = null


    /**
     * Type 1 gives a cash row and 2 a transfer row; any other value, including the 0 fallback from
     * getItemViewType, gives a Cie row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        when(type){
            1 -> {
                val view = HolderCheckoutPaymentCashBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PaymentCashHolder(view,listener,parent.context)
            }
            2 -> {
                val view = HolderCheckoutPaymentTransferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PaymentTransferHolder(view,listener,parent.context)
            }
            else -> {
                val view = HolderCheckoutPaymentCieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PaymentCieHolder(view,listener,parent.context)
            }
        }
    }

    override fun getItemCount(): Int = model?.arrayPayments?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is read again from the item, so each cast matches the holder that
        // onCreateViewHolder built for the same type.
        when(getItemViewType(position)){
            1 -> {
                val viewHolder = holder as PaymentCashHolder
                viewHolder.bind(model?.arrayPayments?.get(position),isProductMkp)
            }
            2 -> {
                val viewHolder = holder as PaymentTransferHolder
                viewHolder.bind(model?.arrayPayments?.get(position),isProductMkp)
            }
            else -> {
                val viewHolder = holder as PaymentCieHolder
                viewHolder.bind(model?.arrayPayments?.get(position))
            }
        }
    }

    /**
     * A null model or null cieTypeInt yields 0, which routes the row to the Cie layout.
     */
    override fun getItemViewType(position: Int): Int = model?.arrayPayments?.get(position)?.cieTypeInt ?: 0

    /**
     * Only swaps the reference; rows already on screen change only after the caller notifies the
     * adapter.
     */
    fun setModel(model: PaymentCashModel){
        this.model = model
    }

    /**
     * Rows already bound keep the old flag until they are bound again.
     */
    fun setProductMkp(isMkp:Boolean){
        isProductMkp = isMkp
    }

    /**
     * Given to every holder at creation; the holders decide when each callback fires.
     */
    interface  OnClickOnCard{
        fun openPayment(cashModel: CashModel?)
        fun viewMoreEstablishments(name: String?)
        fun onClickSelectorMenu(name:String?, cashModel: CashModel?)
        fun selectPayment(cashModel: CashModel?)
    }


}
