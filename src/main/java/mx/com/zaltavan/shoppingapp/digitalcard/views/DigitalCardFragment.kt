/*
 * Shows the digital card linked to the physical card selected in AppContext, and lets the user
 * turn it on or off, regenerate it, copy its number and reveal a time-limited CVV. initView checks
 * for a selected card, registers the view-model observer and the click listeners, and then
 * dispatches GetDigitalCard. Every result comes back as a DigitalCardStates value that
 * loadObservers sends to loadData, showCvv or an alert. loadData is the only place that sets
 * digitalCard, so the listeners and most state branches need a successful load first. The CVV
 * countdown lives in timer, and the copy-feedback reset runs through handler.
 */
package mx.com.zaltavan.shoppingapp.digitalcard.views

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zaltavan.credit.landing.utils.formatToCardNumber
import com.zaltavan.credit.landing.utils.setVisible
import kotlinx.coroutines.runBlocking
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.common.userManager.UserManager
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.digitalcard.DigitalCardEntity
import mx.com.zaltavan.data.digitalcard.DigitalCardStates
import mx.com.zaltavan.data.digitalcard.PhisicalCardModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentDigitalCardBinding
import mx.com.zaltavan.shoppingapp.digitalcard.DigitalCardActions
import mx.com.zaltavan.shoppingapp.digitalcard.tagCreatedDigitalCard
import mx.com.zaltavan.shoppingapp.digitalcard.tagDigitalCardIsBlocked
import mx.com.zaltavan.shoppingapp.digitalcard.tagGenerateCVV
import mx.com.zaltavan.shoppingapp.digitalcard.tagIsReissued
import mx.com.zaltavan.shoppingapp.digitalcard.tagPhisicalCardIsOff
import mx.com.zaltavan.shoppingapp.digitalcard.tagRegenerateBlockedCard
import mx.com.zaltavan.shoppingapp.digitalcard.tagSuccessfulRegeneratedBlockedCard
import mx.com.zaltavan.shoppingapp.digitalcard.tagVirtualCardIsOff
import mx.com.zaltavan.uicomponents.AdvertisementView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Both initView and showProgressBar cast activity to DigitalCardActivity, so hosting this fragment
 * in any other activity throws ClassCastException.
 */
@StabilityInferred(parameters = 0)
class DigitalCardFragment : CoreBaseFragment<FragmentDigitalCardBinding>() {

    /**
     * The view model is scoped to the host activity, so it outlives recreation of this fragment's
     * view and is shared with anything else in that activity that requests it.
     */
    private val viewModel: DigitalCardViewModel by activityViewModel()
    /**
     * Set to true only after a successful OnCreateDigitalCard. From then on, loadData skips the
     * blocked layout for this fragment instance whatever the card's blocking, account or status
     * codes are.
     */
    private var cardRegenerated = false
    /**
     * Holds the running CVV countdown. showCvv cancels any previous timer before replacing it, and
     * showCounterViews(false) cancels it and clears it.
     */
    private var timer: CountDownTimer? = null
    private val cacheManager: CreditCacheManager by inject()
    internal val userManager: UserManager by inject()
    /**
     * Resolved on first use, which is the show-CVV click. runBlocking blocks the calling thread
     * until fetchUserId returns, and a null id throws IllegalStateException through error(). After
     * that, lazy caches the string, so later reads do not call the user manager again.
     */
    private val userId: String by lazy {
        runBlocking {
            userManager.fetchUserId()?.toString()
                ?: error("[DigitalCard] User id not found")
        }
    }
    /**
     * Assigned only in the non-null branch of initView. Every listener and tag call that reads it
     * depends on that branch having run.
     */
    private lateinit var phisicalCard: PhisicalCardModel
    /**
     * Assigned only in loadData. Handlers that read it before a successful load, such as the
     * turn-on/off branch and the switch, CVV and countdown code, would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var digitalCard: DigitalCardEntity
    private lateinit var mEzio: CoreEzioSingleton
    /**
     * Labels are read once, when the fragment is constructed, and filtered by the DETAIL_CARD
     * prefix. getLabel searches this list and falls back to the string resource when a key is
     * absent.
     */
    private var localLabelsList: List<LabelCredit2DTO> = cacheManager.getLocalLabelByPrefix("DETAIL_CARD")
    private val dataUtils: AppDataUtils by inject()

    /**
     * Uses the looper of the constructing thread, or the main looper if that thread has none. Its
     * only job is to post and remove copyRunnable.
     */
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    /**
     * Restores the copy action's default text, primary colour and copy icon after the confirmation
     * shown on click. The text comes straight from the string resource, not from the
     * DETAIL_CARD_DIGITAL_COPY label that loadData applies.
     */
    private val copyRunnable = Runnable {
        binding.tvContainerCopyAction.run {
            text = CreditUtilities.securelyGetString(R.string.dc_copy_action)
            setTextColor(AppContext.getInstance().context.let { ctx ->
                ContextCompat.getColor(
                    ctx,
                    R.color.colorPrimary
                )
            })
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_content_copy, 0, 0, 0)
        }
    }

    override fun initBinding(): FragmentDigitalCardBinding =
        FragmentDigitalCardBinding.inflate(layoutInflater)

    /**
     * The toolbar title is set first, so it appears even when no card is selected. In that case
     * the error alert closes the activity when dismissed, and nothing is requested.
     */
    override fun initView(view: View, bundle: Bundle?) {
        val hostActivity = activity as DigitalCardActivity
        hostActivity.setToolbarTitle(
            title = getLabel(
                "DETAIL_CARD_DIGITAL_HEADER",
                getString(R.string.dc_card_fragment_title)
            )
        )
        if (AppContext.getInstance().phisicalCardSelected == null) {

            showAlertWithListener(
                AdvertisementView.Type.ERROR_LEFT,
                getLabel(
                    "DETAIL_CARD_DIGITAL_ERROR",
                    getString(R.string.msg_error_connection)
                ), neutralClick = {
                    activity?.finish()
                }
            )
        } else {
            // The selection is read again from the AppContext singleton after the null check
            // above.
            phisicalCard = AppContext.getInstance().phisicalCardSelected!!
            mEzio = ShoppingAppApplication.ezioInstance
            // Observers and listeners are registered before the request is dispatched, so the
            // Loading state and the result reach the observer.
            loadObservers()
            loadListeners()
            viewModel.executeAction(DigitalCardActions.GetDigitalCard(phisicalCard.cardDetails.id.toString()))
        }
    }

    /**
     * Every state except Loading hides the progress bar. The else branches cast to Result.Error,
     * so they rely on Success and Error being the only Result outcomes delivered here.
     */
    private fun loadObservers() {
        viewModel.digitalCard.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is DigitalCardStates.Loading -> {
                    showProgressBar(true)
                }

                is DigitalCardStates.OnGetDigitalCard -> {
                    showProgressBar(false)
                    with(state.result) {
                        if (this is Result.Success) {
                            loadData(this.data)
                        } else {
                            this as Result.Error
                            // handlerError closes the activity when the alert is dismissed, so a
                            // failed initial load ends the screen. The exception message is
                            // preferred over the label.
                            handlerError(this.exception.message ?: getLabel("DETAIL_CARD_DIGITAL_ERROR", getString(R.string.msg_error_connection)))
                        }
                    }
                }

                is DigitalCardStates.OnTurnOnOffDigitalCard -> {
                    showProgressBar(false)
                    // On success, the status of the already-loaded card is changed locally and
                    // re-rendered through loadData instead of being fetched again.
                    if (state.resultSuccessful) {
                        if (state.itTurnedOn) {
                            // "00" is the status this fragment writes after a successful turn-on.
                            // loadData renders any status other than "83" through its switched-on
                            // path.
                            digitalCard.cardStatus = "00"
                            loadData(digitalCard)
                            showCustomTypeAlert(
                                AdvertisementView.Type.DONE_LEFT,
                                getLabel("", getString(R.string.dc_turn_on_message))
                            )
                        } else {
                            // "83" is the status loadData renders as switched off, with the CVV
                            // disabled and the off message shown.
                            digitalCard.cardStatus = "83"
                            // Stops any running CVV countdown and hides the CVV before the off
                            // state is rendered. isDefaultValues skips the image swap, because
                            // loadData reloads the front image itself.
                            showCounterViews(false, isDefaultValues = true)
                            loadData(digitalCard)
                            showCustomTypeAlert(
                                AdvertisementView.Type.DONE_LEFT,
                                getLabel(
                                    "DETAIL_CARD_DIGITAL_OFF",
                                    getString(R.string.dc_turn_off_message)
                                )
                            )
                        }
                    } else {
                        handlerError(
                            getLabel(
                                "DETAIL_CARD_DIGITAL_ERROR",
                                getString(R.string.msg_error_connection)
                            )
                        )
                    }
                }

                is DigitalCardStates.OnGenerateDCVV -> {
                    // Unlike the other error branches, a failure here uses showErrorAlert instead
                    // of handlerError, so the screen stays open.
                    showProgressBar(false)
                    with(state.result) {
                        if (this is Result.Success) {
                            showCvv(this.data)
                        } else {
                            this as Result.Error
                            val msg = this.exception.message
                                ?: getLabel(
                                    "DETAIL_CARD_DIGITAL_ERROR",
                                    getString(R.string.msg_error_connection)
                                )
                            showErrorAlert(msg)
                        }
                    }
                }

                is DigitalCardStates.OnEnrollDigitalCard -> {
                    showProgressBar(false)
                    with(state.result) {
                        if (this is Result.Success) {
                            showCvv(this.data)
                        } else {
                            this as Result.Error
                            // HTTP code 2005 gets the retry-rule alert, and the screen stays open.
                            // For any other failure, a non-empty exception message is appended
                            // after a hyphen. For example, the message "timeout" produces "<error
                            // label>-timeout", and the alert closes the activity.
                            if (httpError?.code == 2005) {
                                showAlert(
                                    AdvertisementView.Type.ERROR_LEFT,
                                    getLabel(
                                        "DETAIL_CARD_DIGITAL_ERROR_RETRY_RULE",
                                        getString(R.string.digital_card_error_retry_rule)
                                    )
                                )
                            } else {
                                handlerError(
                                    getLabel(
                                        "DETAIL_CARD_DIGITAL_ERROR",
                                        getString(R.string.msg_error_connection)
                                    ) + if (exception.message.isNullOrEmpty()) "" else "-${exception.message}"
                                )
                            }
                        }
                    }
                }

                is DigitalCardStates.OnCreateDigitalCard -> {
                    showProgressBar(false)
                    with(state.result) {
                        if (this is Result.Success) {
                            showCustomTypeAlert(
                                AdvertisementView.Type.DONE_LEFT,
                                getLabel(
                                    "DETAIL_CARD_DIGITAL_REGENERATE_SUCCESS",
                                    getString(R.string.msg_dcard_genetared_successful)
                                )
                            )
                            // Set before loadData so that the regenerated card is drawn in the
                            // usable layout, even if its codes would otherwise select the blocked
                            // one.
                            cardRegenerated = true
                            loadData(this.data)
                            tagSuccessfulRegeneratedBlockedCard(
                                phisicalCard.cardDetails.productType ?: "",
                                phisicalCard.cardDetails.shortCardNumber ?: ""
                            )
                        } else {
                            this as Result.Error
                            handlerError(this.exception.message ?: getLabel("DETAIL_CARD_DIGITAL_ERROR", getString(R.string.msg_error_connection)))
                        }
                    }
                }

            }
        })
    }

    /**
     * Applies the static labels, stores the card, publishes it to the view model, picks the
     * blocked or usable layout, fills in the number and expiry, and fires the one-shot alerts. It
     * runs again after every turn-on/off and regeneration, so everything here must be safe to
     * repeat.
     */
    private fun loadData(card: DigitalCardEntity) {
        binding.tvContainerActionTitle.text = getLabel(
            "DETAIL_CARD_DIGITAL_BUY_WITH",
            getString(R.string.dc_shopping_title)
        )
        binding.tvContainerAction.text =
            getLabel(
                "DETAIL_CARD_DIGITAL_BUY_WITH_DESCRIPTION",
                getString(R.string.dc_shopping_text)
            )
        binding.tvContainerCardCvvTitle.text =
            getLabel(
                "DETAIL_CARD_DIGITAL_CVV",
                getString(R.string.dc_cvv_title)
            )
        binding.tvContainerShowCvvAction.text =
            getLabel(
                "DETAIL_CARD_DIGITAL_CVV_VIEW",
                getString(R.string.dc_show_action)
            )
        binding.tvContainerCardExpirationTitle.text =
            getLabel(
                "DETAIL_CARD_DIGITAL_EXPIRES",
                getString(R.string.dc_expires_title)
            )
        binding.tvContainerCardNumberTitle.text =
            getLabel(
                "DETAIL_CARD_DIGITAL_NUMBER",
                getString(R.string.dc_card_number_title)
            )
        binding.tvContainerCopyAction.text =
            getLabel(
                "DETAIL_CARD_DIGITAL_COPY",
                getString(R.string.dc_copy_action)
            )
        binding.tvWarningCardBlockedTitle.text =
            getLabel(
                "DETAIL_CARD_DIGITAL_BLOCK_YOUR",
                getString(R.string.dc_digital_blocked_title)
            )
        binding.tvWarningCardBlocked.text =
            getLabel(
                "DETAIL_CARD_DIGITAL_LABEL_REPLACE",
                getString(R.string.dc_digital_locked)
            )
        binding.btCreateNewDigitalCard.text =
            getLabel(
                "DETAIL_CARD_DIGITAL_REGENERATE",
                getString(R.string.dc_digital_locked_action)
            )
        digitalCard = card
        // Publishes the card together with the physical card's id as a string, so the view model
        // has the pair that is currently displayed.
        viewModel.setDigitalCardLoaded(
            Pair(
                card,
                phisicalCard.cardDetails.id.toString()
            )
        )
        // Blocking categories under which the digital card can still be used
        val blockedCodes = listOf("0", "00", "2", "7")
        // The front image is requested on every render. This also replaces a back image left over
        // from a visible CVV.
        loadCardsImage(card.cardImageFront)
        // Worked example: blocking category "7", account "00" and status "83" make the condition
        // false, so the usable branch draws the off state. Blocking category "5", or account "01",
        // selects the blocked branch. When cardRegenerated is true, the blocked branch is never
        // taken.
        if (!cardRegenerated && (!blockedCodes.contains(card.cardBlockingCategory)
            || card.accountStatus != "00"
            || (card.cardStatus != "00"
                    && card.cardStatus != "83"))
        ) {
            binding.swDigitalCardStatus.setVisible(false)
            binding.tvDigitalCardStatus.setVisible(false)
            binding.tvContainerCardCvvInstructions.setVisible(false)
            binding.clLegendCardBlocked.setVisible(true)
            showUserNameOnCard(false)
            enableCvvViews(false)
            // The regenerate warning, with its button and tag, appears only for cards that can be
            // regenerated. Otherwise only the blocked legend shows.
            if (card.canBeRegenerated) {
                showWarningCardBlocked(true)
            }
        } else {
            binding.swDigitalCardStatus.setVisible(true)
            binding.tvDigitalCardStatus.setVisible(true)
            binding.clLegendCardBlocked.setVisible(false)
            showWarningCardBlocked(false)
            // The switched-off sub-branch keeps the switch visible but unchecked, and disables the
            // CVV views and the name on the card.
            if (card.cardStatus == "83") {
                binding.swDigitalCardStatus.isChecked = false
                binding.tvDigitalCardStatus.text =
                    getLabel(
                        "DETAIL_CARD_DIGITAL_OFF",
                        getString(R.string.dc_card_status_off)
                    )
                binding.tvDigitalCardInstruction.text =
                    getLabel("", getString(R.string.dc_card_status_instruction_to_on))
                binding.tvContainerCardCvvInstructions.setVisible(true)
                binding.llMessageCardOff.setVisible(true)
                showUserNameOnCard(false)
                enableCvvViews(false)
                // The two-cards warning is shown only when the physical card is also off.
                if (phisicalCard.cardIsOff) {
                    binding.cvWarning.setVisible(true)
                    binding.tvWarningTitle.text =
                        getLabel(
                            "DETAIL_CARD_DIGITAL_STATUS_OFF_BOTH_CARDS",
                            getString(R.string.dc_warning_digital_and_phisical_cards_are_off_title)
                        )
                    binding.tvWarning.text =
                        getLabel(
                            "DETAIL_CARD_DIGITAL_NEED_TURN_ON",
                            getString(R.string.dc_warning_digital_off)
                        )
                    tagPhisicalCardIsOff(
                        phisicalCard.cardDetails.productType ?: "",
                        phisicalCard.cardDetails.shortCardNumber ?: "",
                        isOff = false
                    )
                }

            } else {
                binding.llMessageCardOff.setVisible(false)
                binding.swDigitalCardStatus.isChecked = true
                binding.tvDigitalCardStatus.text =
                    getLabel("DETAIL_CARD_DIGITAL_ON", getString(R.string.dc_card_status_on))
                binding.tvDigitalCardInstruction.text =
                    getLabel(
                        "DETAIL_CARD_DIGITAL_SLIDE_TURN",
                        getString(R.string.dc_card_status_instruction_to_off)
                    )
                showUserNameOnCard(true)
                enableCvvViews(true)
                // The digital card is on but the physical card is off. Analytics are split by
                // isVirtual, and a null isVirtual is tagged as a physical card.
                if (phisicalCard.cardIsOff) {
                    val isPhisicalCardVirtual = phisicalCard.cardDetails.isVirtual
                    binding.cvWarning.setVisible(true)
                    binding.tvWarningTitle.text =
                        getLabel("", getString(R.string.dc_warning_phisical_off_title))
                    binding.tvWarning.text =
                        getLabel(
                            "DETAIL_CARD_DIGITAL_STILL_USE",
                            getString(R.string.dc_warning_phisical_off)
                        )
                    if (isPhisicalCardVirtual == true) {
                        tagVirtualCardIsOff(
                            phisicalCard.cardDetails.productType ?: "",
                            phisicalCard.cardDetails.shortCardNumber ?: "",
                            isOff = true
                        )
                    } else {
                        tagPhisicalCardIsOff(
                            phisicalCard.cardDetails.productType ?: "",
                            phisicalCard.cardDetails.shortCardNumber ?: "",
                            true
                        )
                    }
                }
            }
        }
        binding.tvContainerCardNumber.text = card.cardNumber.formatToCardNumber()
        binding.tvContainerCardExpiration.text = card.expirationDate
        // newlyGeneratedCard is a one-shot flag on the AppContext singleton. It is cleared right
        // after the alert and tag, so later re-renders from loadData do not repeat them.
        if (AppContext.getInstance().newlyGeneratedCard) {
            showCustomTypeAlert(
                AdvertisementView.Type.DONE_LEFT,
                getLabel(
                    "DETAIL_CARD_DIGITAL_GENERATE_SUCCESS",
                    getString(R.string.msg_dcard_genetared_successful)
                )
            )
            AppContext.getInstance().newlyGeneratedCard = false
            tagCreatedDigitalCard(
                phisicalCard.cardDetails.productType ?: "",
                phisicalCard.cardDetails.shortCardNumber ?: ""
            )
        }
        // This flag is not cleared here, so while the card's isReissued stays true, the alert and
        // tag fire again on every loadData call, including after a turn-on or turn-off.
        if (card.isReissued == true) {
            showCustomTypeAlert(
                AdvertisementView.Type.DONE_LEFT,
                getLabel("", getString(R.string.dc_reissued_msg))
            )
            tagIsReissued(
                phisicalCard.cardDetails.productType ?: "",
                phisicalCard.cardDetails.shortCardNumber ?: ""
            )
        }
    }

    /**
     * Shows the customer name in one of two layouts, chosen by product type without regard to
     * case. For example, "l01" or "L02" uses the Liv container. A null product type becomes the
     * string "null" through toString and uses the Sub container.
     */
    private fun showUserNameOnCard(push: Boolean) {
        if (push) {
            val productType = phisicalCard.cardDetails.productType.toString()
            if (productType.equals("L01", true) || productType.equals("L02", true)) {
                binding.clCardUserNameLiv.setVisible(true)
                binding.tvDigitalCardNameLiv.text = AppContext.getInstance().customerName ?: ""
                binding.clCardUserNameSub.setVisible(false)
            } else {
                binding.clCardUserNameSub.setVisible(true)
                binding.tvDigitalCardNameSub.text = AppContext.getInstance().customerName ?: ""
                binding.clCardUserNameLiv.setVisible(false)
            }
        } else {
            binding.clCardUserNameLiv.setVisible(false)
            binding.clCardUserNameSub.setVisible(false)
        }
    }

    /**
     * Wires the switch, the regenerate button, the copy action and the show-CVV action. Every
     * handler reads phisicalCard or digitalCard, so this method must run only after phisicalCard
     * is set, and the clicks need a loaded card.
     */
    private fun loadListeners() {
        binding.swDigitalCardStatus.setOnClickListener {
            // By the time the click listener runs, the switch has already toggled. An unchecked
            // state therefore means the user slid it to off.
            if (!binding.swDigitalCardStatus.isChecked) {
                activity?.supportFragmentManager?.let {
                    // The switch is turned back on while the turn-off modal is shown. It changes
                    // only when loadData re-renders from a new state.
                    binding.swDigitalCardStatus.isChecked = true
                    DigitalCardTurnOffModalFragment(
                        phisicalCard.cardDetails.productType.toString()
                    )
                        .show(it, DigitalCardTurnOffModalFragment::class.java.name)
                }
            } else {
                // This is a turn-on request. The switch keeps its new checked state. On success
                // loadData redraws the screen, and on failure handlerError closes it.
                viewModel.executeAction(
                    DigitalCardActions.TurnOnOffDigitalCard(
                        digitalCard.id.toString(),
                        "03"
                    )
                )
            }
        }
        // The regenerate tag fires on every click, before the modal opens, whether or not the user
        // goes ahead.
        binding.btCreateNewDigitalCard.setOnClickListener {
            tagRegenerateBlockedCard(
                phisicalCard.cardDetails.productType ?: "",
                phisicalCard.cardDetails.shortCardNumber ?: ""
            )
            activity?.supportFragmentManager?.let { fragmentManager ->
                DigitalCardRegenerateModalFragment()
                    .show(fragmentManager, DigitalCardRegenerateModalFragment::class.java.name)
            }
        }
        // Each click copies the number, shows the done text, green colour and check icon, and
        // posts copyRunnable 2500 ms later. Repeated clicks queue several callbacks, and
        // removeCallbacks clears all of them.
        binding.tvContainerCopyAction.setOnClickListener { actionText ->
            copyToClipboard()
            (actionText as TextView).run {
                text = CreditUtilities.securelyGetString(R.string.dc_copy_action_done)
                setTextColor(AppContext.getInstance().context.let { ctx ->
                    ContextCompat.getColor(
                        ctx,
                        R.color.green_title_mesa_scanner
                    )
                })
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle, 0, 0, 0)
                this@DigitalCardFragment.handler.postDelayed(copyRunnable, 2500L)
            }
        }

        binding.tvContainerShowCvvAction.setOnClickListener {
            // A null result from getEnrolledMask throws NullPointerException at the !! below,
            // during the click, before any request is sent.
            val encryptedCardNumber = mEzio.storageHandler.getEnrolledMask(
                digitalCard.encryptedCardNumber, userId
            )
            tagGenerateCVV(
                phisicalCard.cardDetails.productType ?: "",
                phisicalCard.cardDetails.shortCardNumber ?: ""
            )
            // On success, the response comes back as OnEnrollDigitalCard and reaches showCvv,
            // which starts the countdown.
            viewModel.executeAction(
                DigitalCardActions.EnrollDigitalCard(
                    digitalCard,
                    mEzio,
                    encryptedCardNumber!!,
                    phisicalCard,
                    userId
                )
            )
        }
    }

    /**
     * Nothing is loaded when the fragment has no activity. A failed load falls back to the
     * img_empty_plp drawable.
     */
    private fun loadCardsImage(image: String?) {
        activity?.let { act ->
            Glide.with(act)
                .load(image)
                .error(R.drawable.img_empty_plp)
                .listener(
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Both callbacks show the logo view and hide slDetailCardLogo. They
                            // return false, so Glide still places the loaded or error drawable
                            // into the target itself.
                            binding.ivDetailCardLogo.visibility = View.VISIBLE
                            binding.slDetailCardLogo.setVisible(false)
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {

                            binding.ivDetailCardLogo.visibility = View.VISIBLE
                            binding.slDetailCardLogo.setVisible(false)
                            return false
                        }

                    }
                ).into(binding.ivDetailCardLogo)
        }
    }

    /**
     * In the disabled state, all four CVV views use gray18 and the show action stops taking
     * clicks. In the enabled state, each view gets its own colour.
     */
    private fun enableCvvViews(enable: Boolean) {
        binding.tvContainerShowCvvAction.isEnabled = enable
        binding.tvContainerShowCvvAction.setTextColor(
            if (enable) ContextCompat.getColor(
                requireContext(),
                R.color.moradoZaltavan
            ) else ContextCompat.getColor(
                requireContext(),
                R.color.gray18
            )
        )
        binding.tvContainerCardCvvTitle.setTextColor(
            if (enable) ContextCompat.getColor(
                requireContext(),
                R.color.gray1
            ) else ContextCompat.getColor(
                requireContext(),
                R.color.gray18
            )
        )
        binding.tvContainerCardCvv.setTextColor(
            if (enable) ContextCompat.getColor(
                requireContext(),
                R.color.black
            ) else ContextCompat.getColor(
                requireContext(),
                R.color.gray18
            )
        )
        binding.tvContainerCardCvvInstructions.setTextColor(
            if (enable) ContextCompat.getColor(
                requireContext(),
                R.color.orange_ec9e00
            ) else ContextCompat.getColor(
                requireContext(),
                R.color.gray18
            )
        )
    }

    /**
     * ready=true shows the CVV, the countdown and the card back. ready=false cancels and clears
     * the timer, masks the CVV and goes back to the front. isDefaultValues=true changes only the
     * texts and visibility and leaves the card image alone.
     */
    internal fun showCounterViews(
        ready: Boolean,
        cvv: String? = null,
        isDefaultValues: Boolean = false
    ) {
        if (!ready) {
            timer?.cancel()
            timer = null
        }
        // For example, while the CVV is visible the back image is used, and when the countdown
        // ends the front image is used again.
        val cardImage = if (!ready) digitalCard.cardImageFront else digitalCard.cardImageBack
        binding.llCountDown.setVisible(ready)
        binding.tvContainerCardCvvInstructions.text = if (ready) {
            getLabel(
                "DETAIL_CARD_DIGITAL_TIME_VALIDATE",
                getString(R.string.dc_cvv_instructions_on_cvv_visible)
            )
        } else {
            getLabel(
                "DETAIL_CARD_DIGITAL_VIEW_TO_GENERATE",
                getString(R.string.dc_cvv_instructions_on_cvv_invisible)
            )
        }
        // When ready is true and no cvv is passed, the default null leaves the CVV text empty.
        binding.tvContainerCardCvv.text = if (!ready) getString(R.string.dc_cvv_hide) else cvv

        binding.tvContainerShowCvvAction.setVisible(!ready)
        // The name is shown only while the CVV is hidden and the card is not in the "83" off
        // status. The back image has no name.
        showUserNameOnCard(
            !ready
                    && digitalCard.cardStatus != "83"
        )
        binding.clMaskCvv.setVisible(ready)

        if (!isDefaultValues) {
            // With no image URL, bundled front and back drawables are used instead of a Glide
            // request.
            if (cardImage.isNullOrEmpty()) {
                binding.ivDetailCardLogo.setImageDrawable(
                    if (ready) ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_dilisa_back
                    ) else ContextCompat.getDrawable(requireContext(), R.drawable.ic_dilisa)
                )
            } else {
                loadCardsImage(cardImage)
            }
        }
    }

    /**
     * The blocked-card tag fires every time the warning is shown, which means once per loadData on
     * a blocked card that can be regenerated.
     */
    private fun showWarningCardBlocked(push: Boolean) {
        binding.clCardBlocked.setVisible(push)
        binding.vContainerBlockedCardDivider.setVisible(push)
        binding.clLegendCardBlocked.setVisible(push)
        if (push) {
            tagDigitalCardIsBlocked(
                phisicalCard.cardDetails.productType ?: "",
                phisicalCard.cardDetails.shortCardNumber ?: ""
            )
        }
    }

    private fun showProgressBar(push: Boolean) {
        (activity as DigitalCardActivity).showProgressBar(push)
    }

    /**
     * Shows an error alert whose dismissal closes the host activity. Any failure routed here
     * therefore ends the digital card screen.
     */
    private fun handlerError(msg: String) {
        showAlertWithListener(
            AdvertisementView.Type.ERROR_LEFT,
            msg, neutralClick = {
                activity?.finish()
            }
        )
    }

    /**
     * Copies the number as shown in the view, formatted by formatToCardNumber, and not the raw
     * card.cardNumber. The clip label is "text".
     */
    private fun copyToClipboard() {
        val text = binding.tvContainerCardNumber.text
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Shows the CVV and resumes or starts the validity countdown. The start time is stored per
     * encrypted card number, so a new request within the window continues the existing countdown
     * instead of restarting it.
     */
    private fun showCvv(cvv: String) {
        showCounterViews(true, cvv)
        // Any failure, either reading the property or parsing it with toLong, falls back to 0,
        // which starts a fresh window below.
        val lastTimeCVVGenerated = try {
            val cardLastCvvGenerated = dataUtils.readProperty(
                "last.card.cvv.generated_${digitalCard.encryptedCardNumber}"
            )
            // The stored card value must equal the same encrypted number that appears in the key.
            // If it does not, the stored time is ignored.
            if (cardLastCvvGenerated == digitalCard.encryptedCardNumber) {
                dataUtils.readProperty("last.time.cvv.generated_${digitalCard.encryptedCardNumber}")?.toLong()
                    ?: 0L
            } else 0L

        } catch (_: Exception) {
            0L
        }
        // A generated CVV stays valid for 301 seconds; reuse the remaining time if still valid
        var cvvValidityTime = 301 * 1000L
        val currentTime = System.currentTimeMillis()
        // Worked example: stored at 1,000,000 ms and now 1,100,000 ms gives 100,000 ms elapsed,
        // leaving 301,000 − 100,000 = 201,000 ms, so the countdown starts at 03:21. Outside the
        // window, the current time is stored and the full 301,000 ms is used.
        if (lastTimeCVVGenerated != 0L && ((currentTime - lastTimeCVVGenerated) <= cvvValidityTime)) {
            cvvValidityTime -= (currentTime - lastTimeCVVGenerated)
        } else {
            dataUtils.writeProperty(
                "last.card.cvv.generated_${digitalCard.encryptedCardNumber}",
                digitalCard.encryptedCardNumber
            )
            dataUtils.writeProperty(
                "last.time.cvv.generated_${digitalCard.encryptedCardNumber}",
                System.currentTimeMillis().toString()
            )
        }
        // The previous countdown is cancelled so that two timers never write to the same views.
        timer?.cancel()
        timer = object : CountDownTimer(cvvValidityTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                // The remaining seconds are shown as minutes and seconds. For example, 201 s is
                // shown as "03:21". The CVV text is rewritten on every tick.
                binding.tvCountDownTimer.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
                binding.tvContainerCardCvv.text = cvv
            }

            override fun onFinish() {
                // When the countdown ends, the CVV is masked again and the front image comes back,
                // this time with the image swap.
                showCounterViews(false)
            }
        }
        timer?.start()
    }

    /**
     * The countdown is cancelled only on detach. Pausing leaves it running.
     */
    override fun onDetach() {
        super.onDetach()
        timer?.cancel()
    }

    override fun onPause() {
        // Removes any pending copy reset so that it does not run while the fragment is paused or
        // after it is destroyed.
        handler.removeCallbacks(copyRunnable)
        super.onPause()
    }

    override fun onDestroy() {
        handler.removeCallbacks(copyRunnable)
        super.onDestroy()
    }

    /**
     * Returns the value of the first cached label whose key matches, or defaultValue when none
     * matches.
     */
    private fun getLabel(key: String, defaultValue: String) =
        localLabelsList.find { it.key == key }?.value
            ?: defaultValue
}
