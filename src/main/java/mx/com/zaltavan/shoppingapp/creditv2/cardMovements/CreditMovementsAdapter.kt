/*
 * Shows one card's transactions as list rows: the constructor fixes the list and the card, and the
 * "MOVEMENT" labels are read from the cache once when the adapter is built. Binding a row fills
 * its title, date and amount, sets which markers are visible and attaches click handlers. The
 * handlers open an informative bottom sheet or a one-item popup menu that leads to the detail
 * screen. Each label lookup falls back to a string resource or a fixed Spanish text when the cache
 * has no value.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cardMovements

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardMovements.CardTransactionsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CreditMovementsAdapter(
    private val movementsList: List<CardTransactionsDTO>,
    private val card: DataCardDetailsDTO
) : RecyclerView.Adapter<CreditMovementsAdapter.ViewHolder>(), KoinComponent {

    private val cacheManager: CreditCacheManager by inject()
    /**
     * Reading the labels here resolves the injected cache manager during construction, so Koin
     * must already provide a CreditCacheManager; labels cached later are not seen by this adapter.
     */
    private val labels = cacheManager.getLocalLabelByPrefix("MOVEMENT")

    /**
     * Returns the value of the first label with this key, or an empty string when none matches;
     * callers treat empty as missing and apply their own fallback through ifEmpty.
     */
    private fun getLabelValueByKey(key: String): String {
        return labels.firstOrNull { it.key == key }?.value ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_credit_card_movements, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = movementsList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row is looked up by the holder's current adapter position rather than by the
        // position argument.
        val currentPosition = holder.bindingAdapterPosition
        val movementDTO = movementsList[currentPosition]

        holder.movementTitle.text = getTitle(movementDTO)
        holder.movementDate.text = movementDTO.date
        holder.movementAmount.text = getAmount(movementDTO)

        handleVisibilities(movementDTO, holder)
        setupListeners(movementDTO, holder)

    }

    /**
     * Branches are tried in order and the first match wins. For a "DISP EFE MI CREDITO" promotion
     * whose department contains "iva" or "comision" in any case, the department is shown
     * unchanged. Any other department with that promotion yields the type plus the cash label, all
     * uppercased, e.g. "Cargo " plus the label becomes "CARGO ...".
     */
    private fun getTitle(movementDTO: CardTransactionsDTO): String {
        return when {
            movementDTO.promotion == "DISP EFE MI CREDITO" &&
                    (movementDTO.departament.contains("iva", true) || movementDTO.departament.contains(
                        "COMISION",
                        true
                    )) ->
                movementDTO.departament

            movementDTO.promotion == "DISP EFE MI CREDITO" -> {
                val typeTransaction = getTransactionType(movementDTO)
                val requiredLabel = getLabelValueByKey("MOVEMENTS_DETAIL_BUTTON_DISPOSITION_IN_CASH")
                // With no cash-disposition label, the promotion text itself is used.
                val callingLabel = requiredLabel.ifEmpty { movementDTO.promotion }
                "$typeTransaction$callingLabel".uppercase()
            }

            movementDTO.departament == "PRESTAMO PERSONAL" -> {
                // The loan label depends on the card's mapped product type; when the cached label
                // is missing, a string resource from the current activity is used.
                val label = if (getProductType(card)) {
                    getLabelValueByKey("MOVEMENTS_DETAIL_LOANS_LIV")
                        .ifEmpty {
                            AppContext.getInstance().currentActivity.getString(R.string.txt_mov_personal)
                        }
                } else {
                    getLabelValueByKey("MOVEMENTS_DETAIL_LOANS_SBB")
                        .ifEmpty {
                            AppContext.getInstance().currentActivity.getString(R.string.txt_mov_personal_sbb)
                        }
                }
                getTransactionType(movementDTO) + label
            }

            else -> getTransactionType(movementDTO) + movementDTO.store
        }
    }

    /**
     * Only type "C", in any case, gets a leading minus, so an amount of "150.00" is shown as
     * "-150.00"; all other types keep the amount as received.
     */
    private fun getAmount(cardTransactionsDTO: CardTransactionsDTO): String {
        return if (cardTransactionsDTO.transactionType.equals("C", ignoreCase = true)) {
            "-" + cardTransactionsDTO.amount
        } else {
            cardTransactionsDTO.amount
        }
    }

    /**
     * The fallbacks end in a space so they read correctly when the store or label is appended
     * directly after them.
     */
    private fun getTransactionType(cardTransactionsDTO: CardTransactionsDTO): String {
        val type = if (cardTransactionsDTO.transactionType.equals("C", ignoreCase = true)) {
            getLabelValueByKey("MOVEMENTS_TYPE_PAYMENT").ifEmpty { "Abono " }
        } else {
            getLabelValueByKey("MOVEMENTS_TYPE_CHARGE").ifEmpty { "Cargo " }
        }
        return type
    }

    private fun handleVisibilities(cardTransactionsDTO: CardTransactionsDTO, holder: ViewHolder) {
        // Both branches set text and visibility because holders are reused; without the else
        // branch a recycled row would keep the previous row's additional-card tag.
        if (cardTransactionsDTO.holderType == "A") {
            holder.movementHolderTypeAdditional.visibility = View.VISIBLE
            holder.movementHolderTypeAdditional.text =
                "Adicional *${cardTransactionsDTO.cardLastFourDigits}"
        } else {
            holder.movementHolderTypeAdditional.text = ""
            holder.movementHolderTypeAdditional.visibility = View.GONE
        }

        // INVISIBLE rather than GONE keeps the icon's space, so rows with and without the digital
        // marker keep the same layout.
        holder.movementIsDigital.visibility =
            if (cardTransactionsDTO.isDigitalPurchase) View.VISIBLE else View.INVISIBLE

        // Status "T", in any case, shows the in-process marker; every other status hides it.
        if (cardTransactionsDTO.status.equals("T", ignoreCase = true)) {
            holder.tvInProcess.visibility = View.VISIBLE
        } else {
            holder.tvInProcess.visibility = View.GONE
        }
    }

    private fun setupListeners(
        cardTransactionsDTO: CardTransactionsDTO,
        holder: ViewHolder
    ) {
        // Listeners are set again on each bind, so they capture the movement currently shown in
        // this row.
        holder.movementIsDigital.setOnClickListener {
            val title = getLabelValueByKey("MOVEMENTS_DIGITAL_DISCLAIMER_MODAL_TITLE")
                .ifEmpty {
                    AppContext.getInstance().currentActivity.getString(R.string.modal_movements_digital_purchases_title)
                }

            val description = getLabelValueByKey("MOVEMENTS_DIGITAL_DISCLAIMER_MODAL_DESCRIPTION")
                .ifEmpty {
                    AppContext.getInstance().currentActivity.getString(R.string.modal_movements_digital_purchases_description)
                }
            BottomSheetInformativeFragment.newInstance(
                description = description,
                title = title,
            ).show(
                AppContext.getInstance().currentActivity.supportFragmentManager,
                "BottomSheetCardOptionsFragment"
            )
        }

        holder.movementMoreOptions.setOnClickListener {
            val popupMenu =
                PopupMenu(
                    AppContext.getInstance().currentFragment.requireContext(),
                    holder.movementMoreOptions
                )
            val menuTitle = getLabelValueByKey("MOVEMENTS_DETAIL").ifEmpty { "Ver detalle" }
            // The menu holds a single item whose title is the detail label, or "Ver detalle" when
            // the label is missing.
            popupMenu.menu.add(menuTitle)
            // The item is recognised by comparing its title with the same computed text; the
            // handler returns false after opening the detail screen.
            popupMenu.setOnMenuItemClickListener { item ->
                if (item.title == getLabelValueByKey("MOVEMENTS_DETAIL")
                        .ifEmpty { "Ver detalle" }
                ) {
                    // Only the last four digits of the card number are sent to analytics.
                    CardMovementsAnalytics.logCardMovementDetailActionTag(
                        card.productType.toString(),
                        card.holderType.toString(),
                        card.cardNumber.toString().takeLast(4)
                    )
                    val cardMovementDetailFragment =
                        CardMovementDetailFragment.newInstance(callingDTO = cardTransactionsDTO, cardDTO = card)
                    ScreenManager.getInstance().showFragmentAnimation(
                        cardMovementDetailFragment,
                        "CardMovementDetailFragment",
                        true,
                        null
                    )
                }
                false
            }
            popupMenu.show()
        }

    }

    // True when the card's product type maps to "lpc" or "dilisa"
    private fun getProductType(dto: DataCardDetailsDTO): Boolean {
        // A null product type becomes the text "null" before mapping; the result is true when the
        // mapped type is "lpc" or "dilisa", ignoring case.
        return CreditUtilities.getProductTypeByTypeLabel(
            dto.productType?.uppercase().toString()
        ).equals(other = "lpc", ignoreCase = true)
            || CreditUtilities.getProductTypeByTypeLabel(
            dto.productType?.uppercase().toString()
        ).equals(other = "dilisa", ignoreCase = true)
    }

    /**
     * Each view is looked up once, when the holder is created, and the references are reused on
     * every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val movementTitle: TextView = itemView.findViewById(R.id.tv_movement_title)
        val movementIsDigital: ImageView = itemView.findViewById(R.id.img_digital_movement)
        val movementMoreOptions: ImageView = itemView.findViewById(R.id.img_movement_more_options)
        val movementDate: TextView = itemView.findViewById(R.id.tv_movement_date)
        val movementHolderTypeAdditional: TextView = itemView.findViewById(R.id.tv_holder_type_additional)
        val movementAmount: TextView = itemView.findViewById(R.id.tv_movement_amount)
        val tvInProcess: TextView = itemView.findViewById(R.id.tv_movement_in_process)
    }
}
