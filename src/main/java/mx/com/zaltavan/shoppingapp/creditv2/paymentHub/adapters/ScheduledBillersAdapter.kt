/*
 * Shows scheduled payments as cards with a logo, alias and periodicity, each with a popup menu of
 * actions. Choosing an action sends an analytics tag and then passes the menu item's title and the
 * tapped payment to ItemMenuListener. The adapter itself neither changes nor reorders the payments
 * list.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub.adapters

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import mx.com.zaltavan.data.credit.paymentHub.ScheduledBillersPaymentsDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PaymentHubContract.ItemMenuListener
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.tagSelectedProgramedPaymentHubScreen

/**
 * payments is only read here, and every action on a payment goes out through itemMenuListener.
 */
class ScheduledBillersAdapter(private val payments: List<ScheduledBillersPaymentsDTO>, private val itemMenuListener: ItemMenuListener) : RecyclerView.Adapter<ScheduledBillersAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val cvItem: CardView = itemView.findViewById(R.id.cv_scheduled_biller_item)
        val ivScheduledLogo: ImageView = itemView.findViewById(R.id.iv_biller_scheduled_item_logo)
        val tvScheduledTitle: TextView = itemView.findViewById(R.id.tv_scheduled_biller_title)
        val tvScheduledDescription: TextView = itemView.findViewById(R.id.tv_scheduled_biller_description)
        val ivMoreOptions: ImageView = itemView.findViewById(R.id.iv_scheduled_biller_more_options)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scheduled_biller, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return payments.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       // apply makes the payment the receiver, so enabled, logo, name, alias and periodicity are
       // its fields, and this inside the menu listener is the payment. Alpha is set on both
       // branches so a recycled card never keeps an earlier item's dimming.
       payments[holder.absoluteAdapterPosition].apply {
            // Disabled payments are shown dimmed
            if (enabled == false) holder.cvItem.alpha = 0.5F else holder.cvItem.alpha = 1F
            // Unlike the billers tiles, no fit-center transform is applied here, but failed loads
            // show the same error drawable.
            Glide.with(holder.ivScheduledLogo.context)
                .load(logo?.toUri())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(2131231691)
                .into(holder.ivScheduledLogo)
           holder.ivMoreOptions.setOnClickListener {
               // Building the PopupMenu on this themed wrapper is what applies the
               // PopupMenuNoDividers style to it.
               val wrapper : Context = ContextThemeWrapper(holder.ivMoreOptions.context,  R.style.PopupMenuNoDividers)
               val popup = PopupMenu(wrapper,holder.ivMoreOptions)
               // The toggle label uses the same false test as the dimming, so a null enabled shows
               // a full-opacity card offering the disable action.
               if (enabled == false) popup.menu.add("Habilitar pago programado") else popup.menu.add("Deshabilitar pago programado")
               popup.menu.add("Editar")
               popup.menu.add("Eliminar")
               popup.setOnMenuItemClickListener {
                   // The tag always uses the section name "programados" and the payment name, with
                   // an empty string when the name is missing.
                   tagSelectedProgramedPaymentHubScreen("programados", name ?: "")
                    // The listener receives the clicked title text, so it must compare against
                    // these exact menu strings to tell the actions apart.
                    itemMenuListener.itemSelected(it.title.toString(), this)
                   return@setOnMenuItemClickListener false
                }
               popup.show()
           }
           // alias and periodicity are shown unchanged, and a null value leaves the TextView
           // empty.
           holder.tvScheduledTitle.text = alias
           holder.tvScheduledDescription.text = periodicity
        }
    }
}
