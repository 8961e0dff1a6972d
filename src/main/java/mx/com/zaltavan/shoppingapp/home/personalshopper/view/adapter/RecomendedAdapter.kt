/*
 * Shows suggested chat prompts as a list of tappable text rows. Tapping a row logs a click event
 * with the row's text, then passes that same text to the listener given at construction.
 * updateList replaces the suggestions and redraws every row.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager
import mx.com.zaltavan.shoppingapp.common.taggingDto.ClickEventDto

@StabilityInferred(parameters = 0)
class RecomendedAdapter(
    private var itemsList: List<String>,
    private val listener: (String) -> Unit
) : RecyclerView.Adapter<RecomendedAdapter.RecomendedHolder>() {

    class RecomendedHolder(view: View): RecyclerView.ViewHolder(view) {
        val itemTextView: TextView = view.findViewById(R.id.itemTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecomendedHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.personal_shopper_option, parent, false)
        return RecomendedHolder(itemView)
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onBindViewHolder(holder: RecomendedHolder, position: Int) {
        val item = itemsList[position]
        holder.itemTextView.text = item

        // The click is tracked before the listener runs, so it is logged even if the listener
        // changes the screen; both use the text currently shown in the row.
        holder.itemTextView.setOnClickListener{
            TrackingManager.getInstance().trackingClick(
                ClickEventDto.Builder().setPhase("Asistente de compras")
                    .setSubPhase("Asistente de compras")
                    .setCategory("Recomendacion de conversacion")
                    .setSelection(holder.itemTextView.text.toString())
                    .build()
            )
            listener(holder.itemTextView.text.toString())
        }
    }

    /**
     * Replaces the suggestions as a whole; notifyDataSetChanged rebinds every row with no diffing.
     */
    fun updateList(list: List<String>) {
        itemsList = list
        notifyDataSetChanged()
    }
}
