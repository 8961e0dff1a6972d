/*
 * Builds the action buttons shown on a credit card's detail screen and binds them into a
 * RecyclerView. At construction it filters the candidate buttons by feature switches from the
 * credit cache, per-bin flags on the card model, holder type and block category. The resulting
 * list is fixed for the adapter's life. Binding takes each label from the cached labels, using the
 * enum's own text as a fallback. It greys out disabled buttons and reports taps to the listener
 * with the button's enum.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardContract
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DetailCardActionButtonsAdapter(
    private val cardDetailModel: DataCardDetailsDTO,
    private val cardItemSelected: DetailCardContract.CardButtonItemClickedListener): RecyclerView.Adapter<DetailCardActionButtonsAdapter.ViewHolder>(), KoinComponent {
    private val cacheManager: CreditCacheManager by inject()

    private val switchesList: List<SwitchCredit2DTO> by lazy {
        // A missing payload yields an empty list, so every switchesOn call then returns its
        // default.
        cacheManager.getSwitchesFunctionalities().data?.switches ?: arrayListOf()
    }

    private val labelsList: List<LabelCredit2DTO> by lazy {
        // Only labels under the DETAIL_CARD prefix are loaded; with no data every button falls
        // back to its enum text.
        cacheManager.getLocalLabelsByPrefix("DETAIL_CARD").data?.labels ?: arrayListOf()
    }

    /**
     * Built during construction, so the switch lookup and the cache read happen once, when the
     * adapter is created.
     */
    private val buttons = getButtons()

    //Set buttons resources
    private fun getButtons(): MutableList<DetailCardActionButtons> {
        val buttons = mutableListOf<DetailCardActionButtons>()

        // The holder check here is case-sensitive, unlike the "adicional" checks below. A null or
        // zero loanFlag, or blocking category "7", hides the loans button.
        if (switchesOn("FUNCTIONALITY_PERSONAL_LOANS_DETAIL")
            && binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.PersonalLoans.bin)
            && cardDetailModel.holderType.equals("titular")
            && cardDetailModel.loanFlag != null
            && cardDetailModel.loanFlag != 0
            && cardDetailModel.cardBlockingCategory != "7"
        ) {
            // The enabled state comes from handleSRBlock, so this button can be shown but
            // disabled.
            buttons.add(DetailCardActionButtons(R.drawable.ic_loans_detail, CreditUtilities.DetailCardButtons.Loans, handleSRBlock()))
        }

        // Statements and payments are hidden for additional cardholders in any letter case.
        if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.CardStatements.bin)
            && !cardDetailModel.holderType.equals("adicional", true)
        ) {
            buttons.add(DetailCardActionButtons(R.drawable.ic_credit_edo_cta, CreditUtilities.DetailCardButtons.EdoCuenta))
        }
        if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.Movements.bin)) {
            buttons.add(DetailCardActionButtons(R.drawable.ic_credit_movements, CreditUtilities.DetailCardButtons.Movements))
        }

        if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.PaymentsHub.bin)
            && !cardDetailModel.holderType.equals("adicional", true)
            && switchesOn("FUNCTIONALITY_PAYMENTS_HUB")
        ) {
            buttons.add(DetailCardActionButtons(R.drawable.ic_credit_service_payments, CreditUtilities.DetailCardButtons.PaymentsHub, handleSRBlock()))
        }

        // Here both the bin flag and the switch default to false, so deferred payments appear only
        // when both are explicitly enabled, strategyFlag is true and the holder is titular.
        if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.DeferredPayments.bin, false)
            && cardDetailModel.strategyFlag == true
            && cardDetailModel.holderType == "titular"
            && switchesOn("FUNCTIONALITY_DEFERRED_PAYMENT", false)
        ) {
            buttons.add(DetailCardActionButtons(R.drawable.ic_credit_deferred_payments, CreditUtilities.DetailCardButtons.DeferredPayments))
        }


        return buttons
    }

    override fun getItemCount(): Int {
        return buttons.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_detail_card_action_button,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // An unknown key returns an empty string, which falls back to the enum's built-in text.
        viewHolder.tvButtonText.text =
            getLabelValueByKey(buttons[position].text.labelKey).ifEmpty {
                buttons[position].text.text
            }

        Glide.with(viewHolder.ivButton.context)
            .load(
                AppCompatResources.getDrawable(
                    AppContext.getInstance().context, buttons[position].icon
                )
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(viewHolder.ivButton)

        // Every button built in getButtons passes true or a non-null Boolean, so the !! holds for
        // this list.
        viewHolder.cvCard.isEnabled = buttons[position].enabled!!
        // Disabled buttons tint both text and icon timberwolf; enabled ones use colorPrimary.
        viewHolder.tvButtonText.setTextColor(
            if (buttons[position].enabled!!) {
                Utilities.getColor(R.color.colorPrimary)
            } else {
                Utilities.getColor(R.color.timberwolf)
            }
        )
        viewHolder.ivButton.setColorFilter(
            if (buttons[position].enabled!!) {
                Utilities.getColor(R.color.colorPrimary)
            } else {
                Utilities.getColor(R.color.timberwolf)
            }
        )

        // The captured position still matches because the list is never modified after
        // construction.
        viewHolder.cvCard.setOnClickListener {
            cardItemSelected.onCardButtonItemClick(buttons[position].text)
        }
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val cvCard: CardView = itemView.findViewById(R.id.cv_detail_card_action_button)
        val tvButtonText: TextView = itemView.findViewById(R.id.tv_detail_card_action_button)
        val ivButton: ImageView = itemView.findViewById(R.id.iv_detail_card_action_button)
    }

    private fun binsFunctionalityOn(binId: Int, default: Boolean = true): Boolean {
        // With no bin list or no entry with that id, the caller's default is returned.
        return cardDetailModel.binsInternal?.find { it.id == binId }?.android ?: default
    }
    private fun switchesOn(key: String, default: Boolean = true): Boolean {
        // A switch absent from the cache counts as on unless the caller passes false.
        return switchesList.find { it.key == key }?.enabled ?: default
    }

    private fun handleSRBlock(): Boolean {
        val sharedPreferences =
            AppContext.getInstance().context.getSharedPreferences("prefsCredit", Context.MODE_PRIVATE)

        // With SWITCH_SR set, the button is enabled only when reengineeringApplied is false or
        // null; e.g. true gives a disabled button. Without the preference it is always enabled.
        if (sharedPreferences.getBoolean("SWITCH_SR", false)) {
            return cardDetailModel.reengineeringApplied?.not() ?: true
        }

        return true
    }

    private fun getLabelValueByKey(key: String?): String {
        return labelsList.find { it.key == key }?.value ?: ""
    }
}
