/*
 * Renders credit-card promotion rows for guest users, each with a logo, title, subtitle, bullet
 * list of benefits, a more-info link and a request button. A non-null temporary block switches
 * both the link and the button to showing an informative bottom sheet built from the block's title
 * and description. Otherwise the link opens a card detail screen picked by keywords in the
 * redirect URL. The button then starts the login activity with a request code taken from a screen
 * picked by keywords in the title and subtitle. Before launching, login publishes an analytics
 * event.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.guest

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.button.MaterialButton

import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.CardPromotionList
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.TemporaryBlock
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Constants
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.SeoBulletStringsListAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.SeoCardDetailFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.SeoCardDetailJustMeFragment
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity

class GuestCardsListAdapter(
    private val cards: List<CardPromotionList>,
    private var temporalBlock: TemporaryBlock?,
) : RecyclerView.Adapter<GuestCardsListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val ivCardLogo: ImageView = itemView.findViewById(R.id.iv_guest_card_item_logo)
        val tvCardTitle: TextView = itemView.findViewById(R.id.tv_guest_card_item_brand)
        val tvCardSubtitle: TextView = itemView.findViewById(R.id.tv_guest_card_item_category)
        val rvCardBenefits: RecyclerView = itemView.findViewById(R.id.rv_guest_services)
        val tvCardMoreInfo: TextView = itemView.findViewById(R.id.tv_guest_card_more_info)
        val btnRequestCard: MaterialButton = itemView.findViewById(R.id.btn_guest_card_item_request)
    }

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.fragment_guest_cards_item,
                    viewGroup,
                    false
                )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = cards[holder.adapterPosition]
        Glide.with(holder.ivCardLogo.context)
            .load(item.imageUrl?.toUri())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.ic_dilisa_sbb)
            .error(2131231691)
            .into(holder.ivCardLogo)

        holder.tvCardTitle.text = item.title
        holder.tvCardSubtitle.text = item.subtitle

        // Each card row hosts its own nested vertical benefits list; its layout manager is set on
        // every bind, using the context held by AppContext.
        holder.rvCardBenefits.layoutManager = LinearLayoutManager(AppContext.getInstance().context,
            LinearLayoutManager.VERTICAL,
            false)
        val list = item.benefits.ifEmpty { mutableListOf() }
        // Null benefit entries are dropped before the strings reach the bullet adapter.
        holder.rvCardBenefits.adapter = SeoBulletStringsListAdapter(list.filterNotNull())
        holder.tvCardMoreInfo.text  = item.textRedirectUrl

        //request card btn
        holder.btnRequestCard.text = item.requestCardBtnValue

        holder.tvCardMoreInfo.setOnClickListener {
            // While a temporary block is present, the link only explains the block in a bottom
            // sheet and never navigates. The sheet appears only when a current activity and its
            // fragment manager exist.
            if (temporalBlock!=null){
                it.isEnabled = true
                it.isClickable = true
                AppContext.getInstance().currentActivity?.supportFragmentManager?.let { fragmentManager ->
                    BottomSheetInformativeFragment.newInstance(
                        title = temporalBlock?.title,
                        description = temporalBlock?.description,
                    ).show(fragmentManager, "BottomSheetCardOptionsFragment")
                }
            }else {
                // Keywords are matched case-insensitively in this order, and the first hit wins,
                // so a redirect URL containing both "dilisa" and "visa" opens the "dilisa" detail.
                // If a URL matches none of the five keywords, the tap does nothing; this includes
                // a null URL, which becomes the text "null".
                if (item.redirectUrl.toString().contains("justme", true)) {
                    val justMeFragment = SeoCardDetailJustMeFragment.newInstance()
                    // From the just-me detail screen, this callback sends the user to login with
                    // the just-me request screen's ordinal as the request code.
                    justMeFragment.setCallBackGoToOtherCard {
                        startLoginActivityProcess(ScreenManager.Screens.CREDIT_REQUEST_LIVERPOOL_JUST_ME_CARD.ordinal)
                    }
                    ScreenManager.getInstance()
                        .showFragmentAnimation(justMeFragment, "SeoCardDetailJustMeFragment")
                } else if (item.redirectUrl.toString().contains("dilisa", true)) {
                    SeoCardDetailFragment.newInstance("dilisa")
                        .let {
                            ScreenManager.getInstance()
                                .showFragmentAnimation(it, "SeoCardDetailFragment")
                        }
                } else if (item.redirectUrl.toString().contains("visa", true)) {
                    SeoCardDetailFragment.newInstance("visa")
                        .let {
                            ScreenManager.getInstance()
                                .showFragmentAnimation(it, "SeoCardDetailFragment")
                        }
                } else if (item.redirectUrl.toString().contains("mini_payments", true)) {
                    SeoCardDetailFragment.newInstance("mini_payments")
                        .let {
                            ScreenManager.getInstance()
                                .showFragmentAnimation(it, "SeoCardDetailFragment")
                        }
                } else if (item.redirectUrl.toString().contains("garantizada", true)) {
                    SeoCardDetailFragment.newInstance("garantizada")
                        .let {
                            ScreenManager.getInstance()
                                .showFragmentAnimation(it, "SeoCardDetailFragment")
                        }
                }
            }
        }

        // Picks the request screen the button leads to. The title is checked for "justme" first,
        // then the subtitle for "visa", then for "minipagos"; anything else falls back to the
        // default card request screen. For example, a subtitle of "Tarjeta Visa" gives the Visa
        // screen. A null title or subtitle becomes "null" and matches nothing.
        val screen =
            if (item.title.toString().lowercase().contains("justme")) {
                ScreenManager.Screens.CREDIT_REQUEST_LIVERPOOL_JUST_ME_CARD
            } else if (item.subtitle.toString().lowercase().contains("visa", true)) {
                ScreenManager.Screens.CREDIT_REQUEST_ZALTAVAN_VISA_CARD
            } else if (item.subtitle.toString().lowercase().contains("minipagos")) {
                ScreenManager.Screens.CREDIT_REQUEST_ZALTAVAN_MINI_PAYMENTS_CARD
            } else{
                ScreenManager.Screens.CREDIT_REQUEST_ZALTAVAN_CARD
            }

        holder.btnRequestCard.apply {
            // Three states are possible. A card that is not enabled gets a grey, disabled button.
            // A temporary block gives an enabled but grey button that opens the block's bottom
            // sheet. Otherwise the button is primary-coloured and starts login for the chosen
            // screen.
            if (!item.enable) {
                // disabled button
                isEnabled = false
                setBackgroundColor(
                    ContextCompat.getColor(
                        AppContext.getInstance().context,
                        R.color.timberwolf
                    )
                )
            }else if (temporalBlock!=null){
                isEnabled = true
                setBackgroundColor(
                    ContextCompat.getColor(
                        AppContext.getInstance().context,
                        R.color.timberwolf
                    )
                )
                setOnClickListener {
                    AppContext.getInstance().currentActivity?.supportFragmentManager?.let { fragmentManager ->
                        BottomSheetInformativeFragment.newInstance(
                            title = temporalBlock?.title,
                            description = temporalBlock?.description,
                        ).show(fragmentManager, "BottomSheetCardOptionsFragment")
                    }
                }
            } else {
                // enabled button
                isEnabled = true
                setBackgroundColor(
                    ContextCompat.getColor(
                        AppContext.getInstance().context,
                        R.color.colorPrimary
                    )
                )
                setOnClickListener {
                    // The chosen screen's enum ordinal is passed as the startActivityForResult
                    // request code, so the login result comes back tagged with that value.
                    startLoginActivityProcess(screen.ordinal)
                }
            }
        }
    }

    /**
     * Publishes a login analytics event carrying a screen name and an action name, then opens
     * LoginActivity for a result with source as the request code. If AppContext has no current
     * activity, the event is still published but nothing is launched.
     */
    private fun startLoginActivityProcess(source: Int) {
        Bundle().let { bundle ->
            bundle.putString("SCREEN_NAME", "LoginScreen")
            bundle.putString(
                Constants._ACTION_NAME_,
                "Inicia sesi\u00f3n"
            )
            LiverpoolAnalytics.publish(
                AppContext.getInstance().context.getString(
                    R.string.login_tag
                ),
                bundle,
                ShoppingAppApplication.getAppContext()
            )
            AppContext.getInstance().currentActivity?.startActivityForResult(
                Intent(
                    AppContext.getInstance().context,
                    LoginActivity::class.java
                ),
                source
            )
        }
    }
}
