/*
 * Lists the payments of one month, showing each biller's logo, name, payment date and total, and
 * offers a per-row popup whose single entry opens that payment's detail screen. onBindViewHolder
 * loads the logo with Glide, fills the texts and attaches a click listener to the more-options
 * icon. Tapping it builds a themed PopupMenu, and choosing the entry sends an analytics tag before
 * ScreenManager shows BillerHistoricDetailFragment for that payment.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import mx.com.zaltavan.data.credit.paymentHub.HistoricBillersMonthsPaymentsDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.BillerHistoricDetailFragment
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.tagSelectedProgramedPaymentHubScreen

@StabilityInferred(parameters = 0)
class HistoricMonthPaymentsAdapter(
    private val payments: List<HistoricBillersMonthsPaymentsDTO>
) : RecyclerView.Adapter<HistoricMonthPaymentsAdapter.ViewHolder>() {
    @StabilityInferred(parameters = 0)
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBillerPaymentLogo: ImageView =
            itemView.findViewById(R.id.iv_historic_biller_payment_logo)
        val tvBillerPaymentTitle: TextView =
            itemView.findViewById(R.id.tv_historic_biller_payment_title)
        val tvBillerPaymentDate: TextView =
            itemView.findViewById(R.id.tv_historic_biller_payment_date)
        val tvBillerPaymentAmount: TextView =
            itemView.findViewById(R.id.tv_historic_biller_payment_amount)
        val ivMoreOptions: ImageView =
            itemView.findViewById(R.id.iv_scheduled_biller_more_options)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_historic_biller_month_payments, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = payments.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val payment = payments[holder.absoluteAdapterPosition]
        // The logo string is parsed to a Uri only when present, so a missing logo reaches Glide as
        // a null model; a failed load shows mimoldin_logo instead.
        Glide.with(holder.ivBillerPaymentLogo.context)
            .load(payment.logo?.let { Uri.parse(it) })
            .error(R.drawable.mimoldin_logo)
            .into(holder.ivBillerPaymentLogo)

        holder.tvBillerPaymentTitle.text = payment.name
        holder.tvBillerPaymentDate.text = payment.paymentDate
        holder.tvBillerPaymentAmount.text = payment.total

        // A new PopupMenu is built on every tap, so no menu state survives between clicks.
        holder.ivMoreOptions.setOnClickListener { view ->
            val wrapper = ContextThemeWrapper(
                holder.ivMoreOptions.context,
                R.style.PopupMenuNoDividers
            )
            val popup = PopupMenu(wrapper, holder.ivMoreOptions)
            // Only one item is added, so the listener below treats any selection as this item
            // without checking which was chosen.
            popup.menu.add("Ver detalles")
            popup.setOnMenuItemClickListener {
                // Tags the fixed screen label "historial" with the biller name, passing an empty
                // string when the name is null.
                tagSelectedProgramedPaymentHubScreen("historial", payment.name ?: "")
                ScreenManager.getInstance().showFragmentAnimation(
                    BillerHistoricDetailFragment.newInstance(payment),
                    "BillerHistoricDetailFragment"
                )
                // Returning false reports the click to PopupMenu as not consumed.
                false
            }
            popup.show()
        }
    }
}
