/*
 * Shows the state of a pending card application that arrives as a CardApply argument, and lets the
 * user resume, finish or cancel it. When the view starts, the fragment subscribes to the
 * activity-scoped view model's onResumeSel LiveData and requests labels. Both a successful and a
 * failed label load end in loadValues. loadValues fills every text from the label list, falling
 * back to string resources, and chooses which paragraphs and buttons show by appStatusCode. The
 * delete actions go through the view model, and its OnDeleteSel state clears cached application
 * data and navigates back. localList is the one piece of shared state: labelsSuccess writes it and
 * every getLabelValueByKey call reads it.
 */
package mx.com.zaltavan.shoppingapp.creditv2.resumeSel

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.bumptech.glide.Glide
import com.zaltavan.credit.landing.utils.setVisible
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard.CardApply
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.commons.CreditAlertsDialogsFragment
import mx.com.zaltavan.shoppingapp.creditv2.commons.DialogClickListener
import mx.com.zaltavan.shoppingapp.creditv2.landingFaqs.LandingFaqsFragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditResumeSelBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.ArrayList
import java.util.Locale

/**
 * As a DialogClickListener, it receives the button callbacks of the cancel dialog, which is
 * created with this fragment as its listener in setListeners.
 */
class ResumeSelFragment : BaseFragment(), TabStacker.TabStackInterface, DialogClickListener {

    //region Properties
    internal val viewModel : ResumeSelViewModel by activityViewModel()
    /**
     * Assigned in onCreateView, so it is usable only from that point on.
     */
    private lateinit var binding:FragmentCreditResumeSelBinding
    /**
     * Set in onCreate from the arguments; any access before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardApplyDto:CardApply
    /**
     * Stays empty until labelsSuccess runs, so every lookup before then, and on the offline path,
     * returns an empty string and the resource fallback is shown.
     */
    private var localList: List<LabelCredit2DTO> = ArrayList()
    /**
     * Koin injects both lazily; these hold the report parameters, the OCR data and the cached
     * application that the delete flow clears.
     */
    private val dataUtils: AppDataUtils by inject()
    private val cacheManager: CreditCacheManager by inject()
    //endregion

    companion object {
        // The "cardApply" key must match the one read in onCreate; creating the fragment any other
        // way leaves the argument missing.
        fun newInstance(cardApplyDto: CardApply):ResumeSelFragment {
            val args = Bundle()
            args.putParcelable("cardApply", cardApplyDto)
            val fragment = ResumeSelFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a missing or null "cardApply" argument crash at creation, so newInstance is
        // the required entry point.
        cardApplyDto = requireArguments().getParcelable<CardApply>("cardApply")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentCreditResumeSelBinding.inflate(inflater,container,false)

        showBottomNavigation(false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // withStarted waits until the view lifecycle is at least STARTED, then attaches the
        // observer before the labels request goes out, so the Loading and OnGetLabels states reach
        // this view. Each time the view is created again, it registers again and requests again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.withStarted {
                initObservers()
                viewModel.executeLabelsAction(ResumeSelViewModel.ResumeSelActions.GetLabels,"RESUME_CARD_APPLY")
            }
        }
    }

    //region Functions
    internal fun initObservers() = viewModel.onResumeSel.observe(viewLifecycleOwner) { state ->
        when(state) {
            is ResumeSelViewModel.ResumeSelStates.Loading -> showLoading()
            is ResumeSelViewModel.ResumeSelStates.OnGetLabels -> {
                // Only Result.Success counts as success, and every other result is cast to
                // Result.Error, so any third result type would fail the cast.
                when(state.result) {
                    is mx.com.zaltavan.data.Result.Success -> {
                        // The cast assumes the Success payload is CreditLabels; that type is not
                        // checked at runtime because of erasure.
                        val labelsResult = state.result as mx.com.zaltavan.data.Result.Success<CreditLabels>
                        val labels = labelsResult.data.labels
                        // A missing data object, a null list or an empty list all take the offline
                        // path with the fixed message, so labelsSuccess always gets a non-empty
                        // list.
                        if (labels?.data != null && labels.data?.labels != null && !labels.data?.labels.isNullOrEmpty())
                            labelsSuccess(labels.data?.labels!!)
                        else showOfflineLabels("labels data null")
                    }
                    else -> {
                        val errorResult = state.result as mx.com.zaltavan.data.Result.Error
                        // The HTTP code and the exception message go on two lines; the text is
                        // only logged, and the screen still renders from fallback strings.
                        showOfflineLabels("${errorResult.httpCode}\n${errorResult.exception.message}")
                    }
                }
            }
            is ResumeSelViewModel.ResumeSelStates.OnDeleteSel -> {
                // The progress dialog shown by either delete action is hidden first. The cached
                // application and OCR data are then cleared before goBack, so the previous screen
                // no longer finds them.
                hideProgressDialog()
                AppContext.getInstance().setComesFromSel(true)
                cacheManager.removeCardApply()
                dataUtils.removeOcr()
                goBack()
            }
        }
    }

    private fun loadValues() {
        // A missing property becomes an empty string, so the branch below never has to handle
        // null.
        val headerImage = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Credit2DetailHeaderImage) ?: ""
        // Glide gets a Uri when an image is configured, otherwise the empty string
        val headerUrl: Any = if (headerImage.isNotEmpty()) Uri.parse(headerImage) else headerImage
        // The skeleton and the real header load the same image, so swapping the shimmer for the
        // content does not change the header picture.
        with(binding){
            Glide.with(ivCreditHeaderResumeSelSkeleton.context).load(headerUrl)
                .placeholder(R.drawable.offline_pattern_background_credit_v2)
                .error(R.drawable.offline_pattern_background_credit_v2)
                .into(ivCreditHeaderResumeSelSkeleton)

            Glide.with(ivCreditHeaderResumeSel.context).load(headerUrl)
                .placeholder(R.drawable.offline_pattern_background_credit_v2)
                .error(R.drawable.offline_pattern_background_credit_v2)
                .into(ivCreditHeaderResumeSel)
        }

        // The card logo drawable is chosen from the product through CreditUtilities and set on the
        // main thread, as view access requires.
        CoroutineScope(Dispatchers.Main).launch {
            val cardDrawable = resources.getDrawable(CreditUtilities.getCardImageByTypeLabel(cardApplyDto.product), null)
            binding.ivResumeSelCardLogo.setImageDrawable(cardDrawable)
        }

        // The shimmer is swapped for the scroll view before the texts are filled.
        hideLoading()
        binding.tvResumeSelGreeting.setVisible(true)
        // The greeting is the label or its fallback, one space, then the customer name lowercased
        // with only its first character titlecased; for example, "ABC DEF" becomes "Abc def".
        binding.tvResumeSelGreeting.text = getLabelValueByKey("RESUME_CARD_APPLY_GREETING").ifEmpty { getString(R.string.text_landing_greeting_message) } + " " + cardApplyDto.custName.lowercase().replaceFirstChar { char ->
            if (char.isLowerCase()) char.titlecase(Locale.ROOT) else char.toString()
        }

        binding.btnResumeSelCancel.text = getLabelValueByKey("RESUME_CARD_APPLY_BTN_CANCEL").ifEmpty { getString(R.string.text_cancelar_solicitud) }
        binding.btnResumeSelFinish.text = getLabelValueByKey("RESUME_CARD_APPLY_BTN_FINALIZE").ifEmpty { getString(R.string.return_decline_button) }
        binding.btnResumeSelContinue.text = getLabelValueByKey("RESUME_CARD_APPLY_BTN_RESUME").ifEmpty { getString(R.string.btn_continue_request) }

        // The listeners are attached to all three buttons whatever the status; only the visibility
        // set below decides which ones the user can reach.
        setListeners()

        // Status "1" shows only Continue; "2", "13", "LNR" and "LND" show only Finish; "3" shows
        // no button and logs the in-review event; any other code shows Continue and Cancel. Views
        // not set in a branch keep the visibility they had in the layout.
        when(cardApplyDto.appStatusCode) {
            "1" -> {
                binding.btnResumeSelContinue.visibility = View.VISIBLE

                binding.tvResumeSelStatusP1.visibility = View.VISIBLE
                binding.tvResumeSelDescriptionP2.visibility = View.VISIBLE
                binding.tvResumeSelQuestionsP3.visibility = View.VISIBLE

                binding.tvResumeSelStatusP1.text = getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_IN_PROCCESS_P1").ifEmpty { getString(R.string.text_resume_card_apply_in_process_p1) }
                binding.tvResumeSelDescriptionP2.text = getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_IN_PROCCESS_P2").ifEmpty { getString(R.string.text_resume_sel_desc_in_process_p2) }

                // The FAQ sentence has its "{0}." placeholder removed and the link text appended,
                // so the link always ends the string; for example, "Questions? {0}." plus "See
                // FAQs" gives "Questions? See FAQs".
                val content = getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS").ifEmpty { getString(R.string.text_resume_sel_desc_faqs) }.replace("{0}.","") +
                        getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }

                val spannableString1 = SpannableString(content)
                val myClickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        showFaqs()
                    }
                    // Draws the link bold, underlined and in the primary color instead of the
                    // default link style.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(requireContext(),R.color.colorPrimary)
                        ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                        ds.isUnderlineText = true
                    }
                }

                // The span covers the first occurrence of the link text. For a content of length
                // 19 with an 8-character link at index 11, the span is [11, 19). If the sentence
                // itself contains the link text earlier, the span lands on that earlier occurrence
                // instead.
                spannableString1.setSpan(
                    myClickableSpan,
                    content.indexOf(getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }),
                    content.indexOf(getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }) + getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Without LinkMovementMethod, the TextView does not pass touches to the
                // ClickableSpan, so showFaqs would never run.
                binding.tvResumeSelQuestionsP3.movementMethod = LinkMovementMethod.getInstance()
                binding.tvResumeSelQuestionsP3.text = spannableString1
            }
            "2","13","LNR","LND" -> {
                // This is the declined layout: only Finish is shown, which deletes the application
                // through the view model.
                binding.btnResumeSelFinish.visibility = View.VISIBLE

                binding.tvResumeSelStatusP1.visibility = View.VISIBLE
                binding.tvResumeSelQuestionsP3.visibility = View.VISIBLE
                binding.tvResumeSelPreferenceP4.visibility = View.VISIBLE

                // The status paragraph uses the declined label, while paragraph two reuses the
                // in-process text.
                binding.tvResumeSelStatusP1.text = getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_DECLINED_P1").ifEmpty { getString(R.string.text_resume_sel_desc_declined_p1) }
                binding.tvResumeSelDescriptionP2.text = getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_IN_PROCCESS_P2").ifEmpty { getString(R.string.text_resume_sel_desc_in_process_p2) }
                val content = getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS").ifEmpty { getString(R.string.text_resume_sel_desc_faqs) }.replace("{0}.","") +
                        getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }

                val spannableString1 = SpannableString(content)
                val myClickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        showFaqs()
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(requireContext(),R.color.colorPrimary)
                        ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                        ds.isUnderlineText = true
                    }
                }

                spannableString1.setSpan(
                    myClickableSpan,
                    content.indexOf(getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }),
                    content.indexOf(getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }) + getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.tvResumeSelQuestionsP3.movementMethod = LinkMovementMethod.getInstance()
                binding.tvResumeSelQuestionsP3.text = spannableString1

                // The fourth paragraph carries the declined follow-up text and is made visible
                // earlier in this branch.
                binding.tvResumeSelPreferenceP4.text = getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_DECLINED_P2").ifEmpty { getString(R.string.return_decline_text2) }
            }
            "3" -> {
                // Only the in-review status logs an analytics event on display; the other statuses
                // log only on button taps.
                ResumeSelAnalytics.logResumeSelInReview(cardApplyDto.product)
                binding.tvResumeSelStatusP1.visibility = View.VISIBLE
                binding.tvResumeSelDescriptionP2.visibility = View.VISIBLE
                binding.tvResumeSelQuestionsP3.visibility = View.VISIBLE
                binding.tvResumeSelPreferenceP4.visibility = View.VISIBLE

                binding.tvResumeSelStatusP1.text = getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_IN_REVIEW_P1").ifEmpty { getString(R.string.return_review_title1) }
                binding.tvResumeSelDescriptionP2.text = getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_IN_REVIEW_P2").ifEmpty { getString(R.string.text_resume_sel_desc_in_review_p2) }

                val content = getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS").ifEmpty { getString(R.string.text_resume_sel_desc_faqs) }.replace("{0}.","") +
                        getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }

                val spannableString1 = SpannableString(content)
                val myClickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        showFaqs()
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(requireContext(),R.color.colorPrimary)
                        ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                        ds.isUnderlineText = true
                    }
                }

                spannableString1.setSpan(
                    myClickableSpan,
                    content.indexOf(getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }),
                    content.indexOf(getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }) + getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.tvResumeSelQuestionsP3.movementMethod = LinkMovementMethod.getInstance()
                binding.tvResumeSelQuestionsP3.text = spannableString1
                // The in-review third label has the same resource fallback as the declined branch.
                binding.tvResumeSelPreferenceP4.text = getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_IN_REVIEW_P3").ifEmpty { getString(R.string.return_decline_text2) }
            }
            else -> {
                // For every status not matched above, both actions are shown first; the check
                // below then takes away Cancel for two codes.
                binding.btnResumeSelContinue.visibility = View.VISIBLE
                binding.btnResumeSelCancel.visibility = View.VISIBLE

                // Codes "8" and "6" keep Continue but hide Cancel, so the application cannot be
                // cancelled from this screen.
                if(cardApplyDto.appStatusCode == "8" ||
                    cardApplyDto.appStatusCode == "6")
                    binding.btnResumeSelCancel.visibility = View.GONE

                binding.tvResumeSelStatusP1.visibility = View.VISIBLE
                binding.tvResumeSelQuestionsP3.visibility = View.VISIBLE

                binding.tvResumeSelStatusP1.text = getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_IN_PROCCESS_APPROVED_P1").ifEmpty { getString(R.string.text_resume_sel_desc_in_process_approved_p1) }
                binding.tvResumeSelDescriptionP2.text = getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_IN_PROCCESS_P2").ifEmpty { getString(R.string.text_resume_sel_desc_in_process_p2) }

                val content = getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS").ifEmpty { getString(R.string.text_resume_sel_desc_faqs) }.replace("{0}.","") +
                        getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }

                val spannableString1 = SpannableString(content)
                val myClickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        showFaqs()
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(requireContext(),R.color.colorPrimary)
                        ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                        ds.isUnderlineText = true
                    }
                }

                spannableString1.setSpan(
                    myClickableSpan,
                    content.indexOf(getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }),
                    content.indexOf(getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }) + getLabelValueByKey("RESUME_CARD_APPLY_DESCRIPTION_FAQS_LINK").ifEmpty { getString(R.string.return_continue_no_hit_text2_link) }.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.tvResumeSelQuestionsP3.movementMethod = LinkMovementMethod.getInstance()
                binding.tvResumeSelQuestionsP3.text = spannableString1
            }
        }
    }

    private fun setListeners() {
        // The Finish button deletes without a confirmation dialog. The progress dialog it opens is
        // closed when OnDeleteSel arrives.
        binding.btnResumeSelFinish.setOnClickListener {
            ResumeSelAnalytics.logResumeSelDeclined(cardApplyDto.product)
            viewModel.executeAction(ResumeSelViewModel.ResumeSelActions.DeleteSel)
            showProgressDialog("")
        }
        binding.btnResumeSelContinue.setOnClickListener {
            ResumeSelAnalytics.logResumeSelButtonSelected("retomar_mi_solicitud",cardApplyDto.product)
            // The current activity is finished before SelV2Activity starts, so back navigation
            // does not return here. The extras name the entry view and the card product. If the
            // fragment is detached, nothing happens.
            activity?.let {
                it.finish()
                val intentSel = Intent(it, SelV2Activity::class.java)
                intentSel.putExtra("Notification_View","beforeRequestCardIndications")
                intentSel.putExtra("request_card_type_key",cardApplyDto.product)
                it.startActivity(intentSel)
            }
        }
        binding.btnResumeSelCancel.setOnClickListener {
            ResumeSelAnalytics.logResumeSelButtonSelected("cancelar_solicitud",cardApplyDto.product)
            // The dialog reports back through onLeftButtonClick and onRightButtonClick on this
            // fragment; only the accept text is uppercased.
            CreditAlertsDialogsFragment.createDialog(getLabelValueByKey("RESUME_CARD_APPLY_ALERT_TITLE").ifEmpty { getString(R.string.text_cancelar_solicitud) },
                getLabelValueByKey("RESUME_CARD_APPLY_ALERT_DESCRIPTION").ifEmpty { getString(R.string.text_resume_sel_alert_desc) },
                getLabelValueByKey("RESUME_CARD_APPLY_ALERT_BTN_CANCEL").ifEmpty { getString(R.string.CancelDelete) },
                getLabelValueByKey("RESUME_CARD_APPLY_ALERT_BTN_ACCEPT").ifEmpty { getString(R.string.accept) }.uppercase(),this).show()
        }
    }

    private fun labelsSuccess(labelsDto: List<LabelCredit2DTO>) {
        // localList is stored before the header and loadValues run, so both read the server labels
        // instead of the fallbacks.
        localList = labelsDto

        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getLabelValueByKey("RESUME_CARD_APPLY_NAVIGATION_TITLE").ifEmpty { getString(R.string.resume_sel_screen_title) },
            false
        )
        // loadValues builds the whole screen, and saveSelReportParams then records report data for
        // the later flow.
        loadValues()
        saveSelReportParams(cardApplyDto)
    }

    private fun saveSelReportParams(cardApply : CardApply){
        // The stored interview id is replaced by the application's id only when it equals the
        // literal checked here; any other stored value is kept.
        if(dataUtils.interviewId == "000000000000000000000000") {
            val sessionIdInformation = cardApply.interviewId
            dataUtils.interviewId = sessionIdInformation
        }

        // The card and the flow configuration are filled only when empty, so values already set
        // elsewhere win. A missing "CARD_APPLY_V2_INCODE_FLOW" label stores an empty string, which
        // leaves the field open to be filled next time.
        if (dataUtils.cardSelected.isEmpty()) {
            dataUtils.cardSelected = cardApply.product
        }

        if (dataUtils.flowConfiguration.isEmpty()) {
            dataUtils.flowConfiguration = getLabelValueByKey("CARD_APPLY_V2_INCODE_FLOW")
        }

    }

    /**
     * Pushes the FAQ screen with an animation under the tag "LandingFaqsFragment"; it is reached
     * only from the clickable FAQ span.
     */
    private fun showFaqs() = ScreenManager.getInstance().showFragmentAnimation(LandingFaqsFragment.newInstance(),"LandingFaqsFragment")

    /**
     * The shimmer and the scroll view are always toggled together, so only one of them is visible
     * at a time.
     */
    private fun showLoading() {
        binding.shimmerLyResumeSel.visibility = View.VISIBLE
        binding.shimmerLyResumeSel.showShimmer(true)
        binding.svResumeSel.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.shimmerLyResumeSel.visibility = View.GONE
        binding.shimmerLyResumeSel.hideShimmer()
        binding.svResumeSel.visibility = View.VISIBLE
    }

    /**
     * The offline path leaves localList unchanged, so the screen renders entirely from string
     * resources.
     */
    private fun showOfflineLabels(errorMessage: String?) {
        Log.e("ResumeSelFragment", "showOfflineLabels: $errorMessage")

        loadValues()
        hideLoading()
    }

    /**
     * Returns the value of the first label whose key matches exactly; a missing key or a null
     * value yields an empty string, which callers turn into a fallback with ifEmpty.
     */
    private fun getLabelValueByKey(key: String):String = localList.find { it.key == key }?.value.orEmpty()
    //endregion

    //region Overrides
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? = view

    /**
     * The tab stack callbacks need no work here; onSaveTabFragmentInstance above hands back the
     * current view.
     */
    override fun onRestoreTabFragmentInstance(savedInstance: Bundle?) {}
    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {}
    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {}

    /**
     * The header is re-applied on every resume. Before labels arrive, the title comes from the
     * string resource.
     */
    override fun onResume() {
        super.onResume()
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getLabelValueByKey("RESUME_CARD_APPLY_NAVIGATION_TITLE").ifEmpty { getString(R.string.resume_sel_screen_title) },
            false
        )
    }

    /**
     * The shimmer is stopped and the interaction listener dropped when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.shimmerLyResumeSel.stopShimmer()
        interactionListener = null
    }
    /**
     * The dialog's accept button deletes the application in the same way as Finish, differing only
     * in the analytics event.
     */
    override fun onRightButtonClick() = onAcceptResumeSel()
    /**
     * Dismissing with the cancel button only logs the choice; the application is left untouched.
     */
    override fun onLeftButtonClick() = ResumeSelAnalytics.logResumeSelDialogButtonSelected("cancelar",cardApplyDto.product)
    /**
     * Logs the accept event, asks the view model to delete, and shows the progress dialog, which
     * OnDeleteSel later hides.
     */
    fun onAcceptResumeSel() {
        ResumeSelAnalytics.logResumeSelDialogButtonSelected("aceptar",cardApplyDto.product)
        viewModel.executeAction(ResumeSelViewModel.ResumeSelActions.DeleteSel)
        showProgressDialog("")
    }

    //endregion
}
