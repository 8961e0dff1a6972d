/*
 * Shows credit card summaries in a RecyclerView: each row gets the holder name, the card's last
 * digits, a logo and a status badge, plus tap and options actions. For each card, binding decides
 * whether the options button appears and which listeners the bottom sheet receives, from the
 * virtual flag, the card's internal bin entries and its blocking category. The adapter is itself
 * the sheet's delete listener and the identity-validation follow-up, so it keeps shared state.
 * actualPosition is set when a sheet opens and read when delete is confirmed; cardForNip is set
 * before the first-touch flow and read when validation succeeds. updateCardsList refills the list
 * in place and dispatches a computed diff.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.interactor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.util.Locale

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.adminNip.AdminNipFragment
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetCardOptionsFragment
import mx.com.zaltavan.shoppingapp.creditv2.commons.DialogClickListener
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardFragment
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.creditv2.landing.CreditHomeAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

/**
 * cardsList is the caller's own list object, and updateCardsList clears and refills it, so the
 * caller sees those changes too.
 */
class CreditCardsAdapter(
    private val cardsList: MutableList<CardsListDTO>,
    callback: CreditCardsAdapterCallback?,
    private val deleteCallback: ((CardsListDTO) -> Unit)
) : RecyclerView.Adapter<CreditCardsAdapter.ViewHolder>(), DialogClickListener, FirstTouchFragment.PreviousAction {

    /**
     * Index into cardsList that onRightButtonClick deletes; every bind and every click overwrites
     * it, so it names the intended card only because each click stores its holder's position right
     * before the sheet opens.
     */
    private var actualPosition = 0
    /**
     * Assigned only in the non-enrolled NIP branch, just before FirstTouchFragment is shown;
     * onSuccessIdentityValidation reads it, so reaching that callback first would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardForNip : CardsListDTO

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row does no further
     * findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name : TextView = itemView.findViewById(R.id.tv_item_credit_user_name)
        val number : TextView = itemView.findViewById(R.id.tv_item_credit_card_number)
        val imgLogo : ImageView = itemView.findViewById(R.id.img_credit_item_logo_card)
        val imgStatus : ImageView = itemView.findViewById(R.id.img_credit_item_status_card)
        val moreOptions : ImageView = itemView.findViewById(R.id.btn_more_options_card)
        val cardItem : CardView = itemView.findViewById(R.id.cv_credit_card_item)
        val imgVirtualCard : ImageView = itemView.findViewById(R.id.iv_credit_item_virtual_card)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cards_credit, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return cardsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = cardsList[holder.bindingAdapterPosition]
        actualPosition = holder.bindingAdapterPosition
        holder.name.text = item.holderName
        val cardNumbersOnly = item.cardNumber.toString().replace("*", "").replace(" ", "")
        // A holderType of "adicional" in any letter case gives "Adicional Term *1234"; any other
        // value gives "Terminación *1234".
        holder.number.text = if(
            item.holderType.equals("adicional", ignoreCase = true)
        ) {
            "Adicional Term *$cardNumbersOnly"
        } else {
            "Terminación *$cardNumbersOnly"
        }

        // An empty cardImage falls back to a URL chosen by product type; while loading or on
        // failure, a bundled drawable for the upper-cased product type is shown instead.
        Glide.with(holder.imgLogo.context)
            .load(item.cardImage.toString().ifEmpty { CreditUtilities.getCardImageUrlByTypeLabel(item.productType) })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(
                CreditUtilities.getCardImageDrawableByTypeLabel(
                    item.productType.toString().uppercase(Locale.ROOT)
                )
            ).error(
                CreditUtilities.getCardImageDrawableByTypeLabel(
                    item.productType.toString().uppercase(Locale.ROOT)
                )
            ).into(holder.imgLogo)


        if (item.isVirtual == true) {
            holder.imgVirtualCard.visibility = View.VISIBLE
            // Virtual cards show options only when the bin entry with id 21 is enabled and
            // allowDeleteCard is true; a null allowDeleteCard counts as false.
            if (binsFunctionalityOn(21, item) && item.allowDeleteCard == true) {
                holder.moreOptions.visibility = View.VISIBLE
                holder.moreOptions.setOnClickListener {
                    actualPosition = holder.bindingAdapterPosition

                    // Passing null as the first listener gives the sheet no NIP handler, and the
                    // adapter itself handles the sheet's button clicks.
                    val bottomSheetDialogFragment = BottomSheetCardOptionsFragment.newInstance(null, this)
                    bottomSheetDialogFragment.show(
                        AppContext.getInstance().currentActivity.supportFragmentManager,
                        "BottomSheetCardOptionsFragment"
                    )
                }

            } else {
                // INVISIBLE keeps the button's layout space, and removing the listener stops a
                // recycled row from keeping a click handler set for an earlier card.
                holder.moreOptions.visibility = View.INVISIBLE
                holder.moreOptions.setOnClickListener(null)
            }


            if (item.cardBlockingCategory.toString().isNotEmpty() || item.isExpired == true) {
                // Show bloquedCard
                holder.imgStatus.visibility = View.VISIBLE
            } else {
                holder.imgStatus.visibility = View.GONE
            }

            // This expired icon is replaced if a later when branch matches the blocking category.
            if(item.isExpired == true){
                holder.imgStatus.setImageResource(R.drawable.ic_tarjeta_vencida_short)
            }

            when (item.cardBlockingCategory) {
                "1", "2", "3", "5", "6" -> {
                    holder.imgStatus.setImageResource(R.drawable.ic_tarjeta_bloqueada_short)
                }

                "4" -> {
                    //Tarjeta inactiva
                    holder.imgStatus.setImageResource(R.drawable.ic_tarjeta_inactiva_short)
                }

                "7" -> {
                    //Tarjeta apagada
                    holder.imgStatus.setImageResource(R.drawable.ic_tarjeta_apagada_short)
                }
                "2A" -> {
                    //Tarjeta vencida
                    holder.imgStatus.setImageResource(R.drawable.ic_tarjeta_vencida_short)
                }
                "9" ->{
                    holder.imgStatus.setImageResource(R.drawable.ic_byd_credit_block)
                    // Code "9" hides the options button completely, overriding the visibility
                    // chosen above.
                    holder.moreOptions.setVisibility(View.GONE)
                }
            }
        } else {
            holder.imgVirtualCard.visibility = View.GONE
            // Physical cards show options if either the Nip or the DeleteCard bin entry is
            // enabled.
            if (
                binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.Nip.bin, item) ||
                binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.DeleteCard.bin, item)
            ) {
                holder.moreOptions.visibility = View.VISIBLE
                holder.moreOptions.setOnClickListener {
                    actualPosition = holder.bindingAdapterPosition

                    // The NIP listener is passed only when Nip is enabled and the category is
                    // empty or "7". The adapter is passed as delete listener only when DeleteCard
                    // is enabled and allowDeleteCard is true. Either argument may be null, and
                    // both are decided when the button is clicked, from the item captured at bind
                    // time.
                    val bottomSheetDialogFragment = BottomSheetCardOptionsFragment.newInstance(
                        if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.Nip.bin, item) &&
                            (item.cardBlockingCategory.toString().isEmpty() || item.cardBlockingCategory.toString() == "7")
                        ) {
                            object : BottomSheetCardOptionsFragment.CardOptionsListener {
                                override fun onAdminNipListener() {
                                    // Enrolled cards go straight to NIP administration. Other
                                    // cards first go through FirstTouchFragment, with this adapter
                                    // as PreviousAction, so onSuccessIdentityValidation can then
                                    // open AdminNipFragment.
                                    if (item.enrolled == true) {
                                        ScreenManager.getInstance().showFragmentAnimation(
                                            AdminNipFragment.newInstance(item), "AdminNipFragment"
                                        )
                                    } else {
                                        val cardDetail = CreditUtilities.mapCardSummaryToCardDetail(item)
                                        // Must be stored before FirstTouchFragment is shown,
                                        // because the success callback has no other way to know
                                        // which card started the flow.
                                        cardForNip = item
                                        ScreenManager.getInstance().showFragmentAnimation(
                                            FirstTouchFragment.newInstance(
                                                cardDetail, this@CreditCardsAdapter, "Administrar NIP"),
                                            "FirstTouchFragment"
                                        )
                                    }
                                }
                            }
                        } else {
                            null
                        },
                        if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.DeleteCard.bin, item) &&
                            item.allowDeleteCard == true
                        ) {
                            this@CreditCardsAdapter
                        } else {
                            null
                        },
                    )
                    bottomSheetDialogFragment.show(
                        AppContext.getInstance().currentActivity.supportFragmentManager,
                        "BottomSheetCardOptionsFragment"
                    )
                }

            } else {
                holder.moreOptions.visibility = View.INVISIBLE
                holder.moreOptions.setOnClickListener(null)
            }

            // Unlike virtual cards, physical cards show the badge only for a blocking category,
            // never for expiry alone.
            if (item.cardBlockingCategory.toString().isNotEmpty()) {
                // Show bloquedCard
                holder.imgStatus.visibility = View.VISIBLE
            } else {
                holder.imgStatus.visibility = View.GONE
            }

            when (item.cardBlockingCategory) {
                "1", "2", "3", "5" -> {
                    holder.imgStatus.setImageResource(R.drawable.ic_tarjeta_bloqueada_short)
                }
                "4" -> {
                    //Tarjeta inactiva
                    holder.imgStatus.setImageResource(R.drawable.ic_tarjeta_inactiva_short)
                }
                "6" -> {
                    // For physical cards, category "6" hides the badge, while for virtual cards it
                    // shows the blocked icon.
                    holder.imgStatus.visibility = View.GONE
                }
                "7" -> {
                    //Tarjeta apagada
                    holder.imgStatus.setImageResource(R.drawable.ic_tarjeta_apagada_short)
                }
                "2A" -> {
                    //Tarjeta vencida
                    holder.imgStatus.setImageResource(R.drawable.ic_tarjeta_vencida_short)
                }
                "9" ->{
                    holder.imgStatus.setImageResource(R.drawable.ic_byd_credit_block)
                    holder.moreOptions.setVisibility(View.GONE)
                }
            }
        }

        // A card tap logs the product type and the last four characters of the card number, then
        // opens the detail screen with the card's id and bin list.
        holder.cardItem.setOnClickListener {
            actualPosition = holder.bindingAdapterPosition
            CreditHomeAnalytics.logLandingCardSelection(
                item.productType.toString(),
                item.cardNumber.toString().takeLast(4)
            )
            val detailCardFragment = DetailCardFragment.newInstance(
                idCard = item.id.toString(),
                list = item.binsInternal,
                productType = item.productType
            )
            ScreenManager.getInstance().showFragmentAnimation(detailCardFragment, "DetailCardFragment")

        }


    }

    fun updateCardsList(newCardsList: List<CardsListDTO>) {
        // The diff runs synchronously on the current list before clear(); the callback holds
        // cardsList by reference, so clearing first would make the diff compare the new list with
        // itself.
        val diff = DiffUtil.calculateDiff(
            CreditCardsDiffCallback(
                cardsList,
                newCardsList
            )
        )
        cardsList.clear() //TODO: Cambia el tipo de la variable a var y buscar otra forma de manejar
        cardsList.addAll(newCardsList)
        // Sends the computed insert, remove, move and change notifications instead of redrawing
        // every row.
        diff.dispatchUpdatesTo(this)
    }

    interface CreditCardsAdapterCallback {

    }

    /**
     * Rows count as the same card when their ids are equal, and as unchanged when the objects are
     * equal under equals.
     */
    class CreditCardsDiffCallback(
        private val oldList: List<CardsListDTO>,
        private val newList: List<CardsListDTO>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Compare unique IDs
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Compare the content (i.e., entire object)
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * The left button needs no action here.
     */
    override fun onLeftButtonClick() {
    }

    override fun onRightButtonClick() {
        // Deletes the card at the position stored when its options sheet was opened.
        deleteCallback.invoke(cardsList[actualPosition])
    }

    /**
     * Returns true when binsInternal is null, when no entry matches key, or when the matching
     * entry's android flag is null; otherwise it returns that flag. Example: with bins [{id 21,
     * android false}], key 21 gives false and key 5 gives true.
     */
    private fun binsFunctionalityOn(key: Int, item: CardsListDTO): Boolean {
        return if(item.binsInternal == null){
            return true
        } else{
            val binsInternalItem = item.binsInternal!!.firstOrNull { it.id == key }
            binsInternalItem?.android ?: true
        }
    }

    /**
     * Resumes the NIP flow after FirstTouchFragment reports a successful identity check, using the
     * card stored in cardForNip.
     */
    override fun onSuccessIdentityValidation() {
        ScreenManager.getInstance().showFragmentAnimation(
            AdminNipFragment.newInstance(cardForNip), "AdminNipFragment"
        )
    }
}
