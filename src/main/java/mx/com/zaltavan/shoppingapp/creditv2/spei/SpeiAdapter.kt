/*
 * Shows SPEI accounts as radio-button rows, each with a delete button, and keeps a single
 * selection. A radio click updates the isSelected flags, records lastCheckedPosition and rebinds
 * every row. The SpeiContract listener is then told of the choice, and it also receives delete
 * clicks.
 */
package mx.com.zaltavan.shoppingapp.creditv2.spei

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dynatrace.android.callback.Callback
import mx.com.zaltavan.data.credit.cashAdvance.SpeiItemRB
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

class SpeiAdapter(
  speiItems: List<SpeiItemRB>,
  itemMenuListener: SpeiContract
) : RecyclerView.Adapter<SpeiAdapter.ViewHolder>() {
  private val speiItems: List<SpeiItemRB>
  private val itemMenuListener: SpeiContract
  /**
   * Stays false until the first radio click. Until then, binding ignores isSelected and checks
   * only row 0.
   */
  private var isNewRadioButtonChecked: Boolean = false
  /**
   * Holds -1 until row 0 is bound or a radio is clicked. handleRadiobuttonChecks uses it as an
   * index into speiItems, so it must hold a valid position by then.
   */
  private var lastCheckedPosition: Int

  init {
    this.speiItems = speiItems
    this.itemMenuListener = itemMenuListener
    this.lastCheckedPosition = -1
  }

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spei, parent, false)
    return ViewHolder(view)
  }

  public override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // The item is read by the holder's absolute adapter position rather than by the position
    // argument.
    val item = this.speiItems.get(holder.getAbsoluteAdapterPosition())
    if(this.isNewRadioButtonChecked) {
      holder.radioButton.setChecked(item.isSelected)
    } else if(holder.getAdapterPosition() == 0) {
      holder.radioButton.setChecked(true)
      this.lastCheckedPosition = 0
    } else {
      holder.radioButton.setChecked(false)
    }

    // The first account is the default one
    if(item == this.speiItems.first()) {
      holder.tv_clabe_subTitlte.setText("Predeterminado")
      holder.tv_clabe_subTitlte.setVisibility(View.VISIBLE)
    } else {
      holder.tv_clabe_subTitlte.setVisibility(View.GONE)
    }

    val clabe = item.spei.clabe
    val decryptedSpei: String?
    if(clabe != null) {
      decryptedSpei = CreditUtilities.Companion.getDencryptedSpei(clabe)
    } else {
      decryptedSpei = null
    }

    // A null clabe leaves the radio text null; otherwise the decrypted value is shown through
    // formatCardNumber.
    holder.radioButton.setText(if(decryptedSpei != null) CreditUtilities.Companion.formatCardNumber(decryptedSpei) else null)
    holder.tv_clabe_name.setText(item.spei.name)
    // Listeners are reattached on every bind, so a recycled holder captures the item it now shows.
    holder.btnDeleteSpei.setOnClickListener { view -> onDeleteClicked(item, view) }
    holder.radioButton.setOnClickListener { view -> onRadioButtonClicked(holder, item, view) }
  }

  /**
   * Example: with row 0 checked, clicking row 2 clears item 0, sets item 2, stores 2 and redraws
   * every row from the flags.
   */
  private fun handleRadiobuttonChecks(position: Int) {
    this.isNewRadioButtonChecked = true
    this.speiItems.get(this.lastCheckedPosition).isSelected = false
    this.speiItems.get(position).isSelected = true
    this.lastCheckedPosition = position
    this.notifyDataSetChanged()
  }

  public override fun getItemCount(): Int {
    return this.speiItems.size
  }

  private fun onDeleteClicked(item: SpeiItemRB, view: View) {
    // The Callback enter and exit calls bracket the handler, and the finally block makes exit run
    // even if the listener throws.
    Callback.onClick_enter(view)

    try {
      this.itemMenuListener.itemOnckickDelete(item.spei)
    } finally {
      Callback.onClick_exit()
    }

  }

  private fun onRadioButtonClicked(holder: ViewHolder, item: SpeiItemRB, view: View) {
    Callback.onClick_enter(view)

    try {
      // Selection state and the redraw are updated before the listener hears of the choice.
      this.handleRadiobuttonChecks(holder.getAbsoluteAdapterPosition())
      this.itemMenuListener.itemSelected(item.spei)
    } finally {
      Callback.onClick_exit()
    }

  }

  /**
   * Holds the four row views, looked up once for each inflated layout.
   */
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val radioButton: RadioButton
    val tv_clabe_name: TextView
    val tv_clabe_subTitlte: TextView
    val btnDeleteSpei: ImageButton

    init {
      this.radioButton = itemView.findViewById(R.id.radio_spei)
      this.tv_clabe_name = itemView.findViewById(R.id.tv_clabe_name)
      this.tv_clabe_subTitlte = itemView.findViewById(R.id.tv_clabe_subTitlte)
      this.btnDeleteSpei = itemView.findViewById(R.id.btn_delete_spei)
    }
  }
}
