/*
 * Runs the screen where a user sets or changes the NIP of the credit card passed in the fragment
 * arguments. Once the view has started, loadValues fills the static texts and dispatches
 * CheckCard. The shared AdminNipViewModel answers through one LiveData, and loadObservers routes
 * its states in order: card check, then NIP check, then loadNipScreen, then goToTypeNip to type
 * and confirm four digits, then CreateNip or ChangeNip, ending in loadNipOperationResult. Each
 * text first looks up a server label in localLabelList and falls back to a string resource when
 * the lookup is empty. One Handler and Runnable pair holds a two-minute inactivity timeout that
 * keystrokes restart and terminal states cancel.
 */
package mx.com.zaltavan.shoppingapp.creditv2.adminNip

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import fr.arnaudguyon.tabstacker.TabStacker
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.auth0.Formatter
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentAdminNipCredit2Binding
import mx.com.zaltavan.shoppingapp.utils.Validate
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Implements TabStacker.TabStackInterface so the tab stack can save and restore this fragment;
 * only onSaveTabFragmentInstance returns anything, and the other callbacks are empty.
 */
class AdminNipFragment : BaseFragment(), TabStacker.TabStackInterface {

    /**
     * Assigned in onCreateView, so reading it before the view is inflated throws an
     * uninitialized-property exception.
     */
    private lateinit var binding: FragmentAdminNipCredit2Binding
    /**
     * Read from the ARG_CARD argument in onCreate; the analytics calls, image loads and view model
     * actions take their values from it.
     */
    private lateinit var card: CardsListDTO
    /**
     * Activity-scoped through Koin, so the instance and its LiveData outlive this fragment's view;
     * that is why onDestroyView detaches the observers itself.
     */
    internal val viewModel: AdminNipViewModel by activityViewModel()
    /**
     * Set only by loadNipScreen: true in the branch for a card with a NIP and one of the listed
     * product types, false in the other two branches. The accept handler in goToTypeNip sends
     * CreateNip only when it is true, and null or false sends ChangeNip.
     */
    private var isCreateNip : Boolean? = null
    /**
     * Flow codes passed as flux to loadNipOperationResult, where they pick titles and
     * descriptions; any other value yields empty title and subtitle text.
     */
    private val changeNip = 1
    private val createNip = 2
    /**
     * Empty until an OnGetLabels success arrives; until then every getLabelValueByKey call returns
     * an empty string and callers use their resource strings.
     */
    private var localLabelList : List<LabelCredit2DTO> = listOf()
    /**
     * Inactivity timeout in milliseconds: 120000 ms is two minutes.
     */
    private val modalTimeToShow : Long = 120000
    /**
     * Uses the looper of the thread that constructs the fragment and falls back to the main looper
     * when that thread has none; the runnable changes views, so it has to run on the UI thread.
     */
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    /**
     * Timeout body. goToTypeNip and both text watchers post it. It is removed by the accept click,
     * by loading, by errors, by results and by onDestroy.
     */
    private val runnable: Runnable = Runnable {
        //These lines disable the inputs for nip once the waiting time has expired.
        binding.pinEntryAdminNipCredit2.setEnabled(false)
        binding.pinEntryAdminNipCredit2.setClickable(false)
        binding.pinEntry2AdminNipCredit2.setEnabled(false)
        binding.pinEntry2AdminNipCredit2.setClickable(false)
        binding.btnAcceptAdminNip.setEnabled(false)
        binding.btnAcceptAdminNip.setBackgroundColor(resources.getColor(R.color.btn_disabled_new,null))

        //These lines display the modal informing that the waiting time has expired.
        val fragment = BottomSheetInformativeFragment.newInstance(
            description = "Excediste el tiempo máximo de espera, inténtalo nuevamente." ,
            title = "Importante",
            function = {
                goBack()
            },
            stringTextButton = "Volver al inicio",
            isHiddenButtonClose = true
        )
        // Together with the next call, this keeps the sheet from closing on back press or on an
        // outside touch, so its only exit is the button that calls goBack.
        fragment.isCancelable = false
        fragment.cancelOnTouchOutside(false)
        // Shown through the current activity's fragment manager taken from AppContext, not through
        // this fragment's own child manager.
        fragment.show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetCardOptionsFragment")
    }

    /**
     * Switches from the introduction panel to the NIP entry panel and wires the two PIN fields and
     * the accept button for sending. It is reached from the accept listener that loadNipScreen
     * sets in its generate branches.
     */
    private fun goToTypeNip(){
        // The template "${card.cardNumber}" turns null into the text "null", so the
        // shortCardNumber fallback applies only when the card number is an empty string; an empty
        // displayName falls back to the full name derived from productType.
        AdminNipAnalytics.logTypeNip(
            digits = "${card.cardNumber}".takeLast(4)
                .ifEmpty { "${card.shortCardNumber}" },
            cardType = "${card.holderType}",
            cardName = "${card.displayName}"
                .ifEmpty { CreditUtilities.getCardTypeFullNameByTypeLabel("${card.productType}") },
        )

        // Removing before posting keeps at most one pending timeout from this handler; the
        // two-minute countdown starts when the entry panel opens.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, modalTimeToShow)
        binding.svAdminNip.visibility = View.GONE
        binding.lyReTypeNip.visibility = View.GONE

        binding.svAdminNipTypeNip.visibility = View.VISIBLE
        // A null cardImage loads nothing and shows the product-type drawable, and a failed load
        // shows the same drawable; Locale.ROOT keeps the uppercased lookup key independent of the
        // device language.
        Glide.with(binding.ivAdminNipCardLogoHeaderTypeNip.context)
            .load(card.cardImage?.let { Uri.parse(it) })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(
                CreditUtilities.getCardImageDrawableByTypeLabel("${card.productType}".uppercase(
                    Locale.ROOT))
            ).error(
                CreditUtilities.getCardImageDrawableByTypeLabel("${card.productType}".uppercase(
                    Locale.ROOT))
            )
            .into(binding.ivAdminNipCardLogoHeaderTypeNip)
        binding.tvCardUserNameAdminNip.text = card.holderName
        // Example: cardNumber "4000123412345678" gives "Term * 5678", and a null cardNumber gives
        // "Term * null".
        val tarjetaTerm = "Term * " + card.cardNumber?.takeLast(4)
        binding.tvCardNumberAdminNip.text = tarjetaTerm
        // Accept starts disabled and greyed; only the confirmation watcher enables it, after a
        // matching entry.
        binding.btnAcceptAdminNip.setEnabled(false)
        binding.btnAcceptAdminNip.setBackgroundColor(resources.getColor(R.color.btn_disabled_new,null))
        binding.pinEntryAdminNipCredit2.requestFocus()

        // Watches the first NIP field; it decides whether the confirmation field is shown.
        binding.pinEntryAdminNipCredit2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit counts as activity and restarts the two-minute countdown.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, modalTimeToShow)
                // Acts only at exactly four characters; typing the fourth digit of "7391" runs the
                // sequence check on "7391" with 2 as its second argument.
                if (s.toString().count() == 4) {
                    //A NIP flagged by the number sequence validation shows an error instead of the confirmation field
                    if (!Validate.getInstance().validateNumberSequence(s.toString(),2)) {
                        // When the check returns false, the confirmation row appears and focus
                        // moves to it for the second entry.
                        binding.lyReTypeNip.visibility = View.VISIBLE
                        binding.pinEntry2AdminNipCredit2.requestFocus()
                    } else {
                        // Server label first, with the resource string used when the label is
                        // missing or empty.
                        var labelNipCardWrongSequency =
                            getLabelValueByKey("NIP_CARD_FORM_ERROR_V3")
                        if (labelNipCardWrongSequency.isEmpty()) {
                            labelNipCardWrongSequency = getString(R.string.nip_card_error_repeated)
                        }
                        showErrorAlertNotification(labelNipCardWrongSequency)
                        binding.lyReTypeNip.visibility = View.GONE
                    }
                } else {
                    // Any length other than four hides the confirmation row, disables accept and
                    // empties the confirmation field, so after shortening the first NIP the user
                    // has to confirm again.
                    binding.lyReTypeNip.visibility = View.GONE

                    binding.btnAcceptAdminNip.setEnabled(false)
                    binding.btnAcceptAdminNip.setBackgroundColor(
                        resources.getColor(
                            R.color.btn_disabled_new,
                            null
                        )
                    )
                    // Composing text is cleared before setText so that no pending IME composition
                    // stays over the emptied field.
                    binding.pinEntry2AdminNipCredit2.clearComposingText()
                    binding.pinEntry2AdminNipCredit2.setText("")
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Watches the confirmation field; this is the only place that enables the accept button.
        binding.pinEntry2AdminNipCredit2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, modalTimeToShow)
                // Confirmations shorter than 4 characters disable accept until the length is 4
                // again.
                if (s.toString().count() == 4) {
                    // Compares with the first field's current text: "7391" against "7391" enables
                    // accept, while "7392" shows the mismatch error and keeps accept disabled.
                    if (s.toString() == binding.pinEntryAdminNipCredit2.text.toString()) {
                        binding.btnAcceptAdminNip.setEnabled(true)
                        // Logged each time a matching four-character confirmation is typed; the
                        // flux text depends on isCreateNip.
                        AdminNipAnalytics.logValidateTypeNip(
                            digits = "${card.cardNumber}".takeLast(4),
                            cardType = "${card.holderType}",
                            cardName = "${card.displayName}"
                                .ifEmpty { CreditUtilities.getCardTypeFullNameByTypeLabel(card.productType) },
                            flux = if(isCreateNip == true) "Crear mi NIP" else "Ingreso cambio de NIP"
                        )

                        binding.btnAcceptAdminNip.setBackgroundColor(
                            resources.getColor(
                                R.color.colorPrimary,
                                null
                            )
                        )
                        // Closing the keyboard after a match uncovers the accept button.
                        hideKeyboard()
                    } else {
                        //Shows an error alert to the user
                        var labelNipCardWrongSequency =
                            getLabelValueByKey("NIP_CARD_FORM_ERROR_V2")
                        if (labelNipCardWrongSequency.isEmpty()) {
                            labelNipCardWrongSequency = getString(R.string.nip_card_error_not_match)
                        }
                        showErrorAlertNotification(labelNipCardWrongSequency)
                        binding.btnAcceptAdminNip.setEnabled(false)
                        binding.btnAcceptAdminNip.setBackgroundColor(resources.getColor(R.color.btn_disabled_new,null))
                    }
                } else {
                    binding.btnAcceptAdminNip.setEnabled(false)
                    binding.btnAcceptAdminNip.setBackgroundColor(resources.getColor(R.color.btn_disabled_new,null))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Sends the confirmation field's text as the NIP, with the card id as text.
        binding.btnAcceptAdminNip.setOnClickListener {
            // The timeout is cancelled first so that the expiry sheet does not cover the screen
            // while the request runs.
            handler.removeCallbacks(runnable)
            // Only true selects CreateNip; a null or false isCreateNip sends ChangeNip.
            if(isCreateNip == true){
                AdminNipAnalytics.logValidateTypeNip(
                    digits = "${card.cardNumber}".takeLast(4),
                    cardType = "${card.holderType}",
                    cardName = "${card.displayName}"
                        .ifEmpty { CreditUtilities.getCardTypeFullNameByTypeLabel(card.productType) },
                    flux = "Validación crear mi NIP"
                )
                viewModel.executeAction(
                    AdminNipContract.AdminNipActions.CreateNip(
                        cardId = "${card.id}",
                        nip ="${binding.pinEntry2AdminNipCredit2.text}"
                    )
                )
            }else{
                AdminNipAnalytics.logValidateTypeNip(
                    digits = "${card.cardNumber}".takeLast(4),
                    cardType = "${card.holderType}",
                    cardName = "${card.displayName}"
                        .ifEmpty { CreditUtilities.getCardTypeFullNameByTypeLabel(card.productType) },
                    flux = "Validación Cambio de NIP"
                )
                viewModel.executeAction(
                    AdminNipContract.AdminNipActions.ChangeNip(
                        cardId = "${card.id}",
                        nip ="${binding.pinEntry2AdminNipCredit2.text}"
                    )
                )
            }
        }
    }
    /**
     * Hides the shimmer and lays out the introduction panel for one of three cases chosen from
     * cardHasNIP and productType; it is called from the OnCheckNip success branch.
     */
    private fun loadNipScreen(cardHasNIP : Boolean){
        hideLoading()

        if(cardHasNIP){

            // Case-insensitive match against four product codes; a null productType matches none
            // of them and takes the else branch.
            if(card.productType.equals("L01", ignoreCase = true)||
                card.productType.equals("L02", ignoreCase = true)||
                card.productType.equals("K01", ignoreCase = true)||
                card.productType.equals("L10", ignoreCase = true)) {
                // This branch shows the card image with its check mark and sets isCreateNip true,
                // but it sets no accept click listener and does not change the accept button's
                // visibility.
                isCreateNip = true
                binding.svAdminNip.visibility = View.VISIBLE
                binding.lyReTypeNip.visibility = View.GONE

                val titleCard =
                    getLabelValueByKey("NIP_CARD_UPDATE_TITLE_BOX_VISA")
                if (titleCard.isNotEmpty()) {
                    binding.tvAdminNipTitle.text = titleCard
                } else {
                    binding.tvAdminNipTitle.text = getString(R.string.nip_card_update_title_visa)
                }
                val hintCard =
                    getLabelValueByKey("NIP_CARD_UPDATE_DESCRIPTION_BOX")
                if (hintCard.isNotEmpty()) {
                    binding.tvAdminNipDescription.text = hintCard
                } else {
                    binding.tvAdminNipDescription.text =
                        getString(R.string.nip_card_update_description)
                }

                binding.cvAdminNipCardLogo.visibility = View.VISIBLE
                binding.ivAdminNipCardLogo.visibility = View.VISIBLE
                binding.ivCreditHeaderAdminNip.visibility = View.VISIBLE
                binding.ivSecurityLogo.visibility = View.GONE
                binding.ivCardLogoChecked.visibility = View.VISIBLE
                binding.tvHintTermsConditionsAdminNip.visibility = View.VISIBLE
                binding.tvLinkTermsConditionsAdminNip.visibility = View.VISIBLE
                // Here a null cardImage becomes Uri.parse("null"), and only a placeholder is set,
                // with no error drawable.
                Glide.with(binding.ivAdminNipCardLogo.context)
                    .load(Uri.parse("${card.cardImage}"))
                    .placeholder(
                        CreditUtilities.getCardImageDrawableByTypeLabel(
                            card.productType?.uppercase(
                                Locale.ROOT
                            )
                        )
                    ).into(binding.ivAdminNipCardLogo)


                AdminNipAnalytics.logVisaWithNip(
                    digits = "${card.cardNumber}".takeLast(4),
                    cardType = "${card.holderType}",
                    cardName = "${card.displayName}"
                        .ifEmpty { CreditUtilities.getCardTypeFullNameByTypeLabel("${card.productType}") }
                )
            } else{
                // Card with a NIP but another product type: it gets the same generate layout as
                // the no-NIP case, with isCreateNip false, so the entry panel later sends
                // ChangeNip.
                AdminNipAnalytics.logGenerateNip(productType = "${card.productType}")
                isCreateNip = false
                binding.svAdminNip.visibility = View.VISIBLE
                binding.lyReTypeNip.visibility = View.GONE

                val titleCard =
                    getLabelValueByKey("NIP_CARD_BEFORE_TITLE_BOX")
                if (titleCard.isNotEmpty()) {
                    binding.tvAdminNipTitle.text = titleCard
                } else {
                    binding.tvAdminNipTitle.text = getString(R.string.nip_card_update_title_generate)
                }
                val hintCard =
                    getLabelValueByKey("NIP_CARD_BEFORE_DESCRIPTION_BOX")
                if (hintCard.isNotEmpty()) {
                    binding.tvAdminNipDescription.text = hintCard
                } else {
                    binding.tvAdminNipDescription.text =
                        getString(R.string.nip_card_update_description_generate)
                }

                binding.ivSecurityLogo.visibility = View.VISIBLE
                binding.ivCreditHeaderAdminNip.visibility = View.GONE
                binding.ivAdminNipCardLogo.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the card frame's space in the layout while its
                // content is hidden.
                binding.cvAdminNipCardLogo.visibility = View.INVISIBLE
                binding.ivCardLogoChecked.visibility = View.GONE
                binding.tvHintTermsConditionsAdminNip.visibility = View.VISIBLE
                binding.tvLinkTermsConditionsAdminNip.visibility = View.VISIBLE
                binding.btnAcceptAdminNip.visibility = View.VISIBLE
                // In this state accept only opens the entry panel; goToTypeNip then replaces this
                // listener with the sending one.
                binding.btnAcceptAdminNip.setOnClickListener {
                    goToTypeNip()
                }
                binding.btnBackToCreditAdminNip.visibility = View.GONE
            }

        }else{
            // Card without a NIP: isCreateNip is also false here, so this path likewise ends in
            // ChangeNip.
            AdminNipAnalytics.logGenerateNip(productType = "${card.productType}")
            isCreateNip = false
            binding.svAdminNip.visibility = View.VISIBLE
            binding.lyReTypeNip.visibility = View.GONE

            val titleCard =
                getLabelValueByKey("NIP_CARD_BEFORE_TITLE_BOX")
            if (titleCard.isNotEmpty()) {
                binding.tvAdminNipTitle.text = titleCard
            } else {
                binding.tvAdminNipTitle.text = getString(R.string.nip_card_update_title_generate)
            }
            val hintCard =
                getLabelValueByKey("NIP_CARD_BEFORE_DESCRIPTION_BOX")
            if (hintCard.isNotEmpty()) {
                binding.tvAdminNipDescription.text = hintCard
            } else {
                binding.tvAdminNipDescription.text =
                    getString(R.string.nip_card_update_description_generate)
            }

            binding.ivSecurityLogo.visibility = View.VISIBLE
            binding.ivCreditHeaderAdminNip.visibility = View.GONE
            binding.ivAdminNipCardLogo.visibility = View.GONE
            binding.cvAdminNipCardLogo.visibility = View.INVISIBLE
            binding.ivCardLogoChecked.visibility = View.GONE
            binding.tvHintTermsConditionsAdminNip.visibility = View.VISIBLE
            binding.tvLinkTermsConditionsAdminNip.visibility = View.VISIBLE
            binding.btnAcceptAdminNip.visibility = View.VISIBLE
            binding.btnAcceptAdminNip.setOnClickListener {
                goToTypeNip()
            }
            binding.btnBackToCreditAdminNip.visibility = View.GONE
        }
    }
    /**
     * Sets the texts that do not depend on NIP state and starts the flow with CheckCard. It runs
     * before GetLabels is dispatched, so its lookups read localLabelList as it is at that moment;
     * an empty list gives every resource text.
     */
    internal fun loadValues(){

        // A null property becomes Uri.parse(""), and the offline pattern drawable is set as both
        // placeholder and error image.
        val urlBackground = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Credit2DetailHeaderImage)
        Glide.with(binding.ivCreditHeaderAdminNipSkeleton.context)
            .load(Uri.parse(urlBackground ?: ""))
            .placeholder(R.drawable.offline_pattern_background_credit_v2)
            .error(R.drawable.offline_pattern_background_credit_v2).into(binding.ivCreditHeaderAdminNipSkeleton)

        val hintTermsConditionsAdminNip =
            getLabelValueByKey("NIP_CARD_TERMS_AND_CONDITIONS")
        if(hintTermsConditionsAdminNip.isNotEmpty()){
            binding.tvHintTermsConditionsAdminNip.text = hintTermsConditionsAdminNip
        }else{
            binding.tvHintTermsConditionsAdminNip.text = getString(R.string.nip_card_terms_conditions_hint)
        }
        val linkTermsConditionsAdminNip =
            getLabelValueByKey("NIP_CARD_TERMS_AND_CONDITIONS_LINK")
        if(linkTermsConditionsAdminNip.isNotEmpty()){
            // Wraps the label in <u> so it renders underlined like a link; the resource fallback
            // is set without that markup.
            binding.tvLinkTermsConditionsAdminNip.text = HtmlCompat.fromHtml("<u>"+getLabelValueByKey("NIP_CARD_TERMS_AND_CONDITIONS_LINK")+"</u>",HtmlCompat.FROM_HTML_MODE_COMPACT)
        }else{
            binding.tvLinkTermsConditionsAdminNip.text = getString(R.string.nip_card_terms_conditions_link)
        }

        //This line shows the TermsAndConditionsModal in AdminNip
        binding.tvLinkTermsConditionsAdminNip.setOnClickListener {
            AdminNipAnalytics.logAdminhNipTermsConditions()
            var labelTitle = getLabelValueByKey("NIP_CARD_MODAL_TERMS_AND_CONDITIONS_TITLE")
            if(labelTitle.isEmpty()){
                labelTitle = getString(R.string.terms_and_conditions)
            }
            var labelDescription =
                getLabelValueByKey("NIP_CARD_MODAL_TERMS_AND_CONDITIONS_DESCRIPTION")
            if(labelDescription.isEmpty()){
                labelDescription = getString(R.string.text_admin_nip_modal_terms_conditions)
            }
            // A cancelable sheet with only a title and description, unlike the timeout sheet built
            // in the runnable.
            val fragment = BottomSheetInformativeFragment.newInstance(title = labelTitle, description = labelDescription)
            fragment.show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetCardOptionsFragment")
        }
        // Button captions, from labels or resources; the status button caption is used later by
        // loadNipOperationResult.
        var labelNipCardBtnText = getLabelValueByKey("NIP_CARD_BTN_TEXT")
        if(labelNipCardBtnText.isEmpty()){
            labelNipCardBtnText = getString(R.string.text_nip_card_btn_accept)
        }
        binding.btnAcceptAdminNip.text = labelNipCardBtnText
        var labelNipackBtnText =
            getLabelValueByKey("NIP_CARD_BTN_STATUS_TEXT")
        if(labelNipackBtnText.isEmpty()){
            labelNipackBtnText = getString(R.string.text_nip_card_btn_status)
        }
        binding.btnBackToCreditAdminNip.text = labelNipackBtnText
        //This line starts the flow by checking the card
        viewModel.executeAction(AdminNipContract.AdminNipActions.CheckCard("${card.id}"))
    }
    /**
     * The !! requires the argument that newInstance stores; a fragment created without it throws
     * here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        card = requireArguments().getParcelable(ARG_CARD)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentAdminNipCredit2Binding.inflate(inflater,container,false)
        // Hides bottom navigation while this screen is shown.
        showBottomNavigation(false)
        // ADJUST_PAN moves the window so that the focused PIN field stays visible above the
        // keyboard, instead of resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine is bound to the view lifecycle, and withStarted runs the block once the
        // view reaches at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.withStarted {
                loadValues()
                loadObservers()
                // Labels are requested last, after observers are attached, so the OnGetLabels
                // result is stored for the screens built later.
                viewModel.executeAction(AdminNipContract.AdminNipActions.GetLabels)
            }
        }
    }

    /**
     * Routes each state of the shared LiveData to the screen step it belongs to; observing with
     * viewLifecycleOwner stops delivery when this view is destroyed.
     */
    internal fun loadObservers(){
        viewModel.adminNip.observe(viewLifecycleOwner,{
            when(it){
                is AdminNipContract.AdminNipStates.Loading -> {
                    showLoading()
                }
                is AdminNipContract.AdminNipStates.Loader -> {
                    // Loader shows a progress dialog instead of the shimmer;
                    // loadNipOperationResult hides it.
                    showProgressDialog("")
                }
                is AdminNipContract.AdminNipStates.OnGetLabels -> {
                    when (it.result) {
                        is Result.Success -> {
                            // A success with any missing level in the labels path, like a
                            // non-success result, leaves the list empty, and every lookup then
                            // falls back to a resource.
                            localLabelList = (it.result.data as CreditLabels).labels?.data?.labels ?: listOf()
                        }
                        else -> {}
                    }
                }
                is AdminNipContract.AdminNipStates.OnCreateNip -> {
                    when(it.result){
                        is Result.Success ->{
                            loadNipOperationResult(true,createNip)
                        }
                        else->{
                            loadNipOperationResult(false,createNip)
                        }
                    }
                }
                is AdminNipContract.AdminNipStates.OnChangeNip -> {
                    when (it.result) {
                        is Result.Success ->{
                            loadNipOperationResult(true,changeNip)
                        }
                        else->{
                            loadNipOperationResult(false,changeNip)
                        }
                    }
                }
                is AdminNipContract.AdminNipStates.OnCheckCard -> {
                    when (it.result) {
                        is Result.Success -> {
                            // A success without a data block counts as not blocked and moves on to
                            // CheckNip.
                            showCardIsBlocked(it.result.data.checkCard.data?.cardIsBlocked ?: false)
                        }
                        else -> {
                            showErrorScreen("${(it.result as Result.Error).exception.message}")
                        }
                    }
                }
                is AdminNipContract.AdminNipStates.OnCheckNip -> {
                    when (it.result) {
                        is Result.Success -> {

                            // A success whose description contains "without" is taken as a card
                            // without a NIP: "Card without NIP" gives loadNipScreen(false), while
                            // a null description becomes "null" and gives true.
                            loadNipScreen(!"${it.result.data.checkNip.description}".contains("without"))
                        }
                        else -> {

                            if(it.result is Result.Error){
                                // Only for status "4007" is the server's errorDescription shown as
                                // a warning; return@observe skips the generic error below. Both
                                // paths pop the fragment.
                                if(it.result.httpError?.status?.status == "4007"){
                                    showWarningErrorScreen("${it.result.exception.message}",
                                        it.result.httpError?.status?.errorDescription ?: "")
                                    ScreenManager.getInstance().popFragment()
                                    return@observe
                                }
                            }
                            showErrorScreen("${(it.result as Result.Error).exception.message}")
                            ScreenManager.getInstance().popFragment()
                        }
                    }
                }
            }
        })
    }

    /**
     * Returns the value of the first label whose key matches, or an empty string when no key
     * matches or the value is null; callers read the empty string as a signal to use the resource
     * text.
     */
    private fun getLabelValueByKey(labelKey: String): String{
        var labelValue = ""
        val labelStoredValue : LabelCredit2DTO? = localLabelList.find { it.key == labelKey }
        if( labelStoredValue != null){
            labelValue = labelStoredValue.value ?: ""
        }
        return labelValue
    }
    /**
     * The alert shows httpDescription, or the generic resource text when it is empty; localMessage
     * goes only to the log. Also stops the timeout.
     */
    private fun showWarningErrorScreen(localMessage: String, httpDescription: String){
        handler.removeCallbacks(runnable)
        Log.e("AdminNipFragment","showErrorScreen: "+ localMessage)
        var labelGenericErrorText = httpDescription
        if(labelGenericErrorText.isEmpty()){
            labelGenericErrorText = getString(R.string.generic_error)
        }
        showWarningAlertNotification(labelGenericErrorText)
    }
    /**
     * Stops the timeout; the user sees the generic resource text, and the detailed message is only
     * logged.
     */
    private fun showErrorScreen(localMessage:String){
        handler.removeCallbacks(runnable)
        Log.e("AdminNipFragment","showErrorScreen: "+ localMessage)
        showErrorAlertNotification(getString(R.string.generic_error))
    }
    /**
     * Shows the shimmer skeleton, hides the panels, both buttons and the error screen, and cancels
     * the timeout.
     */
    private fun showLoading(){
        binding.shimmerLyAdminNip.visibility = View.VISIBLE
        binding.shimmerLyAdminNip.showShimmer(true)
        binding.svAdminNip.visibility = View.GONE
        binding.btnAcceptAdminNip.visibility = View.GONE
        binding.btnBackToCreditAdminNip.visibility = View.GONE
        handler.removeCallbacks(runnable)
        binding.svAdminNipErrorScreen.visibility = View.GONE
    }
    /**
     * Called at the start of loadNipScreen. It also cancels the timeout, so the countdown only
     * restarts when goToTypeNip runs.
     */
    private fun hideLoading(){
        binding.svAdminNipErrorScreen.visibility = View.GONE
        binding.shimmerLyAdminNip.visibility = View.GONE
        binding.shimmerLyAdminNip.hideShimmer()
        handler.removeCallbacks(runnable)
    }
    /**
     * Fixed message, then goBack after 1000 ms, posted on a separate local Handler rather than on
     * the timeout handler.
     */
    private fun showBlockedCard(){
        showErrorAlertNotification("La tarjeta está bloqueada.")
        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        handler.postDelayed({
            goBack()
        },1000)
    }
    /**
     * Card-check step: a blocked card ends the flow, and any other card continues with CheckNip
     * for the same card id.
     */
    private fun showCardIsBlocked(isBlocked: Boolean){
        if(isBlocked){
            showBlockedCard()
        }else {
            viewModel.executeAction(
                AdminNipContract.AdminNipActions.CheckNip(
                    cardId = "${card.id}"
                )
            )
        }
    }
    /**
     * Replaces every panel with the status panel for a create or change result; isSuccess picks
     * the icon and texts, and flux picks which labels are read.
     */
    private fun loadNipOperationResult(isSuccess : Boolean,flux : Int){
        hideProgressDialog()
        handler.removeCallbacks(runnable)
        binding.svAdminNip.visibility = View.GONE
        binding.lyReTypeNip.visibility = View.GONE
        binding.svAdminNipTypeNip.visibility = View.GONE
        binding.fragmentAdminNipStatus.visibility = View.VISIBLE
        binding.btnBackToCreditAdminNip.visibility = View.VISIBLE
        binding.btnAcceptAdminNip.visibility = View.GONE
        // The status button is enabled, coloured primary and pops this fragment when tapped.
        binding.btnBackToCreditAdminNip.setEnabled(true)
        binding.btnBackToCreditAdminNip.setBackgroundColor(resources.getColor(R.color.colorPrimary,null))

        binding.btnBackToCreditAdminNip.setOnClickListener {
            ScreenManager.getInstance().popFragment()
        }

        val currentDate = Date()
        // Formats the current time as "dd-M-yyyy hh:mm:ss", parses that text back into a Date,
        // then formats it again and passes the string to Utilities for the shown date.
        val statusDate = Formatter.getInstance().GetDateFormatDate("dd-M-yyyy hh:mm:ss", Formatter.getInstance().GetDateFormatString("dd-M-yyyy hh:mm:ss", currentDate))
        binding.tvAdminNipStatusDate.text = Utilities.getDateWithMexicanFormat2(Formatter.getInstance().GetDateFormatString("dd-M-yyyy hh:mm:ss", statusDate))
        AdminNipAnalytics.logGenerateNipResult(
            isSuccess = isSuccess,
            digits = "${card.cardNumber}".takeLast(4)
                .ifEmpty { "${card.shortCardNumber}" },
            cardType = "${card.holderType}",
            cardName = "${card.displayName}"
                .ifEmpty { CreditUtilities.getCardTypeFullNameByTypeLabel("${card.productType}") }
        )
        // Colour text read from a string resource and placed into the font tag below.
        val color = AppContext.getInstance().context.getString(R.string.colorPrimaryText)
        val htmlSourceText = ""
        // Example: last four digits "5678" give "<font color='…'>Tarjeta Term *5678</font>", which
        // replaces "{0}" in the description labels.
        val tarjetaTerm = "<font color='"+color+"'>Tarjeta Term *" +card.cardNumber?.takeLast(4)+ "</font>"

        if(isSuccess){
            // Success puts the verified icon above the title; the title and subtitle then depend
            // on flux.
            binding.tvAdminNipStatusTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0 ,R.drawable.ic_verificado,0,0)
            //Success operation view

            binding.tvAdminNipStatusTitle.text = when(flux){
                changeNip ->{
                    var labelStatusSucccess = getLabelValueByKey("NIP_CARD_SUCCESS_UPDATE_TITLE")
                    if(labelStatusSucccess.isEmpty()){
                        labelStatusSucccess = getString(R.string.text_nip_card_status_title_success_changed)
                    }
                    labelStatusSucccess
                }
                createNip -> {
                    var labelStatusSucccess = getLabelValueByKey("NIP_CARD_SUCCESS_ADD_TITLE")
                    if(labelStatusSucccess.isEmpty()){
                        labelStatusSucccess = getString(R.string.text_nip_card_status_title_success_created)
                    }
                    labelStatusSucccess
                }
                else -> {""}
            }
            // Subtitle follows the same rule: label by flux, resource if empty, empty text for an
            // unknown flux.
            binding.tvAdminNipStatusSubtitle.text = when(flux){
                changeNip -> {
                    var labelSubtitle = getLabelValueByKey("NIP_CARD_SUCCESS_UPDATE_SUBTITLE")
                    if(labelSubtitle.isEmpty()){
                        labelSubtitle = getString(R.string.text_nip_card_status_subtitle_success_changed)
                    }
                    labelSubtitle
                }
                createNip -> {
                    var labelSubtitle = getLabelValueByKey("NIP_CARD_SUCCESS_ADD_SUBTITLE")
                    if(labelSubtitle.isEmpty()){
                        labelSubtitle = getString(R.string.text_nip_card_status_subtitle_success_created)
                    }
                    labelSubtitle

                }
                else -> {""}
            }

            // The "{0}" placeholder is replaced before HTML parsing, so the font tag is rendered;
            // an unknown flux parses the empty source.
            val htmlText: Spanned? = when (flux) {
                changeNip -> {
                    var labelText = getLabelValueByKey("NIP_CARD_SUCCESS_UPDATE_DESCRIPTION")
                    if(labelText.isEmpty()){
                        labelText = getString(R.string.text_admin_nip_status_description_success_changed)
                    }
                    HtmlCompat.fromHtml(labelText.replace("{0}",tarjetaTerm), HtmlCompat.FROM_HTML_MODE_LEGACY)


                }
                createNip -> {
                    var labelText = getLabelValueByKey("NIP_CARD_SUCCESS_ADD_DESCRIPTION")
                    if(labelText.isEmpty()){
                        labelText = getString(R.string.text_admin_nip_status_description_success_created)
                    }
                    HtmlCompat.fromHtml(labelText.replace("{0}",tarjetaTerm), HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                else -> {
                    HtmlCompat.fromHtml(htmlSourceText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }

            }

            binding.tvAdminNipStatusDescription.text = htmlText
        }else{
            // Error view: the title and subtitle use the ADD label keys for both flows; only the
            // description differs by flux.
            binding.tvAdminNipStatusTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0 ,R.drawable.ic_alert_verifi,0,0)
            //Error operation view
            var labelStatusTitle = getLabelValueByKey("NIP_CARD_ERROR_ADD_TITLE")
            if(labelStatusTitle.isEmpty()){
                labelStatusTitle = getString(R.string.text_nip_card_status_title_error)
            }
            binding.tvAdminNipStatusTitle.text = labelStatusTitle
            var labelStatusSubtitle = getLabelValueByKey("NIP_CARD_ERROR_ADD_SUBTITLE")
            if(labelStatusSubtitle.isEmpty()){
                labelStatusSubtitle = getString(R.string.text_nip_card_status_subtitle_error)
            }
            binding.tvAdminNipStatusSubtitle.text = labelStatusSubtitle
            val htmlText: Spanned? = when (flux) {
                changeNip -> {
                    var labelText = getLabelValueByKey("NIP_CARD_ERROR_UPDATE_DESCRIPTION")
                    if(labelText.isEmpty()){
                        labelText = getString(R.string.text_admin_nip_status_description_error_changed)
                    }
                    // Each case-sensitive "Por" gets two line breaks before it; "No fue posible.
                    // Por favor intenta" is shown with "Por favor intenta" starting after a blank
                    // line.
                    HtmlCompat.fromHtml(labelText.replace("{0}",tarjetaTerm).replace("Por","<br></br><br></br>Por"), HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                createNip -> {
                    var labelText = getLabelValueByKey("NIP_CARD_ERROR_ADD_DESCRIPTION")
                    if(labelText.isEmpty()){
                        labelText = getString(R.string.text_admin_nip_status_description_error_created)
                    }
                    HtmlCompat.fromHtml(labelText.replace("{0}",tarjetaTerm), HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                else -> {
                    HtmlCompat.fromHtml(htmlSourceText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
            binding.tvAdminNipStatusDescription.text = htmlText
        }
    }
    companion object {
        private const val ARG_CARD = "card"
        /**
         * Builds the fragment with the card stored under ARG_CARD, which onCreate requires.
         */
        fun newInstance(card: CardsListDTO) =
            AdminNipFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CARD, card)
                }
            }
    }

    /**
     * The header title reads localLabelList as it is when the fragment resumes, falling back to
     * the resource title if it is empty.
     */
    override fun onResume() {
        super.onResume()
        interactionListener.initCustomHeader(true,false,false,false,false,
            getLabelValueByKey("NIP_CARD_UPDATE_TITLE").ifEmpty { getString(R.string.text_admin_nip_screen_title_change) },false)
    }
    /**
     * Clears the listener and removes the pending timeout so the runnable cannot run against this
     * fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        interactionListener = null
        handler.removeCallbacks(runnable)
    }

    override fun onDestroyView() {
        // Detaches this view's observers from the activity-scoped LiveData, then calls
        // setLiveDataNull on the shared view model before the base teardown.
        viewModel.adminNip.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }
    /**
     * Gives the tab stack the current view to keep while this tab is hidden.
     */
    override fun onSaveTabFragmentInstance(savedInstanceState: Bundle?): View?{
        return view

    }
    /**
     * No work is needed when the tab stack dismisses this fragment.
     */
    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {

    }

    /**
     * No work is needed when the tab stack presents this fragment.
     */
    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {

    }

    /**
     * Nothing is restored here; the view returned by onSaveTabFragmentInstance is kept as is.
     */
    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {

    }
}
