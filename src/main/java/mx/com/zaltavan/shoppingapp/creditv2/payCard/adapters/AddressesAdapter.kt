/*
 * Shows a list of addresses as rows, each with a radio button titled by the suburb and a one-line
 * formatted address, and reports the row the user checks. onCreateViewHolder inflates each row.
 * onBindViewHolder fills the row and marks it checked when its position equals selectedPosition.
 * The checked-change callback then updates selectedPosition and the stored address before handing
 * the address to the listener. Selection starts at the first row.
 */
package mx.com.zaltavan.shoppingapp.creditv2.payCard.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.AddressDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.creditv2.payCard.PayCardContract.AddressItemClickedListener

class AddressesAdapter(
    private val addresses: List<AddressDTO>,
    itemClickListener: AddressItemClickedListener
) :
    RecyclerView.Adapter<AddressesAdapter.ViewHolder>() {
    private var itemSelectedListener =
        itemClickListener
    private var selectedPosition: Int = 0
    private var address: AddressDTO? = null

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_debit_card_address, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val addressItem = addresses[holder.absoluteAdapterPosition]
        holder.rbtnAddress.text = addressItem.suburb
        // Joins street, exterior number, suburb, municipality, zip code and state with commas.
        // Every part except the zip code goes through capitalizePhrase, and the zip code is
        // prefixed with C.P.
        holder.tvAddress.text = "${Utilities.capitalizePhrase(addressItem.address1)}, ${
            Utilities.capitalizePhrase(
                addressItem.exteriorNumber
            )
        }, " +
                "${Utilities.capitalizePhrase(addressItem.suburb)}, ${Utilities.capitalizePhrase(addressItem.municipality)}, " +
                "C.P. ${addressItem.zipCode}, ${Utilities.capitalizePhrase(addressItem.state)}"
        holder.rbtnAddress.isChecked = position == selectedPosition

        // Only a change to checked is acted on. Unchecking a row leaves selectedPosition and
        // address as they are and does not call the listener.
        holder.rbtnAddress.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedPosition = holder.absoluteAdapterPosition
                address = addressItem
                itemSelectedListener.onAddressItemClick(addressItem)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rbtnAddress: RadioButton = itemView.findViewById(R.id.rbtn_address_title)
        val tvAddress: TextView = itemView.findViewById(R.id.tv_debit_card_address)
    }

}
