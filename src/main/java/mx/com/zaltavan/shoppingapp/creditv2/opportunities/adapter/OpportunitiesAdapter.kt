/*
 * Fills a RecyclerView with credit opportunity rows and decides what each row's action button
 * opens by testing the row title, ignoring case, for fixed phrases and for phrases taken from
 * labels. On every bind it reads the cached cards summary and builds three card lists:
 * primary-holder cards, cards eligible for a line increase and cards eligible for deferred
 * payments. The branch that matches the title passes one of these lists to the screen it opens.
 * Label values from localLabelOpportunitiesList replace some match phrases and links, with string
 * resources used when a key is missing or empty.
 */
package mx.com.zaltavan.shoppingapp.creditv2.opportunities.adapter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.credit.opportunities.OpportunitiesModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.data.AttributeSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.common.fintech.ModalWebFintechActivity
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.campaignCard.CampaignCardDetailFragment
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsSelectCardFragment
import mx.com.zaltavan.shoppingapp.creditv2.flexPayments.FlexPaymentsFragment
import mx.com.zaltavan.shoppingapp.creditv2.increaseline.IncreaseLineFragment
import mx.com.zaltavan.shoppingapp.creditv2.opportunities.OpportunitiesAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.opportunities.OpportunitiesFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.CardComparatorFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Personal-loan taps go to startActivityListener, and accountFintech is passed as an extra to the
 * fintech web activity.
 */
class OpportunitiesAdapter(
    private val opportunities: List<OpportunitiesModel>,
    private val accountFintech: Boolean,
    private val startActivityListener: OpportunitiesFragment,
    // Label controller value.
    private val localLabelOpportunitiesList: List<LabelCredit2DTO>
) : RecyclerView.Adapter<OpportunitiesAdapter.ViewHolder>(), KoinComponent {
    /**
     * Injected through Koin, and the only source of the cards summary read on each bind.
     */
    private val cacheManager: CreditCacheManager by inject()
    /**
     * While this is null or empty, every row shows its own buttonText.
     */
    private var buttonTextOpportunities: String? = null

    /**
     * Finds the four row views once, when a row is inflated, so binds can reuse them.
     */
    class ViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        val tittle: TextView = itemView.findViewById(R.id.tv_tittle_item_opportunities)
        val description: TextView = itemView.findViewById(R.id.tv_description_item_opportunities)
        val imgOpportunity: ImageView = itemView.findViewById(R.id.img_banner_item_opportunities)
        val btnOpportunityAction: TextView = itemView.findViewById(R.id.tv_action_item_opportunities)
    }

    override fun getItemCount(): Int = opportunities.size

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_opportunities, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cards: List<CardsListDTO> by lazy {
            cacheManager.getCardsSummary()?.cards ?: arrayListOf()
        }

        val itemOpportunity = opportunities[holder.bindingAdapterPosition]

        holder.tittle.text = itemOpportunity.tittle
        holder.description.text = itemOpportunity.description
        // For example, after setButtonTextOpportunitiesDefault("Ver más"), every row bound from
        // then on shows "Ver más" whatever its buttonText is.
        holder.btnOpportunityAction.text =
            if (buttonTextOpportunities.isNullOrEmpty()) itemOpportunity.buttonText else buttonTextOpportunities

        // Keeps only cards whose holderType is exactly "titular", with case counted. The Plan de
        // pagos branch receives this list.
        val ewCards = ArrayList<CardsListDTO>()
        cards.forEach { cardsList ->
            if (cardsList.holderType.equals("titular")) {
                ewCards.add(cardsList)
            }
        }

        val cardsIncreaseLine = ArrayList<CardsListDTO>()
        // Only an entry with android set to false excludes a card. If binsInternal is null, has no
        // IncreaseLine entry, or that entry's android is null, the check passes. For example, a
        // titular card with oportunitiesIncreaseCredit true and no bins is included.
        cards.forEach { card ->
            val validateZone =
                card.binsInternal?.firstOrNull { it.id == CreditUtilities.BinsByFunctionalities.IncreaseLine.bin }?.android
                    ?: true
            if (card.oportunitiesIncreaseCredit == true && card.holderType.equals("titular") && validateZone) {
                cardsIncreaseLine.add(card)
            }
        }

        val deferredPaymentsFlag = ArrayList<CardsListDTO>()
        // Here the default is false, so a card must carry a DeferredPayments bin entry with
        // android true. The same titular card with strategyFlag true but no bins is left out.
        cards.forEach { card ->
            val validateZone =
                card.binsInternal?.firstOrNull { it.id == CreditUtilities.BinsByFunctionalities.DeferredPayments.bin }?.android
                    ?: false
            if (card.strategyFlag == true && card.holderType.equals("titular") && validateZone) {
                deferredPaymentsFlag.add(card)
            }
        }

        // Caches both the source and the transformed image on disk. If loading fails, it shows the
        // drawable CreditUtilities picks from the title.
        Glide.with(holder.imgOpportunity.context)
            .load(Uri.parse(itemOpportunity.imgPath))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(CreditUtilities.getOpportunityImage(itemOpportunity.tittle))
            .into(holder.imgOpportunity)

        // The listener captures this bind's item and lists. A rebind replaces it, so a tap uses
        // the card data read at the row's last bind.
        holder.btnOpportunityAction.setOnClickListener {
            OpportunitiesAnalytics.logOpportunitySelected(itemOpportunity.tittle)
            // The first matching branch wins, so order matters. A title containing both "difiere"
            // and "Plan de pagos" opens deferred payments. All checks are case-insensitive
            // substring tests.
            when {
                itemOpportunity.tittle.contains("aumenta tu línea", true) -> {
                    SDKSalesforce.salesforceSdkAction(AttributeSalesforce.CLICK_OPPORTUNITIES_INCREASE_CREDIT)
                    ScreenManager.getInstance().showFragmentAnimation(
                        IncreaseLineFragment.newInstance(cardsIncreaseLine.toMutableList()),
                        "IncreaseLineFragment"
                    )
                }

                itemOpportunity.tittle.contains(
                    "Solicita tu tarjeta",
                    ignoreCase = true
                ) -> {
                    SDKSalesforce.salesforceSdkAction(AttributeSalesforce.CLICK_OPPORTUNITIES_REQUEST_CARD)
                    // Removes the current fragment before the comparator is shown.
                    ScreenManager.getInstance().popFragment()
                    ScreenManager.getInstance().showFragmentAnimation(
                        CardComparatorFragment.newInstance(false),
                        "CardComparatorFragment",
                        true,
                        null
                    )
                }

                itemOpportunity.tittle.contains("difiere", true) -> {
                    // When no card qualifies, the tap only logs the analytics event and opens
                    // nothing.
                    if (deferredPaymentsFlag.isNotEmpty()) {
                        ScreenManager.getInstance().showFragmentAnimation(
                            DeferredPaymentsSelectCardFragment.newInstance(deferredPaymentsFlag.toMutableList()),
                            "DeferredPaymentsSelectCardFragment",
                            true,
                            null
                        )
                    }
                }

                itemOpportunity.tittle.contains("Plan de pagos", true) -> {
                    ScreenManager.getInstance().showFragmentAnimation(
                        FlexPaymentsFragment.newInstance(ewCards.toMutableList()),
                        "FlexPaymentsFragment",
                        true,
                        null
                    )
                }

                itemOpportunity.tittle.contains("Seguros", true) -> {
                    SDKSalesforce.salesforceSdkAction(AttributeSalesforce.CLICK_OPPORTUNITIES_INSURANCE_CENTER)

                    // Despite the variable name, this reads the credit link label and uses it as
                    // the insurance web view URL. An empty value falls back to the string
                    // resource.
                    var labelTextPersonalLoan = this.getLabelValueByKey(
                        this.localLabelOpportunitiesList,
                        "OPORTUNITIES_KNOWS_CREDIT_LINK"
                    )

                    if (labelTextPersonalLoan.isEmpty())
                        labelTextPersonalLoan = AppContext.getInstance().context.getString(R.string.text_url_insurance_link_sbb)

                    CreditUtilities.showInsuranceWebview(labelTextPersonalLoan)
                }

                //Accede directamente a préstamos personales
                itemOpportunity.tittle.run {
                    // The condition is worked out inside run. It looks up the loans title label on
                    // each tap, falls back to the resource when the label is empty, and then tests
                    // whether the title contains it.
                    var labelTextPersonalLoan = this@OpportunitiesAdapter.getLabelValueByKey(
                        this@OpportunitiesAdapter.localLabelOpportunitiesList,
                        "OPORTUNITIES_LOANS_TITLE"
                    )

                    if (labelTextPersonalLoan.isEmpty())
                        labelTextPersonalLoan = AppContext.getInstance().context.getString(R.string.txt_mov_personal_sbb)

                    this.contains(labelTextPersonalLoan, true)
                } -> {
                    // Passes "startPersonal" with two empty strings to the fragment, which starts
                    // the personal loan flow.
                    startActivityListener.setStartActivity(
                        "startPersonal", "", ""
                    )
                }

                itemOpportunity.tittle.run {
                    // Same pattern as the personal loan check, using the investment title label
                    // and its resource fallback.
                    var labelTextInverstment = this@OpportunitiesAdapter.getLabelValueByKey(
                        this@OpportunitiesAdapter.localLabelOpportunitiesList,
                        "OPORTUNITIES_INVERSTMENT_TITLE"
                    )

                    if (labelTextInverstment.isEmpty())
                        labelTextInverstment = AppContext.getInstance().context.getString(R.string.opportunities_inverstment_title)

                    this.contains(labelTextInverstment, true)
                } -> {
                    SDKSalesforce.salesforceSdkAction(AttributeSalesforce.CLICK_OPPORTUNITIES_START_INVESTING)
                    // The account flag travels as a Bundle extra under "accountFintech" for the
                    // started activity.
                    val extras = Bundle()
                    extras.putBoolean("accountFintech", accountFintech)
                    val intent =
                        Intent(
                            AppContext.getInstance().currentActivity,
                            ModalWebFintechActivity()::class.java
                        )
                    intent.putExtras(extras)
                    // Starts the activity from the app's current activity rather than from the
                    // row's context.
                    AppContext.getInstance().currentActivity.startActivity(intent)
                }

                else -> {
                    // Titles that match no branch open the generic campaign detail. Null terms
                    // become "", and a blank detail image falls back to imgPath. The trailing
                    // lambda passes an empty callback.
                    ScreenManager.getInstance().showFragmentAnimation(
                        CampaignCardDetailFragment.newInstance(
                            itemOpportunity.tittle,
                            itemOpportunity.description,
                            itemOpportunity.terms ?: "",
                            itemOpportunity.imgPathDetail.let {
                                if (it.isNullOrBlank()) itemOpportunity.imgPath else it
                            },
                            "", "", itemOpportunity.buttonText, "", "", itemOpportunity.campaign, itemOpportunity.urlWebview
                        ) { },
                        "CampaignCardDetailFragment"
                    )
                }
            }
        }
    }

    /**
     * This does not notify the adapter, so rows already on screen keep their old text until they
     * are rebound.
     */
    fun setButtonTextOpportunitiesDefault(buttonTextOpportunities: String) {
        this.buttonTextOpportunities = buttonTextOpportunities
    }

    /**
     * Returns the value of the first label whose key matches, so on duplicate keys the first one
     * wins. A missing key or null value gives "", which the callers treat as the signal to use
     * their resource fallback.
     */
    private fun getLabelValueByKey(labelsList: List<LabelCredit2DTO>, key: String): String {
        return labelsList.firstOrNull { it.key == key }?.value ?: ""
    }
}
