package mx.com.zaltavan.shoppingapp.creditv2.payCard.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.DebitCardDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.creditv2.payCard.PayCardContract

/**
 * Debit cards to pay with as radio rows; the chosen row asks for its expiry date and CVV and
 * reports them with the card.
 */
class DebitCardsAdapter(
    private val debitCards: List<DebitCardDTO>,
    private val debitClickedListener: PayCardContract.CardItemClickedListener,
    private val filledListener: PayCardContract.CardItemDataFilled,
    private val debitCardOptions: PayCardContract.DebitCardOptions
) : RecyclerView.Adapter<DebitCardsAdapter.ViewHolder>() {

    private var selectedPosition = -1

    override fun getItemCount(): Int = debitCards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_debit_card_option, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = debitCards[position]
        val selected = position == selectedPosition
        holder.rbtnCard.text = "${card.brand} •••• ${card.shortCardNumber}"
        holder.rbtnCard.setOnCheckedChangeListener(null)
        holder.rbtnCard.isChecked = selected
        holder.edtExpiration.visibility = if (selected) View.VISIBLE else View.GONE
        holder.edtCvv.visibility = if (selected) View.VISIBLE else View.GONE
        holder.rbtnCard.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedPosition = holder.absoluteAdapterPosition
                holder.edtExpiration.setText("")
                holder.edtCvv.setText("")
                filledListener.onCardFullData(card, "", "")
                debitClickedListener.onCardItemClick()
            }
        }
        val report = { filledListener.onCardFullData(card, holder.edtExpiration.text.toString(), holder.edtCvv.text.toString()) }
        holder.edtExpiration.doAfterTextChanged { if (holder.absoluteAdapterPosition == selectedPosition) report() }
        holder.edtCvv.doAfterTextChanged { if (holder.absoluteAdapterPosition == selectedPosition) report() }
        holder.ivDelete.setOnClickListener { debitCardOptions.onDelete(card) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rbtnCard: RadioButton = itemView.findViewById(R.id.rbtn_debit_card_option)
        val ivDelete: ImageView = itemView.findViewById(R.id.iv_debit_card_option_delete)
        val edtExpiration: EditText = itemView.findViewById(R.id.edt_debit_card_option_expiration)
        val edtCvv: EditText = itemView.findViewById(R.id.edt_debit_card_option_cvv)
    }
}
