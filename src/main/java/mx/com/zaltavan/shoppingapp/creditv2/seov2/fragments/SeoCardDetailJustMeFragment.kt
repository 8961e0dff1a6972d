/*
 * Shows a card detail screen whose content comes from an SEO entry fetched through the
 * activity-scoped CreditSeoViewModel. onViewCreated attaches an observer to the view model's seo
 * LiveData and then requests the entry with a fixed prefix; the observer switches between the
 * shimmer, the error path and seoSuccess. seoSuccess parses the entry's JSON value into
 * DetailCardJustMeInfoDataDTO and fills each section in turn, and any exception sends control to
 * showErrorScreen, which may retry with a bundled raw JSON copy. Navigation chosen from inside the
 * screen is stored in optionBeforeDestroyed and carried out in onDestroyView, after popFragment
 * has torn this view down.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.gson.Gson
import fr.arnaudguyon.tabstacker.TabStacker
import java.io.BufferedReader
import java.io.InputStreamReader
import mx.com.zaltavan.atgadapterclient.dto.credit2.justMe.DetailCardJustMeInfoDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.CarouselPromotionsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.seo.CreditSeo
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.SeoJustMeGenericAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.SeoProcessYourCardAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.cardDetail.CardDetailRequirementsAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.promotions.PromotionsBannerViewPagerAdapter
import mx.com.zaltavan.shoppingapp.creditv2.landingFaqs.FaqsAdapter
import mx.com.zaltavan.shoppingapp.databinding.FragmentSeoCardDetailJustMeBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SeoCardDetailJustMeFragment : BaseFragment(), TabStacker.TabStackInterface {
    private lateinit var binding: FragmentSeoCardDetailJustMeBinding
    /**
     * Set through setCallBackGoToOtherCard and invoked only by goToBeforeRequest with "JUST";
     * while it is null, both request buttons do nothing.
     */
    private var calBack : ((String) -> Unit)? = null
    /**
     * The handler and runnable drive the banner auto-slide; the runnable is replaced once banners
     * load, and onDestroyView cancels whatever is still posted.
     */
    private var sliderHandle: Handler? = null
    private var sliderRun: Runnable? = null
    private val viewModel by activityViewModel<CreditSeoViewModel>()
    @SuppressLint("SetTextI18n")
    private lateinit var seoJustMe: DetailCardJustMeInfoDataDTO
    /**
     * Stays null until loadBannersHeader copies the card title; setTitle falls back to a string
     * resource while it is null or empty.
     */
    private var title: String? = null
    /**
     * Overwritten when the other-card link is tapped and passed to
     * SeoCardDetailFragment.newInstance in onDestroyView.
     */
    private var cardType = "visa"
    /**
     * Records which navigation to perform once the view is destroyed; NONE means no extra screen
     * is opened.
     */
    private var optionBeforeDestroyed =  OptionBeforeDestroyed.NONE

    fun setCallBackGoToOtherCard(calBack : ((String) -> Unit)){
        this.calBack = calBack
    }
    enum class OptionBeforeDestroyed {
        NONE,
        GO_TO_OTHER_CARD,
        GO_TO_COMPARATOR
    }

    companion object {
        @Suppress("UNUSED")
        fun newInstance() = SeoCardDetailJustMeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeoCardDetailJustMeBinding.inflate(inflater, container, false)
        // Uses the calling thread's looper when it has one, otherwise the main looper, so posted
        // slides run on that thread.
        sliderHandle = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        // Placeholder slide that only advances by one with no wrap; loadBannersHeader replaces it
        // with a wrapping version.
        sliderRun = Runnable {
            binding.vpSeoPromotionsBanner.currentItem = binding.vpSeoPromotionsBanner.currentItem + 1
        }
        showBottomNavigation(false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so coming back to this fragment restores the loaded title, or
        // the fallback when none has loaded.
        setTitle()
    }

    private fun setTitle(){
        // An empty title is treated like null, for example "" shows the just_me_title_seo_fragment
        // string.
        interactionListener.initCustomHeader(true, false, false, false, false, title.takeIf { !it.isNullOrEmpty() } ?: getString(
            R.string.just_me_title_seo_fragment), false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is attached before the request is sent, so the states produced by GetSeo
        // have a receiver.
        loadObservers()
        getData()
    }

    private fun getData(){
        viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo(prefix = "CARD_DETAIL_JUSTME"))
    }

    override fun onDestroyView() {
        // Detaches the observer, calls setLiveDataNull on the shared view model and cancels any
        // pending slide, so a posted runnable never touches the destroyed binding.
        viewModel.seo.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        sliderRun?.let { sliderHandle?.removeCallbacks(it) }
        // Navigation runs here because the click handlers only pop this fragment; GO_TO_OTHER_CARD
        // then opens the other card's detail with cardType, and GO_TO_COMPARATOR adds nothing
        // here.
        when (optionBeforeDestroyed) {
            OptionBeforeDestroyed.NONE -> {}
            OptionBeforeDestroyed.GO_TO_OTHER_CARD -> {
                ScreenManager.getInstance().showFragmentAnimation(SeoCardDetailFragment.newInstance(cardType), "SeoCardDetailFragment")
            }

            OptionBeforeDestroyed.GO_TO_COMPARATOR -> {}
        }
        super.onDestroyView()
    }

    private fun loadObservers(){
        viewModel.seo.observe(viewLifecycleOwner){
            when(it){
                is CreditSeoContract.CreditSeoStates.ErrorScreen -> showErrorScreen(it.msg.toString())
                is CreditSeoContract.CreditSeoStates.Loading -> showLoading()
                is CreditSeoContract.CreditSeoStates.OnGetSeo -> {
                    (it.result as? Result.Success)?.let { data ->
                        val seo = (data.data as CreditSeo).seo
                        if (seo != null) seoSuccess(seo) else showErrorScreen("404")
                    } ?: kotlin.run {
                        showErrorScreen("404")
                    }
                }
                else -> {}
            }
        }
    }

    private fun seoSuccess(dto: SeoV2DTO){
        try {
            val gson = Gson()
            // Any exception from this parse or from the loaders below, including the !! checks on
            // missing fields, is caught and routed to showErrorScreen("404").
            seoJustMe = gson.fromJson(dto.data?.value, DetailCardJustMeInfoDataDTO::class.java)

            // The sections are filled in this order; if one throws, the later sections are skipped
            // and hideLoading is never reached.
            loadBannersHeader()
            loadGetYourCard()
            loadWithoutAnnuity()
            loadLogoJustMe()
            loadCardsData()
            loadBenefits()
            loadRequirements()
            loadOtherProducts()
            loadFaqs()
            loadJustMeFaqs()
            loadButton()

            hideLoading()
        }catch (_: Exception){
            showErrorScreen("404")
        }

    }

    private fun showErrorScreen(error: String){
        // Only an error message containing the text of the mv_user_percentage resource shows the
        // error layout with reload and back buttons; any other message takes the fallback branch.
        if (error.contains(AppContext.getInstance().currentActivity.resources.getString(R.string.mv_user_percentage))){
            binding.shimmerLySeoDetailDilisa.hideShimmer()
            binding.shimmerLySeoDetailDilisa.visibility = View.GONE
            binding.lyErrorScreenSeoDetailDilisa.visibility = View.VISIBLE

            binding.btnErrorScreenReloadDetailDilisa.setOnClickListener {
                getData()
            }
            binding.btnErrorScreenGoBackDetailDilisa.setOnClickListener {
                goBack()
            }
        }else {
            // Falls back to the bundled SEO mock
            val localSearch = BufferedReader(InputStreamReader(resources.openRawResource(R.raw.seo_just_me))).use { reader ->
                Gson().fromJson(reader, SeoV2DTO::class.java)
            }


            Log.e("SeoCardDetailFragment", "showErrorScreen: showing SEO Mock for ${localSearch.data?.key}: ")
            Log.e("SeoCardDetailFragment", localSearch.data?.value.toString())
            seoSuccess(localSearch)
        }
    }
    /**
     * Shows only the shimmer and hides content, error layout and bottom button, so a reload from
     * the error screen starts from a clean state.
     */
    private fun showLoading(){
        binding.shimmerLySeoDetailDilisa.visibility = View.VISIBLE
        binding.shimmerLySeoDetailDilisa.showShimmer(true)
        binding.lyErrorScreenSeoDetailDilisa.visibility = View.GONE
        binding.nsMainContent.visibility = View.GONE
        binding.cvCardDetailBottomButton.visibility = View.GONE
    }

    /**
     * Reverses showLoading for the shimmer, content and button but leaves the error layout's
     * visibility unchanged.
     */
    private fun hideLoading(){
        binding.shimmerLySeoDetailDilisa.visibility = View.GONE
        binding.shimmerLySeoDetailDilisa.hideShimmer()
        binding.nsMainContent.visibility = View.VISIBLE
        binding.cvCardDetailBottomButton.visibility = View.VISIBLE
    }


    /**
     * Copies each banner's alt, wap, web, link and id into a CarouselPromotionsDTO, the item type
     * the pager adapter accepts.
     */
    private fun loadBannersHeader() {
        title = seoJustMe.cardTitle?.title
        setTitle()
        val listBanners = arrayListOf<CarouselPromotionsDTO>()
        seoJustMe.banners?.forEach {
            listBanners.add(
                CarouselPromotionsDTO().apply {
                    alt = it.alt
                    wap = it.wap
                    web = it.web
                    link = it.link
                    id = it.id
                }
            )
        }


        binding.vpSeoPromotionsBanner.adapter = PromotionsBannerViewPagerAdapter(listBanners)
        binding.circleIndicatorPromotionsBanner.setViewPager(binding.vpSeoPromotionsBanner)

        // Wraps at the end: with 3 banners, from item 2 it jumps to 0, and from item 0 or 1 it
        // moves forward by one.
        sliderRun = Runnable {
            if (binding.vpSeoPromotionsBanner.currentItem == listBanners.size - 1) {
                binding.vpSeoPromotionsBanner.currentItem = 0
            } else {
                binding.vpSeoPromotionsBanner.currentItem =
                    binding.vpSeoPromotionsBanner.currentItem + 1
            }
        }

        // Each page change cancels the pending slide and schedules a new one 5000 ms later, so a
        // manual swipe restarts the timer and each automatic slide schedules the next.
        binding.vpSeoPromotionsBanner.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                sliderHandle?.removeCallbacks(sliderRun!!)
                sliderHandle?.postDelayed(sliderRun!!, 5000)
            }
        })
    }

    private fun loadGetYourCard(){
        // The !! checks throw when the QR banner, its image or its steps are missing, and
        // seoSuccess turns that into the error path.
        setImage(seoJustMe.qrBannerData?.wapImage!!, binding.ivGetYourCard)
        binding.tvTitleGetYourCard.text = seoJustMe.qrBannerData?.title

        binding.rvSteps.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvSteps.adapter = SeoProcessYourCardAdapter(seoJustMe.qrBannerData!!.steps!!)

        // Falls back to the solicitala_ahora string, and the button stays disabled when the sticky
        // button data is absent.
        binding.btnRequestNowJustme.text = seoJustMe.justMeStickyButton?.text ?: getString(R.string.solicitala_ahora)
        binding.btnRequestNowJustme.isEnabled = seoJustMe.justMeStickyButton?.enable ?: false
        binding.btnRequestNowJustme.setOnClickListener { goToBeforeRequest() }
    }

    private fun loadWithoutAnnuity(){
        setImage(seoJustMe.completeBannerData?.wapImage!!, binding.ivWithoutAnnuity)
        binding.tvTitleWithoutAnnuity.text = seoJustMe.completeBannerData?.title
        binding.tvDescriptionWithoutAnnuity.text = seoJustMe.completeBannerData?.text
    }


    private fun loadLogoJustMe(){
        setImage(seoJustMe.extendedImage?.wapImage!!, binding.ivJustMeLogo)
    }

    private fun loadCardsData(){
        // Runs one second later on the main looper and outside seoSuccess's try, so an exception
        // here is not caught there; each item is 70% of the root width, for example 1080 px gives
        // 756 px.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.tvTitleAdvantages.text = seoJustMe.justMeCardsData?.title
            binding.rvAdvantages.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Without an advantages list the title is still set but the list gets no adapter.
            val advantages = seoJustMe.justMeCardsData?.advantages ?: return@postDelayed
            binding.rvAdvantages.adapter = SeoJustMeGenericAdapter(advantages, SeoJustMeGenericAdapter.ItemType.ADVANTAGE, (binding.root.width * 0.7).toInt()) {
            }
        }, 1000)
    }

    private fun loadBenefits(){
        // The benefits card is hidden only when the whole block is null; a block with a null list
        // fails on the !! below.
        if (seoJustMe.justMeBenefitsCards == null){
            binding.cvBenefitsContent.visibility = View.GONE
            return
        }

        binding.tvTitleBenefits.text = seoJustMe.justMeBenefitsCards?.title

        binding.rvBenefits.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvBenefits.adapter = SeoJustMeGenericAdapter(items = seoJustMe.justMeBenefitsCards!!.benefits!!, itemType = SeoJustMeGenericAdapter.ItemType.BENEFITS) {
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadOtherProducts(){
        if (seoJustMe.justMeConsultCard == null){
            binding.lySeoCardDetailOtherProductsSection.visibility = View.GONE
            return
        }


        binding.lySeoCardDetailOtherProductsSection.visibility = View.VISIBLE
        setImage(seoJustMe.justMeConsultCard?.src!!, binding.ivSeoCardDetailOtherProductsLogo)
        // Every space becomes a line break, so "A B" renders as "A" above "B"; a null name is
        // rendered as the text "null".
        binding.tvSeoCardDetailOtherProductsItemTitle.text = HtmlCompat.fromHtml(seoJustMe.justMeConsultCard?.cardName.toString().replace(" ","<br></br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tvSeoCardDetailOtherProductsItemMoreInfo.text =  HtmlCompat.fromHtml(seoJustMe.justMeConsultCard?.textLinkLabel.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.btnSeoCardDetailCardComparator.text = seoJustMe.justMeConsultCard?.textBtnLinkLabel
        // Stores the link as the card type, defaulting to "visa", marks GO_TO_OTHER_CARD and pops
        // this fragment so onDestroyView opens that card's detail.
        binding.tvSeoCardDetailOtherProductsItemMoreInfo.setOnClickListener {
            cardType = seoJustMe.justMeConsultCard?.link ?: "visa"
            optionBeforeDestroyed = OptionBeforeDestroyed.GO_TO_OTHER_CARD
            ScreenManager.getInstance().popFragment()
        }

        // Only pops this fragment; onDestroyView does nothing more for GO_TO_COMPARATOR.
        binding.btnSeoCardDetailCardComparator.setOnClickListener {
            optionBeforeDestroyed = OptionBeforeDestroyed.GO_TO_COMPARATOR
            ScreenManager.getInstance().popFragment()
        }

    }

    private fun loadRequirements(){
        val requirementsList = seoJustMe.justMeRequirements
        // A null or empty list hides the requirements section instead of showing an empty list.
        if (requirementsList.isNullOrEmpty()){
            binding.cvSeoCardDetailRequirementsSection.visibility = View.GONE
            return
        }

        binding.cvSeoCardDetailRequirementsSection.visibility = View.VISIBLE
        with(binding.rvSeoCardDetailRequirements){
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = CardDetailRequirementsAdapter(requirementsList)
        }
    }

    private fun loadFaqs(){
        // Hidden first, so either early return below leaves the list hidden.
        binding.rvSeoCardDetailAdditionalInfoFaqs.visibility = View.GONE

        if (seoJustMe.justMeAdditionalInfo == null) return
        if (seoJustMe.justMeAdditionalInfo?.listAdditionalInfo == null) return

        binding.rvSeoCardDetailAdditionalInfoFaqs.visibility = View.VISIBLE
        val faqsList = arrayListOf<HashMap<String, String>>()

        with(binding.rvSeoCardDetailAdditionalInfoFaqs){
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            seoJustMe.justMeAdditionalInfo?.listAdditionalInfo!!.forEach { info ->
                val question = info.question.toString()
                val answer = info.answer.toString()
                // Each entry is a one-key map from question to answer; a null field becomes the
                // text "null".
                faqsList.add(hashMapOf(question to answer))
            }

            adapter = FaqsAdapter(faqsList)
            // The divider is added only when none exists, so repeated loads do not stack dividers.
            if (itemDecorationCount == 0) addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

    }

    @SuppressLint("SetTextI18n")
    private fun loadJustMeFaqs(){
        if (seoJustMe.justMeFaqs == null){
            binding.cvFaqContent.visibility = View.GONE
            return
        }
        binding.tvTitleFaq.text = seoJustMe.justMeFaqs!!.title
        // Every anchor in the description becomes clickable and opens the FAQ screen; the link
        // text handed to the lambda is ignored.
        binding.tvDescriptionFaq.setHtmlWithClickableSpans(seoJustMe.justMeFaqs!!.description!!, "a") {
            ScreenManager.getInstance().showFragmentAnimation(FaqSeoFragment.newInstance("CARD_DETAIL_JUSTME_FAQ"), "ActivaFaqSeoFragment")
        }
        binding.cvFaqContent.visibility = View.VISIBLE
    }

    private fun loadButton(){
        binding.btnSeoCardDetailRequestNow.isEnabled = seoJustMe.qrBannerData?.btnSel?.enable ?: false
        binding.btnSeoCardDetailRequestNow.text = seoJustMe.qrBannerData?.btnSel?.text ?: getString(R.string.solicitala_ahora)
        binding.btnSeoCardDetailRequestNow.setOnClickListener {
            goToBeforeRequest()
        }
    }

    private fun goToBeforeRequest(){
        // Reset to NONE so that a later view destruction does not also open another card's detail.
        optionBeforeDestroyed = OptionBeforeDestroyed.NONE
        calBack?.invoke("JUST")
    }


    /**
     * Renders htmlText and attaches a ClickableSpan over the visible text of each <tag>…</tag>
     * element, calling onClick with that text.
     */
    private fun TextView.setHtmlWithClickableSpans(htmlText: String, tag: String ,onClick: (String) -> Unit) {
        val spannedText = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val spannableBuilder = SpannableStringBuilder(spannedText)

        val startTag = "<$tag"
        val endTag = "</$tag>"

        var startIndex = htmlText.indexOf(startTag)
        var endIndex: Int
        var searchStartIndex = 0

        // The URLSpans created by HtmlCompat are removed, so anchors no longer open their href and
        // only the spans added below respond.
        val existingUrls = spannableBuilder.getSpans(0, spannableBuilder.length, URLSpan::class.java)
        existingUrls.forEach { spannableBuilder.removeSpan(it) }

        // Each raw element is rendered on its own and its text is searched in the rendered whole
        // from searchStartIndex, so repeated text maps to successive occurrences; in "See here and
        // here" the first "here" covers 4–8, the search resumes at 8 and the second is found at
        // 13.
        while (startIndex != -1) {
            endIndex = htmlText.indexOf(endTag, startIndex)
            // An opening tag without a closing tag ends the scan, and spans already added are
            // kept.
            if (endIndex == -1) break

            val wholeTag = htmlText.substring(startIndex, endIndex + endTag.length)
            val tagText = HtmlCompat.fromHtml(wholeTag, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            val linkStart = spannableBuilder.indexOf(tagText, searchStartIndex)

            // When the rendered text is not found, that element gets no span and the search
            // position stays where it was.
            if (linkStart != -1) {
                searchStartIndex = linkStart + tagText.length
                val span = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClick(tagText)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }
                spannableBuilder.setSpan(span, linkStart, searchStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // The next opening tag is searched after the end of the current closing tag.
            startIndex = htmlText.indexOf(startTag, endIndex + endTag.length)
        }

        setText(spannableBuilder)
        // LinkMovementMethod is needed for ClickableSpan to receive taps, and the transparent
        // highlight hides the tap background.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    private fun setImage(url: String, img: ImageView){
        // The same placeholder drawable is shown while loading and when the load fails.
        Glide.with(this).load(url).placeholder(R.drawable.dilisa_placeholder).error(R.drawable.dilisa_placeholder).into(img)
    }


    /**
     * Hands TabStacker the current view to keep for this tab; the restore, present and dismiss
     * callbacks below do nothing.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {}

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {}
}
