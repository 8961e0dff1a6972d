/*
 * Shows an investment landing screen whose texts and images come from a content record requested
 * through CreditSeoViewModel under the key ACTINVER_INVESTMENT_LANDING. seoSuccess parses that
 * record's JSON value into ActivaKnowSeoV2DTO and binds it to the layout. For a logged-in user the
 * record is requested only after LandingViewModel emits investments, so hasAccount is updated
 * before the call-to-action labels are chosen; otherwise it is requested at once. Failed or
 * malformed content goes through showErrorScreen, which tries a bundled raw JSON resource before
 * showing an error layout. The goToActiva flag carries a pending call-to-action tap across the
 * login round trip until the investment observer consumes it.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.salesforce.marketingcloud.events.EventManager
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.ActivaKnowSeoV2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.seo.CreditSeo
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Constants
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.fintech.ModalWebFintechActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.landing.viewModel.LandingViewModel
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract.CreditSeoActions
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract.CreditSeoStates
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import mx.com.zaltavan.shoppingapp.databinding.FragmentActivaKnowLiverpoolSeo2Binding
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Implements TabStacker.TabStackInterface so a tab stack can hold this fragment; of those
 * callbacks, only onSaveTabFragmentInstance does any work.
 */
class ActivaKnowLiverpoolSeo2Fragment : BaseFragment(), TabStacker.TabStackInterface {

    private lateinit var binding: FragmentActivaKnowLiverpoolSeo2Binding

    /**
     * True only when the latest investment emission reported hasAccount == true. It picks the
     * logged-in CTA labels in updateView and is passed as the accountFintech extra in openActiva.
     */
    private var hasAccount: Boolean = false
    /**
     * Pending-navigation flag: set by either CTA tap and cleared only when openActiva runs for a
     * logged-in user, so it survives the login screen and lets the investment observer reopen
     * openActiva afterwards.
     */
    private var goToActiva = false
    /**
     * Holds a default instance until the first successful parse. updateView reads it, so calling
     * updateView before seoSuccess shows the default header and footer texts.
     */
    private var localSeo: ActivaKnowSeoV2DTO = ActivaKnowSeoV2DTO()
    /**
     * Both view models are scoped to the activity, so their LiveData outlives this fragment's
     * view; that is why onDestroyView resets the seo state.
     */
    private val viewModel by activityViewModel<CreditSeoViewModel>()
    private val landingViewmodel by activityViewModel<LandingViewModel>()

    companion object {
        fun newInstance() = ActivaKnowLiverpoolSeo2Fragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding =
            FragmentActivaKnowLiverpoolSeo2Binding.inflate(inflater, container, false)
        showBottomNavigation(false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadObservers()

        // Logged in: the content request is deferred to the investment observer (see
        // loadObservers). Logged out: hasAccount is forced to false and the content is requested
        // directly.
        if (AppContext.getInstance().isLoggedIn()) {
            checkHasAccount()
        } else {
            this.hasAccount = false
            lifecycleScope.launch {
                viewModel.executeAction(CreditSeoActions.GetSeo("ACTINVER_INVESTMENT_LANDING"))
            }
        }
    }

    private fun loadObservers() {
        // Maps each content state to a screen: error and loading states switch layouts, a finished
        // request binds content or falls back, and any other state is ignored.
        viewModel.seo.observe(viewLifecycleOwner) { states ->
            when (states) {
                is CreditSeoStates.ErrorScreen -> showErrorScreen(states.msg.toString())
                is CreditSeoStates.Loading -> showLoading()
                is CreditSeoStates.OnGetSeo -> {
                    if (states.result is Result.Success<*>) {
                        // A success must carry a CreditSeo. One without seo, like any other result,
                        // falls back through showErrorScreen.
                        ((states.result as Result.Success<*>).data as CreditSeo).seo?.let { seo -> seoSuccess(seo) } ?: showErrorScreen("404")
                    } else {
                        showErrorScreen("404")
                    }
                }
                else -> {}
            }
        }

        landingViewmodel.investment.observe(viewLifecycleOwner) {
            // A null emission or a null investment skips this block, leaving hasAccount and
            // goToActiva unchanged, but the content request below still runs.
            it?.investment?.run {
                this@ActivaKnowLiverpoolSeo2Fragment.hasAccount = this.hasAccount == true
                // Consumes a tap made before login: after onActivityResult refreshes investments,
                // this path reopens openActiva with the updated hasAccount.
                if (goToActiva) {
                    this@ActivaKnowLiverpoolSeo2Fragment.goToActiva = false
                    openActiva()
                }
            }
            // Runs on every investment emission, so each refresh, including the one after login,
            // re-requests and re-binds the whole screen.
            viewModel.executeAction(CreditSeoActions.GetSeo("ACTINVER_INVESTMENT_LANDING"))
        }
    }

    /**
     * The logged-in label is chosen only when the user is logged in and hasAccount is true; every
     * other combination uses ctaText. Example: logged in with hasAccount false gives
     * header.ctaText and footer.ctaText.
     */
    private fun updateView() {
        binding.btnActivaStartInvestmentBanner.text = if (AppContext.getInstance().isLoggedIn()) {
            if (hasAccount)
                localSeo.header.ctaTextLogged
            else
                localSeo.header.ctaText
        } else {
            localSeo.header.ctaText
        }

        binding.btnActivaStartInvestmentTip.text = if (AppContext.getInstance().isLoggedIn()) {
            if (hasAccount)
                localSeo.footer.ctaTextLogged
            else
                localSeo.footer.ctaText
        } else {
            localSeo.footer.ctaText
        }
    }

    /**
     * Hides loading and attaches listeners before parsing, so the buttons respond even if binding
     * fails partway. Any exception inside the try, such as a missing marker text, a list too short
     * to index or an unparsable value, ends in showErrorScreen("404").
     */
    private fun seoSuccess(seo: SeoV2DTO) {
        hideLoading()
        hideProgressDialog()
        setListeners()
        try {

            // Replaces the field rather than a local copy, so updateView and any later call see
            // this parse result.
            localSeo = Gson().fromJson(
                seo.data?.value,
                ActivaKnowSeoV2DTO::class.java
            )

            //TipTitle
            val ctaHighlightTipTitle = localSeo.footer.title.replace("{", "").replace("}", "")
            // Braces are stripped first so that span indices refer to the displayed text. The
            // color runs from the first case-insensitive match of the marker string to the end.
            // Example: "Ab {cd} ef" becomes "Ab cd ef"; a marker "cd" at index 3 colors indices 3
            // to 8. If there is no match, indexOf returns -1 and setSpan throws into the catch.
            val spanStringActivaTipTitle = SpannableString(ctaHighlightTipTitle)
            val flameColorActivaTipTitle =
                ForegroundColorSpan(binding.root.context.getColor(R.color.liverpool))
            spanStringActivaTipTitle.setSpan(
                flameColorActivaTipTitle,
                ctaHighlightTipTitle.indexOf(
                    getString(R.string.text_tip_regex),
                    ignoreCase = true
                ), ctaHighlightTipTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvActivaTipTitle.text = spanStringActivaTipTitle
            // updateView at the end of this method overwrites this button text with the footer CTA
            // label.
            binding.btnActivaStartInvestmentTip.text = localSeo.footer.faqLinkText
            /*
            * Handling string to make a ScreenTitle
            * */
            val ctaHighlight = localSeo.header.title.replace("{", "").replace("}", "")
            // Splits the brace-free title into three views around the marker string. Example: "Ab
            // cd ef" with marker "cd" at index 3 gives "Ab ", "cd" and " ef". A missing marker
            // makes substring(0, -1) throw into the catch.
            val indexCtaHighlight =
                ctaHighlight.indexOf(getString(R.string.title_create_account_2), ignoreCase = true)

            binding.tvActivaManageInvestmentTitleV2.text =
                ctaHighlight.substring(0, indexCtaHighlight)
            binding.tvActivaManageInvestmentTitleV22.text = ctaHighlight.substring(
                indexCtaHighlight,
                indexCtaHighlight + getString(
                    R.string.title_create_account_2
                ).length
            )
            binding.tvActivaManageInvestmentTitleV23.text = ctaHighlight.substring(
                indexCtaHighlight + getString(R.string.title_create_account_2).length,
                ctaHighlight.length
            )

            Glide.with(binding.ivActivaBannerImgV2.context)
                .load(localSeo.header.imageWap)
                .error(R.drawable.background_image_of_does_not_load)
                .into(binding.ivActivaBannerImgV2)
            /*
             * Handling string to make a ScreenSubTitle
             * */
            binding.tvActivaInvestmentSubTitle.text = localSeo.header.subtitle
            // Exactly three entries are required because the layout has three fixed text views;
            // any other count goes to showErrorScreen, and binding then continues with the
            // following sections.
            if (localSeo.header.features.size == 3) {
                binding.tvActivaOptions1.text = localSeo.header.features[0]
                binding.tvActivaOptions2.text = localSeo.header.features[1]
                binding.tvActivaOptions3.text = localSeo.header.features[2]
            } else {
                // showErrorScreen can run seoSuccess again on the bundled resource. Because
                // localSeo is a field, that nested run replaces it when the bundled JSON parses,
                // and the sections after this point then read the replaced content.
                showErrorScreen("404")
            }
            /*
             * Handling string to make a ScreenTitle in features section
             * */

            if (localSeo.features.size == 2) {
                // Exactly two features are expected: index 0 fills the star block and index 1
                // fills the graph block, each with a title colored from its marker to the end.
                val ctaHighlightFeatureStrategyStarTitle =
                    localSeo.features[0].title.replace("{", "").replace("}", "")
                val spanStringActivaFeatureStrategyStarTitle =
                    SpannableString(ctaHighlightFeatureStrategyStarTitle)
                val flameColorFeatureStrategyStarTitle =
                    ForegroundColorSpan(binding.root.context.getColor(R.color.liverpool))
                spanStringActivaFeatureStrategyStarTitle.setSpan(
                    flameColorFeatureStrategyStarTitle,
                    ctaHighlightFeatureStrategyStarTitle.indexOf(
                        getString(R.string.text_strategies_star_title_regex),
                        ignoreCase = true
                    ), ctaHighlightFeatureStrategyStarTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvActivaStrategiesStarTitle.text =
                    spanStringActivaFeatureStrategyStarTitle
                binding.tvActivaStrategiesStarText.text = localSeo.features[0].content
                Glide.with(binding.ivStrategiesStar.context)
                    .load(localSeo.features[0].icon)
                    .error(R.drawable.background_image_of_does_not_load)
                    .into(binding.ivStrategiesStar)

                val ctaHighlightFeatureStrategyGraphTitle =
                    localSeo.features[1].title.replace("{", "").replace("}", "")
                val spanStringActivaFeatureStrategyGraphTitle =
                    SpannableString(ctaHighlightFeatureStrategyGraphTitle)
                val flameColorFeatureStrategyGraphTitle =
                    ForegroundColorSpan(binding.root.context.getColor(R.color.liverpool))
                spanStringActivaFeatureStrategyGraphTitle.setSpan(
                    flameColorFeatureStrategyGraphTitle,
                    ctaHighlightFeatureStrategyGraphTitle.indexOf(
                        getString(R.string.text_strategies_graph_title_regex),
                        ignoreCase = true
                    ), ctaHighlightFeatureStrategyGraphTitle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvActivaStrategiesGraphTitle.text =
                    spanStringActivaFeatureStrategyGraphTitle
                binding.tvActivaStrategiesGraphText.text = localSeo.features[1].content
                Glide.with(binding.ivStrategiesGraph.context)
                    .load(localSeo.features[1].icon)
                    .error(R.drawable.background_image_of_does_not_load)
                    .into(binding.ivStrategiesGraph)
            } else {
                showErrorScreen("404")
            }

            /*
             * Handling string to make a ScreenTitle in requirements & bank services section
             * */

            binding.tvActivaRequirementsTitle.text = localSeo.requirements.title
            // Three items map by position to the age, from and id rows, each with its text and
            // icon; any other count goes to showErrorScreen.
            if (localSeo.requirements.items.size == 3) {
                binding.tvActivaRequirementsTextAge.text = localSeo.requirements.items[0].description
                binding.tvActivaRequirementsTextFrom.text =
                    localSeo.requirements.items[1].description
                binding.tvActivaRequirementsTextId.text = localSeo.requirements.items[2].description
                Glide.with(binding.ivActivaRequirementAge.context)
                    .load(localSeo.requirements.items[0].icon)
                    .error(R.drawable.background_image_of_does_not_load)
                    .into(binding.ivActivaRequirementAge)
                Glide.with(binding.ivActivaRequirementFrom.context)
                    .load(localSeo.requirements.items[1].icon)
                    .error(R.drawable.background_image_of_does_not_load)
                    .into(binding.ivActivaRequirementFrom)
                Glide.with(binding.ivActivaRequirementId.context)
                    .load(localSeo.requirements.items[2].icon)
                    .error(R.drawable.background_image_of_does_not_load)
                    .into(binding.ivActivaRequirementId)
            } else {
                showErrorScreen("404")
            }

            binding.tvActivaServicesTitle.text = localSeo.bankServices.title
            // Same three-entry rule as the header features, for the three service rows.
            if (localSeo.bankServices.features.size == 3) {
                binding.tvActivaServices1.text = localSeo.bankServices.features[0]
                binding.tvActivaServices2.text = localSeo.bankServices.features[1]
                binding.tvActivaServices3.text = localSeo.bankServices.features[2]
            } else {
                showErrorScreen("404")
            }

            /*
             * Handling string to make the screen text
             * */

            Glide.with(binding.ivActivaRequirementsOption.context)
                .load(localSeo.requirements.imageWap)
                .error(R.drawable.background_image_of_does_not_load)
                .into(binding.ivActivaRequirementsOption)
            Glide.with(binding.ivActivaServices.context)
                .load(localSeo.bankServices.imageWap)
                .error(R.drawable.background_image_of_does_not_load)
                .into(binding.ivActivaServices)
            Glide.with(binding.ivActivaPhoneOption.context)
                .load(localSeo.investmentStrategies.imageWap)
                .error(R.drawable.background_image_of_does_not_load)
                .into(binding.ivActivaPhoneOption)
            binding.tvActivaStrategiesTitle.text = localSeo.investmentStrategies.title

            // Indexes 0 and 1 are read without a size check; fewer than two descriptions throws
            // into the catch.
            val ctaHighlightStrategiesText = (localSeo.investmentStrategies.description[0]).replace(
                "{",
                ""
            ).replace("}", "")
            val spanStringActivaStrategiesText = SpannableString(ctaHighlightStrategiesText)
            // Unlike the titles, this span covers only the marker itself. Example: marker "xy"
            // found at index 4 colors 4 to 6. If it is missing, the start is -1 and setSpan
            // throws.
            val indexCtaHighlightStrategiesText = ctaHighlightStrategiesText.indexOf(
                getString(R.string.text_strategies_text_regex),
                ignoreCase = true
            ) + getString(R.string.text_strategies_text_regex).length
            val flameColorStrategiesText =
                ForegroundColorSpan(binding.root.context.getColor(R.color.liverpool))
            spanStringActivaStrategiesText.setSpan(
                flameColorStrategiesText,
                ctaHighlightStrategiesText.indexOf(
                    getString(
                        R.string.text_strategies_text_regex
                    ), ignoreCase = true
                ),
                indexCtaHighlightStrategiesText,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvActivaStrategiesText.text = spanStringActivaStrategiesText

            val ctaHighlightStrategiesSubText = (localSeo.investmentStrategies.description[1]).replace(
                "{",
                ""
            ).replace("}", "")
            val spanStringActivaStrategiesSubText = SpannableString(ctaHighlightStrategiesSubText)
            val indexCtaHighlightStrategiesSubText = ctaHighlightStrategiesSubText.indexOf(
                getString(R.string.text_strategies_sub_text_regex),
                ignoreCase = true
            ) + getString(R.string.text_strategies_sub_text_regex).length
            val flameColorStrategiesSubText =
                ForegroundColorSpan(binding.root.context.getColor(R.color.liverpool))
            spanStringActivaStrategiesSubText.setSpan(
                flameColorStrategiesSubText,
                ctaHighlightStrategiesSubText.indexOf(
                    getString(
                        R.string.text_strategies_sub_text_regex
                    ), ignoreCase = true
                ),
                indexCtaHighlightStrategiesSubText,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvActivaStrategiesSubText.text = spanStringActivaStrategiesSubText
            // Runs last so that the CTA labels replace the faqLinkText set earlier and reflect the
            // current login and hasAccount state.
            updateView()
        } catch (e: Exception) {
            // Every failure above is reported as "404", so showErrorScreen always takes its
            // bundled-resource path for these.
            showErrorScreen("404")
        }
    }

    /**
     * Both CTA buttons behave the same: they mark a pending navigation and try openActiva at once.
     */
    private fun setListeners() {

        binding.btnActivaStartInvestmentBanner.setOnClickListener {
            goToActiva = true
            openActiva()
        }

        binding.btnActivaStartInvestmentTip.setOnClickListener {
            goToActiva = true
            openActiva()
        }

        // Opens the FAQ fragment through the shared ScreenManager, tagged "ActivaFaqSeoFragment".
        binding.lyActivaFaq.setOnClickListener {
            with(ScreenManager.getInstance()) {
                showFragmentAnimation(
                    ActivaFaqSeo2Fragment.newInstance(),
                    "ActivaFaqSeoFragment"
                )
            }
        }
    }

    /**
     * Logged in: clears the pending flag and starts ModalWebFintechActivity from the app's current
     * activity. Logged out: leaves goToActiva set and opens login, so the tap is replayed after
     * investments reload.
     */
    private fun openActiva() {
        if (AppContext.getInstance().isLoggedIn()) {
            goToActiva = false
            val args = Bundle()
            // Tells the web modal whether the user already has an account, using the value from
            // the last investment emission.
            args.putBoolean("accountFintech", hasAccount)
            ModalWebFintechActivity()
            val intent =
                Intent(AppContext.getInstance().currentActivity, ModalWebFintechActivity::class.java)
            intent.putExtras(args)
            AppContext.getInstance().currentActivity.startActivity(intent)
            showSelProgressBar(false)
        } else {
            // The overlay stays visible through the login round trip; onActivityResult shows it
            // again, and it is hidden by the logged-in branch above or in onResume when AppContext
            // asks for it.
            showSelProgressBar(true)
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("SCREEN_NAME", "Mi cuenta")
            intent.putExtra(Constants._ACTION_NAME_, "Inicia sesión")
            // Request code 99 must match the case handled in onActivityResult.
            startActivityForResult(intent, 99)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Shown for any result, including a cancelled login, and for any request code.
        showSelProgressBar(true)

        when (requestCode) {
            99 -> {
                // Refreshing investments leads the investment observer to replay a pending tap and
                // re-request content; updateView relabels the buttons immediately with the current
                // hasAccount.
                checkHasAccount()
                updateView()
            }
        }
    }

    /**
     * Results arrive asynchronously through landingViewmodel.investment, observed in
     * loadObservers.
     */
    private fun checkHasAccount() {
        landingViewmodel.getInvestments()
    }

    /**
     * Logs the message, then either shows the error layout directly or binds content from the
     * bundled raw resource.
     */
    private fun showErrorScreen(msg: String) {
        Log.e(
            "ActivaKnowLiverpoolSeoFragment",
            "showErrorScreen: Called with message : $msg"
        )
        // Only a message containing the mv_user_percentage resource text goes straight to the
        // error layout; every other message, such as "404", tries the bundled resource first.
        if (msg.contains(
                AppContext.getInstance().currentActivity.resources.getString(R.string.mv_user_percentage)
            )
        ) {
            showErrorView()
        } else {
            // use closes the reader whether parsing succeeds or throws.
            resources.openRawResource(R.raw.activa_v2).bufferedReader().use {
                try {
                    val seo = Gson().fromJson(it, SeoV2DTO::class.java)
                    Log.e(
                        "ActivaKnowLiverpoolSeoFragment",
                        "showErrorScreen: showing SEO Mock for ${seo.data?.key}: "
                    )
                    Log.e(
                        "ActivaKnowLiverpoolSeoFragment",
                        "${seo.data?.value}"
                    )
                    // Binds the bundled content through the normal path; if that throws inside
                    // seoSuccess, its own catch calls back into this method.
                    seoSuccess(seo)
                } catch (ex: Exception) {
                    Log.e(
                        "ActivaKnowLiverpoolSeoFragment",
                        "showErrorScreen: Called with message : $msg"
                    )
                    // Reached only when the bundled resource cannot be parsed as SeoV2DTO.
                    showErrorView()
                }
            }
        }
    }

    /**
     * Hides the shimmer and content and shows the error layout, then sets its two buttons.
     */
    private fun showErrorView() {
        binding.shimmerLySeoCardActiva.hideShimmer()
        binding.shimmerLySeoCardActiva.visibility = View.GONE
        binding.lyActiva.visibility = View.GONE
        binding.lyErrorScreenSeoActiva.visibility = View.VISIBLE
        // Retry issues the same content request, which goes back through the seo observer.
        binding.btnErrorScreenReloadActiva.setOnClickListener {
            viewModel.executeAction(CreditSeoActions.GetSeo("ACTINVER_INVESTMENT_LANDING"))
        }
        binding.btnErrorScreenGoBackActiva.setOnClickListener {
            goBack()
        }
    }

    /**
     * The shimmer placeholder replaces both the content and the error layouts while a request is
     * loading.
     */
    private fun showLoading() {
        binding.shimmerLySeoCardActiva.visibility = View.VISIBLE
        binding.shimmerLySeoCardActiva.showShimmer(true)
        binding.lyActiva.visibility = View.GONE
        binding.lyErrorScreenSeoActiva.visibility = View.GONE
    }

    /**
     * Shows the content layout; the error layout's visibility is left unchanged.
     */
    private fun hideLoading() {
        binding.shimmerLySeoCardActiva.visibility = View.GONE
        binding.shimmerLySeoCardActiva.hideShimmer()
        binding.lyActiva.visibility = View.VISIBLE
    }


    override fun onResume() {
        super.onResume()
        // Sets the shared header every time the fragment resumes, using the title from the
        // resource string.
        this.interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getString(R.string.credit_action_menu_tarjetas_liverpool_activa_seo),
            false
        )

        // A null flag is treated like false, so the overlay is hidden only when AppContext
        // explicitly returns true.
        val shouldHideProgressBar = AppContext.getInstance().getSelHideProgressBar()
        shouldHideProgressBar?.let { if (it) showSelProgressBar(false) }

        startInAppMessage()
    }

    private fun startInAppMessage() {
        // The Marketing Cloud custom event is tracked only when the remote flag for in-app
        // messages is on; a null event from customEvent skips tracking.
        if (FirebaseManager.getInstance().getEnableInAppMessagesMC()) {
            EventManager.customEvent("cardCompare_")?.track()
        }
    }

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {}
    /**
     * Returns the current root view so the tab stack can keep it; this is null once the view is
     * destroyed.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        return this.view
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {}
    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {}

    override fun onDestroy() {
        super.onDestroy()
        // Relies on binding having been set in onCreateView; the listener is cleared so the
        // destroyed fragment no longer holds the host.
        binding.shimmerLySeoCardActiva.hideShimmer()
        this.interactionListener = null
    }

    override fun onDestroyView() {
        //para reiniciar el state CredictSeoStates y evitar retomar el ultimo estado guardado por el activityViewModel creditSeoViewModel
        viewModel.seo.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    /**
     * Toggles the dimmed background and spinner together. Any exception, such as binding not yet
     * being initialized, is caught and ignored.
     */
    fun showSelProgressBar(show: Boolean) {
        try {
            binding.vBackgroundPbActiva.visibility = if (show) View.VISIBLE else View.GONE
            binding.pbActiva.visibility = if (show) View.VISIBLE else View.GONE
        } catch (e: Exception) {
        }
    }
}
