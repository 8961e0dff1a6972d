/*
 * Binds a list of card details, one inflated page per item, filling the card image, HTML-formatted
 * texts and three nested bullet lists, and wires the "more info" link and the request button. Both
 * click paths first check the optional temporary block: when it is present, each shows an
 * informative bottom sheet with the block's title and description instead of navigating. Otherwise
 * the link opens a card detail fragment, and the button logs analytics and then routes by
 * substrings of the card link. Logged-in users go to SelV2Activity; anonymous users go to
 * LoginActivity with a card-specific request code. goToBefore repeats that routing for a string
 * handed back by the Just Me detail fragment.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.cardComparator

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.button.MaterialButton

import java.util.Locale

import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.CardDetail
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.TemporaryBlock
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.data.AttributeSelSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.creditv2.landing.CreditHomeAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.SeoCustomCheckBulletStringsAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.CardComparatorFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.SeoCardDetailFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.SeoCardDetailJustMeFragment
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity

/**
 * The list, the block and the owning fragment are captured by the click lambdas, so a click reads
 * cardPageModel at the moment it happens. The fragment is only used to show its progress bar just
 * before the current activity is finished.
 */
class CardComparatorViewPagerAdapter(private var cardPageModel: List<CardDetail>, private var temporalBlock: TemporaryBlock?, private val cardComparatorFragment: CardComparatorFragment) : RecyclerView.Adapter<CardComparatorViewPagerAdapter.CardComparatorCardsViewHolder>() {

    /**
     * One page per card detail; an empty list produces no pages and no bindings.
     */
    override fun getItemCount(): Int {
        return cardPageModel.size
    }

    /**
     * The item is inflated with attachToRoot false because RecyclerView attaches the returned view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardComparatorCardsViewHolder {
        return CardComparatorCardsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_card_comparator_item, parent, false)
        )
    }

    /**
     * The card image is loaded through Glide from cardImg parsed as a Uri, or from null when
     * cardImg is null. The placeholder and error drawables are picked by category,
     * case-insensitively and in this order: a category containing "visa" (for example "Visa Oro")
     * gets ic_visa_black, one containing "minipagos" gets k03, and anything else gets ic_dilisa. A
     * category containing both words takes the visa drawable because that test runs first.
     */
    override fun onBindViewHolder(holder: CardComparatorCardsViewHolder, position: Int) {

        //Picture
        Glide.with(holder.imgBanner.context)
            .load(cardPageModel[position].cardImg?.let { Uri.parse(it) })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(
                if (cardPageModel[position].category.toString().contains("visa", true))
                    R.drawable.ic_visa_black
                else
                if (cardPageModel[position].category.toString().contains("minipagos", true))
                    R.drawable.k03
                else
                    R.drawable.ic_dilisa
            )
            .error(
                if (cardPageModel[position].category.toString().contains("visa", true))
                    R.drawable.ic_visa_black
                else
                if (cardPageModel[position].category.toString().contains("minipagos", true))
                    R.drawable.k03
                else
                    R.drawable.ic_dilisa
            )
            .into(holder.imgBanner)
        //Description
        holder.tvCardBrand.text = HtmlCompat.fromHtml(cardPageModel[position].brand.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Brand, category, button label, services title and link label are each rendered as
        // compact HTML, so markup sent in the card fields shows as styled text rather than literal
        // tags.
        holder.tvCardCategory.text = HtmlCompat.fromHtml(cardPageModel[position].category.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        holder.btnRequest.text = HtmlCompat.fromHtml(cardPageModel[position].textMore.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        holder.tvServicesTitle.text = HtmlCompat.fromHtml(cardPageModel[position].servicesTitle.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // This text is the click target for the detail or block sheet wired further down.
        holder.tvMoreInfo.text = HtmlCompat.fromHtml(cardPageModel[position].textLink.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Each nested RecyclerView gets its own new vertical layout manager on every bind, because
        // a layout manager can belong to only one RecyclerView at a time.
        val linearLayoutManager = LinearLayoutManager(
            AppContext.getInstance().context,
            LinearLayoutManager.VERTICAL, false
        )
        holder.rvCharacteristics.layoutManager = linearLayoutManager
        // The nested adapter is replaced on every bind, so a recycled page never keeps the bullets
        // of the card it showed before. An empty characteristics list is swapped for a fresh empty
        // ArrayList.
        holder.rvCharacteristics.adapter = SeoCustomCheckBulletStringsAdapter(if (cardPageModel[position].characteristics.isEmpty()) ArrayList() else cardPageModel[position].characteristics)
        val linearLayoutManagerServices = LinearLayoutManager(
            AppContext.getInstance().context,
            LinearLayoutManager.VERTICAL, false
        )
        holder.rvServices.layoutManager = linearLayoutManagerServices
        // The services bullets are rebuilt the same way; an empty services list shows no rows.
        holder.rvServices.adapter = SeoCustomCheckBulletStringsAdapter(if (cardPageModel[position].services.isEmpty()) ArrayList() else cardPageModel[position].services)
        // This finds the first benefit with a blank description or a blank percentage. A non-null
        // result means at least one benefit is incomplete.
        val validateEmptyBenefits = cardPageModel[position].benefits.firstOrNull { it.desc.isNullOrBlank() || it.porcentage.isNullOrBlank() }
        // Benefits show only when the list is non-empty and every entry has both fields. For
        // example, two benefits where the second has a blank porcentage make validateEmptyBenefits
        // non-null, so the whole section is hidden rather than shown partly filled.
        if (cardPageModel[position].benefits.isNotEmpty() && validateEmptyBenefits == null) {
            // Visibility is set in both branches because holders are recycled; a page hidden for
            // one card must be shown again for the next.
            holder.llContentBenefits.visibility = View.VISIBLE
            holder.tvBenefitsTitle.text = HtmlCompat.fromHtml(cardPageModel[position].benefitsTitle.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
            val linearLayoutManagerBenefits = LinearLayoutManager(AppContext.getInstance().context, LinearLayoutManager.VERTICAL, false)
            holder.rvBenefits.layoutManager = linearLayoutManagerBenefits
            // The benefits adapter receives the full list, which has just been checked to have no
            // blank entries.
            holder.rvBenefits.adapter = CardComparatorBenefitsAdapter(cardPageModel[position].benefits)
        } else
            holder.llContentBenefits.visibility = View.GONE
        //Listener of more info button
        holder.tvMoreInfo.setOnClickListener {
           // When a temporary block exists, the link shows the block message instead of any card
           // detail. This is read at click time, not at bind time.
           if(temporalBlock != null){
               // The fragment manager comes from whatever activity is current when the click
               // happens. If there is none, the click does nothing.
               val fragmentManager = AppContext.getInstance().currentActivity?.supportFragmentManager
               if (fragmentManager != null) {
                   // Only the last two arguments carry content, the block's title and description.
                   // The sheet is shown under the tag "BottomSheetCardOptionsFragment".
                   BottomSheetInformativeFragment.newInstance(
                       null,
                       null,
                       0,
                       null,
                       temporalBlock?.title,
                       temporalBlock?.description
                   ).show(
                       fragmentManager,
                       "BottomSheetCardOptionsFragment"
                   )
               }
           }else{
               // The card link is both the argument for the detail fragment and the key that
               // decides which detail screen opens.
               val cardUrl = cardPageModel[position].link.toString()
               var seoCardDetailFragment: BaseFragment = SeoCardDetailFragment.newInstance(cardUrl)
               // The match ignores case. For example, a link ending in "/just-me" becomes
               // "/JUST-ME" and opens the Just Me fragment instead of the generic one built on the
               // line above.
               if(cardUrl.uppercase().contains("JUST")){
                   seoCardDetailFragment = SeoCardDetailJustMeFragment.newInstance().apply {
                       // The Just Me screen hands a string back through this callback, and
                       // goToBefore runs the same card routing that the request button uses.
                       setCallBackGoToOtherCard { goToBefore(it) }
                   }
               }
               // The fragment tag repeats the JUST test, so it always matches the fragment class
               // chosen above.
               ScreenManager.getInstance().showFragmentAnimation(
                   seoCardDetailFragment,
                   if (cardUrl.uppercase().contains("JUST"))
                       "SeoCardDetailJustMeFragment"
                   else
                       "SeoCardDetailFragment"
               )
           }
        }
        //Listener of request card button
        val btnRequest =  holder.btnRequest
        // A blocked card gets a disabled grey button and no new listener. Being disabled also
        // keeps a listener left from an earlier bind on this recycled holder from firing.
        if(cardPageModel[position].block == true){
            btnRequest.isEnabled = false
            btnRequest.setBackgroundColor(ContextCompat.getColor(AppContext.getInstance().context, R.color.timberwolf))
        }else{
            // With a temporary block, the button stays enabled but is painted the same grey as a
            // blocked card. Tapping it shows the block sheet instead of starting a request.
            if (temporalBlock != null){
                btnRequest.isEnabled = true
                btnRequest.setBackgroundColor(ContextCompat.getColor(AppContext.getInstance().context, R.color.timberwolf))
                btnRequest.setOnClickListener {
                    val fragmentManager = AppContext.getInstance().currentActivity?.supportFragmentManager
                    if (fragmentManager != null) {
                        BottomSheetInformativeFragment.newInstance(
                            null,
                            null,
                            0,
                            null,
                            temporalBlock?.title,
                            temporalBlock?.description
                        ).show(
                            fragmentManager,
                            "BottomSheetCardOptionsFragment"
                        )
                    }
                }
            }else{
                // Only with no card block and no temporary block is the button enabled in the
                // primary colour and wired to the request flow.
                btnRequest.isEnabled = true
                btnRequest.setBackgroundColor(ContextCompat.getColor(AppContext.getInstance().context, R.color.colorPrimary))
                btnRequest.setOnClickListener {
                    // The SDK action is sent only when the link is non-null, and it runs before
                    // both the analytics and the navigation.
                    cardPageModel[position].link?.let {
                        SDKSalesforce.salesforceSelSdkAction(it, AttributeSelSalesforce.CLICK_REQUEST_CARD)
                    }
                    // Anonymous users log a start-request event under the fragment's screen name,
                    // while logged-in users log the event with "before_request_card". Both use a
                    // label built as brand, space, category, such as "Tarjeta Visa".
                    if (!AppContext.getInstance().isLoggedIn()) {
                        CreditHomeAnalytics.logSeoStartRequest(
                            "CardComparatorFragment",
                            cardPageModel[position].brand + " " + cardPageModel[position].category
                        )
                    } else {
                        CreditHomeAnalytics.logSeoStartRequestAF(
                            "before_request_card",
                            cardPageModel[position].brand + " " + cardPageModel[position].category,
                            cardPageModel[position].brand + " " + cardPageModel[position].category
                        )
                    }
                    when {
                        // The branches are tested in order and only the first match runs. A link
                        // containing both "departamental" and "visa" takes this branch. A link
                        // matching none of the four substrings, or a null link, triggers no
                        // navigation, only the analytics above.
                        cardPageModel[position].link?.contains("dilisa", true) == true || cardPageModel[position].link?.contains("departamental", true) == true -> {
                            if (AppContext.getInstance().isLoggedIn())
                            {
                                // Back navigation is turned off and the shared progress flag is
                                // cleared. The fragment's progress bar is then shown while the
                                // current activity finishes and starts SelV2Activity.
                                ScreenManager.getInstance().setCanGoBack(false)
                                AppContext.getInstance().selHideProgressBar = false
                                cardComparatorFragment.showSelProgressBar(true)
                                AppContext.getInstance().currentActivity.finish()
                                // currentActivity is read again after finish(), so the new
                                // activity is started from the activity being finished.
                                AppContext.getInstance().currentActivity?.startActivity(
                                    Intent(AppContext.getInstance().currentActivity, SelV2Activity::class.java).apply {
                                        putExtra("Notification_View", "beforeRequestCardIndications")
                                        // The request type extra tells SelV2Activity which card is
                                        // being requested. The Notification_View extra is the same
                                        // in all four branches.
                                        putExtra("request_card_type_key", "Zaltavan Departamental - Cliente")
                                    })
                            }
                            else
                            {
                                // Before login opens, a login-screen event is published with a
                                // screenName of "LoginScreen" and a step of "Login".
                                val bundle = Bundle().apply {
                                    putString("screenName", "LoginScreen")
                                    putString("step", "Login")
                                }
                                LiverpoolAnalytics.publish(
                                    AppContext.getInstance().context.getString(R.string.login_tag), bundle,
                                    ShoppingAppApplication.appContext
                                )
                                // The request code is the ordinal of a ScreenManager.Screens
                                // entry, one per card type, so the login result can be matched to
                                // the card that started it.
                                AppContext.getInstance().currentActivity.startActivityForResult(
                                    Intent(
                                        AppContext.getInstance().context,
                                        LoginActivity::class.java
                                    ), ScreenManager.Screens.CREDIT_REQUEST_ZALTAVAN_CARD.ordinal
                                )
                            }
                        }
                        // Upper-casing with Locale.ROOT keeps this match independent of the device
                        // locale, so "just" in any case matches "JUST".
                        cardPageModel[position].link?.uppercase(Locale.ROOT)
                            ?.contains("JUST") == true -> {
                            if (AppContext.getInstance().isLoggedIn())
                            {
                                ScreenManager.getInstance().setCanGoBack(false)
                                AppContext.getInstance().selHideProgressBar = false
                                cardComparatorFragment.showSelProgressBar(true)
                                AppContext.getInstance().currentActivity.finish()
                                AppContext.getInstance().currentActivity?.startActivity(
                                    Intent(AppContext.getInstance().currentActivity, SelV2Activity::class.java).apply {
                                        putExtra("Notification_View", "beforeRequestCardIndications")
                                        putExtra("request_card_type_key", "Just Me")
                                    })
                            }
                            else
                            {
                                val bundle = Bundle().apply {
                                    putString("screenName", "LoginScreen")
                                    putString("step", "Login")
                                }
                                LiverpoolAnalytics.publish(
                                    AppContext.getInstance().context.getString(R.string.login_tag), bundle,
                                    ShoppingAppApplication.appContext
                                )
                                AppContext.getInstance().currentActivity.startActivityForResult(
                                    Intent(
                                        AppContext.getInstance().context,
                                        LoginActivity::class.java
                                    ),
                                    ScreenManager.Screens.CREDIT_REQUEST_LIVERPOOL_JUST_ME_CARD.ordinal
                                )
                            }
                        }
                        // This is reached only when the link matched neither of the two earlier
                        // branches. The flow runs the same steps with the VISA request type and
                        // its own request code.
                        cardPageModel[position].link?.contains("visa", true) == true -> {
                            if (AppContext.getInstance().isLoggedIn())
                            {
                                ScreenManager.getInstance().setCanGoBack(false)
                                AppContext.getInstance().selHideProgressBar = false
                                cardComparatorFragment.showSelProgressBar(true)
                                AppContext.getInstance().currentActivity.finish()
                                AppContext.getInstance().currentActivity?.startActivity(
                                    Intent(AppContext.getInstance().currentActivity, SelV2Activity::class.java).apply {
                                        putExtra("Notification_View", "beforeRequestCardIndications")
                                        putExtra("request_card_type_key", "Zaltavan VISA")
                                    })
                            }
                            else
                            {
                                val bundle = Bundle().apply {
                                    putString("screenName", "LoginScreen")
                                    putString("step", "Login")
                                }
                                LiverpoolAnalytics.publish(
                                    AppContext.getInstance().context.getString(R.string.login_tag), bundle,
                                    ShoppingAppApplication.appContext
                                )
                                AppContext.getInstance().currentActivity.startActivityForResult(
                                    Intent(
                                        AppContext.getInstance().context,
                                        LoginActivity::class.java
                                    ),
                                    ScreenManager.Screens.CREDIT_REQUEST_ZALTAVAN_VISA_CARD.ordinal
                                )
                            }
                        }
                        // This is the last branch. Note that it looks for "mini_payments" in the
                        // link, while the image fallback looks for "minipagos" in the category.
                        cardPageModel[position].link?.contains("mini_payments", true) == true -> {
                            if (AppContext.getInstance().isLoggedIn())
                            {
                                ScreenManager.getInstance().setCanGoBack(false)
                                AppContext.getInstance().selHideProgressBar = false
                                cardComparatorFragment.showSelProgressBar(true)
                                AppContext.getInstance().currentActivity.finish()
                                AppContext.getInstance().currentActivity?.startActivity(
                                    Intent(AppContext.getInstance().currentActivity, SelV2Activity::class.java).apply {
                                        putExtra("Notification_View", "beforeRequestCardIndications")
                                        putExtra("request_card_type_key", "Tarjeta Minipagos")
                                    })
                            }
                            else
                            {
                                val bundle = Bundle().apply {
                                    putString("screenName", "LoginScreen")
                                    putString("step", "Login")
                                }
                                LiverpoolAnalytics.publish(
                                    AppContext.getInstance().context.getString(R.string.login_tag), bundle,
                                    ShoppingAppApplication.appContext
                                )
                                AppContext.getInstance().currentActivity.startActivityForResult(
                                    Intent(
                                        AppContext.getInstance().context,
                                        LoginActivity::class.java
                                    ),
                                    ScreenManager.Screens.CREDIT_REQUEST_ZALTAVAN_MINI_PAYMENTS_CARD.ordinal
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes a card string handed back by the Just Me detail screen, using the same four ordered
     * substring tests as the request button. It sends no SDK action and logs no start-request
     * analytics; it only does the login check and navigation. A string matching none of the tests
     * does nothing.
     */
    private fun goToBefore(item: String){
        when {
            item.contains("dilisa", true) ||
                    item.contains("departamental", true) -> {
                // Logged in, it leaves for SelV2Activity with the departmental request type;
                // otherwise it publishes the login event and opens LoginActivity for a result.
                if (AppContext.getInstance().isLoggedIn())
                {
                    ScreenManager.getInstance().setCanGoBack(false)
                    AppContext.getInstance().selHideProgressBar = false
                    cardComparatorFragment.showSelProgressBar(true)
                    AppContext.getInstance().currentActivity.finish()
                    AppContext.getInstance().currentActivity?.startActivity(
                        Intent(AppContext.getInstance().currentActivity, SelV2Activity::class.java).apply {
                            putExtra("Notification_View", "beforeRequestCardIndications")
                            putExtra("request_card_type_key", "Zaltavan Departamental - Cliente")
                        })
                }
                else
                {
                    val bundle = Bundle().apply {
                        putString("screenName", "LoginScreen")
                        putString("step", "Login")
                    }
                    LiverpoolAnalytics.publish(
                        AppContext.getInstance().context.getString(R.string.login_tag), bundle,
                        ShoppingAppApplication.appContext
                    )
                    AppContext.getInstance().currentActivity.startActivityForResult(
                        Intent(
                            AppContext.getInstance().context,
                            LoginActivity::class.java
                        ), ScreenManager.Screens.CREDIT_REQUEST_ZALTAVAN_CARD.ordinal
                    )
                }
            }
            // The string is upper-cased and also compared ignoring case, so any casing of "just"
            // matches. This test runs only if the dilisa or departamental test failed.
            item.uppercase(Locale.ROOT)
                .contains("JUST", true) -> {
                if (AppContext.getInstance().isLoggedIn())
                {
                    ScreenManager.getInstance().setCanGoBack(false)
                    AppContext.getInstance().selHideProgressBar = false
                    cardComparatorFragment.showSelProgressBar(true)
                    AppContext.getInstance().currentActivity.finish()
                    AppContext.getInstance().currentActivity?.startActivity(
                        Intent(AppContext.getInstance().currentActivity, SelV2Activity::class.java).apply {
                            putExtra("Notification_View", "beforeRequestCardIndications")
                            putExtra("request_card_type_key", "Just Me")
                        })
                }
                else
                {
                    val bundle = Bundle().apply {
                        putString("screenName", "LoginScreen")
                        putString("step", "Login")
                    }
                    LiverpoolAnalytics.publish(
                        AppContext.getInstance().context.getString(R.string.login_tag), bundle,
                        ShoppingAppApplication.appContext
                    )
                    AppContext.getInstance().currentActivity.startActivityForResult(
                        Intent(
                            AppContext.getInstance().context,
                            LoginActivity::class.java
                        ),
                        ScreenManager.Screens.CREDIT_REQUEST_LIVERPOOL_JUST_ME_CARD.ordinal
                    )
                }
            }
            // Visa is checked after the Just Me test, so a string containing both "just" and
            // "visa" routes as Just Me.
            item.contains("visa", true) -> {
                if (AppContext.getInstance().isLoggedIn())
                {
                    ScreenManager.getInstance().setCanGoBack(false)
                    AppContext.getInstance().selHideProgressBar = false
                    cardComparatorFragment.showSelProgressBar(true)
                    AppContext.getInstance().currentActivity.finish()
                    AppContext.getInstance().currentActivity?.startActivity(
                        Intent(AppContext.getInstance().currentActivity, SelV2Activity::class.java).apply {
                            putExtra("Notification_View", "beforeRequestCardIndications")
                            putExtra("request_card_type_key", "Zaltavan VISA")
                        })
                }
                else
                {
                    val bundle = Bundle().apply {
                        putString("screenName", "LoginScreen")
                        putString("step", "Login")
                    }
                    LiverpoolAnalytics.publish(
                        AppContext.getInstance().context.getString(R.string.login_tag), bundle,
                        ShoppingAppApplication.appContext
                    )
                    AppContext.getInstance().currentActivity.startActivityForResult(
                        Intent(
                            AppContext.getInstance().context,
                            LoginActivity::class.java
                        ),
                        ScreenManager.Screens.CREDIT_REQUEST_ZALTAVAN_VISA_CARD.ordinal
                    )
                }
            }
            // This is the final case; a string matching none of the four tests leaves the current
            // screen unchanged.
            item.contains("mini_payments", true) -> {
                if (AppContext.getInstance().isLoggedIn())
                {
                    ScreenManager.getInstance().setCanGoBack(false)
                    AppContext.getInstance().selHideProgressBar = false
                    cardComparatorFragment.showSelProgressBar(true)
                    AppContext.getInstance().currentActivity.finish()
                    AppContext.getInstance().currentActivity?.startActivity(
                        Intent(AppContext.getInstance().currentActivity, SelV2Activity::class.java).apply {
                            putExtra("Notification_View", "beforeRequestCardIndications")
                            putExtra("request_card_type_key", "Tarjeta Minipagos")
                        })
                }
                else
                {
                    val bundle = Bundle().apply {
                        putString("screenName", "LoginScreen")
                        putString("step", "Login")
                    }
                    LiverpoolAnalytics.publish(
                        AppContext.getInstance().context.getString(R.string.login_tag), bundle,
                        ShoppingAppApplication.appContext
                    )
                    AppContext.getInstance().currentActivity.startActivityForResult(
                        Intent(
                            AppContext.getInstance().context,
                            LoginActivity::class.java
                        ),
                        ScreenManager.Screens.CREDIT_REQUEST_ZALTAVAN_MINI_PAYMENTS_CARD.ordinal
                    )
                }
            }
        }
    }

    //Holder Class
    inner class CardComparatorCardsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Every view is looked up once when the holder is created and then reused across binds.
         */
        val imgBanner: ImageView = itemView.findViewById(R.id.iv_card_comparator_card_item_logo)
        val tvCardBrand: TextView = itemView.findViewById(R.id.tv_card_comparator_card_item_brand)
        val tvCardCategory: TextView = itemView.findViewById(R.id.tv_card_comparator_card_item_category)
        /**
         * The request button's enabled state, colour and listener are all reset on each bind by
         * the block checks.
         */
        val btnRequest: MaterialButton = itemView.findViewById(R.id.btn_card_comparator_item_request_card)
        val rvCharacteristics: RecyclerView = itemView.findViewById(R.id.rv_card_comparator_characteristics)
        val tvBenefitsTitle: TextView = itemView.findViewById(R.id.tv_card_comparator_second_section_title)
        val rvBenefits: RecyclerView = itemView.findViewById(R.id.rv_card_comparator_benefits)
        val tvServicesTitle: TextView = itemView.findViewById(R.id.tv_card_comparator_third_section_title)
        val rvServices: RecyclerView = itemView.findViewById(R.id.rv_card_comparator_services)
        val tvMoreInfo: TextView = itemView.findViewById(R.id.tv_card_comparator_more_info)
        /**
         * This container wraps the benefits title and list, so hiding it removes the whole
         * benefits section at once.
         */
        val llContentBenefits: LinearLayout = itemView.findViewById(R.id.ll_content_benefits)
    }

}
