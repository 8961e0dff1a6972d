/*
 * Runs a card-entry form whose preview card mirrors the typed number, expiry and CVV and flips
 * between its front and back faces. Once eight digits are typed and the CVV field is hidden, the
 * first eight are sent as a bin lookup to the activity-scoped view model. The observed result
 * decides which fields appear: expiry and CVV, CVV only, or an invalid-card alert. Submitting
 * validates the fields, sends the card and locks the inputs for a second. The observed result then
 * finishes, shows an error, or opens an OTP screen whose callback completes or resubmits. Labels
 * and, behind a stored preference, the user's state are fetched when the view starts.
 */
package mx.com.zaltavan.shoppingapp.creditv2.addCard

import android.Manifest
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanvotro.instrument.LanvoTro
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.mitedor.shoppingapp.creditv2.commons.CreditLocationManager
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.addCard.GetBinsData
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.otp.OtpValidationFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditAddCardBinding
import mx.com.zaltavan.shoppingapp.utils.UiUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The TabStacker hooks only hand back the current view for reuse, and the OTP callback receives
 * the verification result from the screen opened in rucFlow.
 */
class AddCardFragment : BaseFragment(),
    TabStacker.TabStackInterface, OtpValidationFragment.OtpValidationCallback {

    /**
     * Scoped to the host activity, so the view model and its LiveData outlive this fragment's
     * view; onDestroyView detaches observers from it for that reason.
     */
    internal val viewModel: AddCardViewModel by activityViewModel()
    private lateinit var binding: FragmentCreditAddCardBinding
    /**
     * True while the back face of the preview is shown. rotate toggles it, and the focus listeners
     * read it: number and expiry focus flip to the front, CVV focus flips to the back.
     */
    private var mIsBackVisible = false
    /**
     * The four animator sets are inflated again on every rotate call, and only the latest ones are
     * kept in these fields.
     */
    private var mSetRightOut: AnimatorSet? = null
    private var mSetLeftOut: AnimatorSet? = null
    private var mSetRightCardIn: AnimatorSet? = null
    private var mSetLeftCardIn: AnimatorSet? = null
    /**
     * Holds the last formatted card number, written by the second number watcher before it
     * reformats. The first watcher reads it on deletions, which need text that earlier typing has
     * already formatted.
     */
    private lateinit var lastString: String
    /**
     * Cursor offset worked out in the first number watcher's onTextChanged. It is applied by the
     * second watcher after reformatting, clamped to the new length.
     */
    private var selectPosition: Int = 0
    private val cacheManager: CreditCacheManager by inject()
    /**
     * Read from the cache only on first use; only the success alert text in onSucccessAddCard
     * draws on it.
     */
    private val localLandingLabelsList: List<LabelCredit2DTO> by lazy {
        cacheManager.getLocalLabelByPrefix("LANDING")
    }
    /**
     * Starts empty, so every label lookup returns an empty string and callers use their fallback
     * text until labelsSuccess replaces the list.
     */
    private var localAddCardLabelsList: List<LabelCredit2DTO> = mutableListOf()
    /**
     * Separator handed to addSpaceByCredit, and also used as a regular expression to strip
     * separators when checking a deletion.
     */
    private var item = " "
    /**
     * Product type from the bin lookup in upper case, or "notValid" when it cannot be read. It
     * picks field layout, preview images and text colour, and is passed to analytics and the OTP
     * screen.
     */
    private var cardType = ""
    /**
     * Assigned in rucFlow before the OTP screen opens, and read in onSuccessOtpValidation to send
     * SimpleAddCard.
     */
    private lateinit var localEncryptedCardNumberCardValidator: String
    private var rucFlowTag = ""
    private var cardTypeTag = ""
    private var holderTypeTag = ""
    /**
     * Falls back to an empty list when the cache has no switches data, in which case switchesOn
     * reports every key as on.
     */
    private val switchesList by lazy {
        cacheManager.getSwitchesFunctionalities().data?.switches ?: mutableListOf()
    }
    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * which the result API requires. Fine location is checked first and coarse second; when
     * neither is granted nothing is requested. In each listener, "Ciudad de México" is passed on
     * as "CDMX" and any other state name is passed as is.
     */
    private val locationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permission ->
        if (permission.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
            CreditLocationManager.getInstance(ShoppingAppApplication.appContext!!)
                ?.requestLocation(object : CreditLocationManager.CreditLocationListener {
                    override fun onSuccessGetState(state: String?) {
                        if (state == "Ciudad de México")
                            viewModel.saveLocationWhenGet(UiUtils.geocodeStateMatch("CDMX"))
                        else
                            viewModel.saveLocationWhenGet(UiUtils.geocodeStateMatch(state.toString()))
                    }
                })
        } else if (permission.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
            CreditLocationManager.getInstance(ShoppingAppApplication.appContext!!)
                ?.requestLocation(object : CreditLocationManager.CreditLocationListener {
                    override fun onSuccessGetState(state: String?) {
                        if (state == "Ciudad de México")
                            viewModel.saveLocationWhenGet(UiUtils.geocodeStateMatch("CDMX"))
                        else
                            viewModel.saveLocationWhenGet(UiUtils.geocodeStateMatch(state.toString()))
                    }
                })
        }
    }

    /**
     * Each text uses its label when non-empty and otherwise a string resource. Both labelsSuccess
     * and showOfflineLabels call this, so it runs whichever way the labels request ends. The
     * header image URL comes from a stored property, and a failed load shows the offline pattern
     * drawable.
     */
    fun loadValues() {
        binding.tvAddCardTitle.text =
            getAddCardLabelValueByKey("ADD_CARD_FORM_TITLE").takeIf { it.isNotEmpty() } ?: getString(R.string.text_add_card_credit2)
        binding.tvBenefitsAddCardTitle.text =
            getAddCardLabelValueByKey("ADD_CARD_INFO_TITLE").takeIf { it.isNotEmpty() } ?: getString(R.string.text_benefits_add_card_title)
        Glide.with(binding.ivCreditHeaderDetailCard.context)
            .load(Uri.parse(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Credit2DetailHeaderImage) ?: ""))
            .error(R.drawable.offline_pattern_background_credit_v2).into(binding.ivCreditHeaderDetailCard)
    }

    /**
     * Called from onCreateView before the view is returned, so every listener exists before any
     * text is entered. The three taps below only close the keyboard and drop focus from all inputs
     * and their layouts.
     */
    private fun setListeners() {
        binding.addCardBack.setOnClickListener {
            hideKeyboard()
            with(binding) {
                edtAddCardNumber.clearFocus()
                edtAddCardExpireDate.clearFocus()
                edtAddCardCvv.clearFocus()
                tilCardNumber.clearFocus()
                tilCardCvv.clearFocus()
                tilCardExpireDate.clearFocus()
            }
        }
        binding.addCardFront.setOnClickListener {
            hideKeyboard()
            with(binding) {
                edtAddCardNumber.clearFocus()
                edtAddCardExpireDate.clearFocus()
                edtAddCardCvv.clearFocus()
                tilCardNumber.clearFocus()
                tilCardCvv.clearFocus()
                tilCardExpireDate.clearFocus()
            }
        }
        binding.tvBenefitsAddCardDescription.setOnClickListener {
            hideKeyboard()
            with(binding) {
                edtAddCardNumber.clearFocus()
                edtAddCardExpireDate.clearFocus()
                edtAddCardCvv.clearFocus()
                tilCardNumber.clearFocus()
                tilCardCvv.clearFocus()
                tilCardExpireDate.clearFocus()
            }
        }
        // Typing the number needs the front face, so focusing it while the back is shown flips the
        // card.
        binding.edtAddCardNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && mIsBackVisible)
                rotate()
        }
        // The first number watcher only works out selectPosition. Because all onTextChanged calls
        // run before any afterTextChanged call, its value is ready when the second watcher
        // reformats.
        binding.edtAddCardNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only an empty field passes this test. It resets the preview and disables the
                // button.
                if (s.toString().length < 8 && s.toString().isEmpty()){
                    loadCardEmpty()
                    binding.btnAddCardCredit2.isEnabled = false
                    binding.btnAddCardCredit2.setBackgroundColor(
                        AppContext.getInstance().context.resources.getColor(R.color.btn_disabled_new, null)
                    )
                }
                // A multi-character change at offset 0 while the cursor sits at 0 returns early
                // and leaves selectPosition as it was.
                if (start == 0 && count > 1) {
                    if (binding.edtAddCardNumber.selectionStart == 0) return
                }
                val card: String = binding.edtAddCardNumber.text.toString()

                // The loop below trims characters with code 32 or less from both ends. i moves
                // past the leading ones, then crop switches to false and last moves back over the
                // trailing ones. Example: "  1234 " ends with i=2 and last=5, giving "1234".
                // All-blank text ends with i past last, giving an empty string.
                var last = card.length - 1

                // Trims leading and trailing whitespace/control characters
                var check = false; var crop = true
                var i = 0
                while (i <= last && i >= 0) {
                    // This local start shadows the parameter only inside the loop; after the loop,
                    // start is again the offset of the text change.
                    val start = if (crop) i else last
                    val startToCut = card[start].code <= 32
                    if (!check) {
                        if (startToCut) {
                            i++
                        } else {
                            check = true
                            crop = false
                        }
                    } else {
                        if (startToCut) {
                            if (crop) i++ else last--
                        } else {
                            break
                        }
                    }
                }

                card.subSequence(i, last + 1).toString().let { card ->
                    if (!TextUtils.isEmpty(card)) {
                        // Deletion branch. If the trimmed text equals the previous formatted text
                        // with separators removed, the digit before the deleted position is
                        // removed from the formatted text instead. Example: lastString "1234
                        // 5678", and deleting the space at 4 leaves "12345678". That matches, so
                        // index 3 is dropped to give "123 5678", with the cursor at 3.
                        if (before > 0 && count == 0) {
                            selectPosition = start
                            val previousText = lastString
                            if (!TextUtils.isEmpty(previousText) && card == previousText.replace(Regex(item), "")) {
                                val stringBuilder = StringBuilder(lastString)
                                stringBuilder.deleteCharAt(start - 1)
                                val shortenedText = stringBuilder.toString()
                                selectPosition = start - 1
                                binding.edtAddCardNumber.setText(shortenedText)
                            }
                        } else {
                            // Insertion branch: the cursor goes after the inserted text, plus one
                            // when that lands on a multiple of 5, to step past the separator.
                            // Example: typing a fifth digit at 4 gives 4+1=5, which becomes 6, the
                            // end of "1234 5".
                            val startCount = start + count
                            selectPosition = if (startCount % 5 == 0) {
                                startCount + 1
                            } else {
                                startCount
                            }
                        }
                    }
                }
            }
        })
        // The second watcher updates the button, mirrors the number onto the preview, reformats
        // the field, and triggers the bin lookup.
        binding.edtAddCardNumber.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val cardNumber = binding.edtAddCardNumber.text.toString()
                    // The button is enabled only with exactly 16 digits and a 3-character CVV, and
                    // also a 5-character expiry when the expiry field is shown.
                    if (binding.edtAddCardNumber.text.toString()
                            .replace(" ", "").length !=16 || binding.edtAddCardCvv.text.toString().length !=3) {
                        with(binding.btnAddCardCredit2) {
                            isEnabled = false
                            setBackgroundColor(AppContext.getInstance().context.resources.getColor(R.color.btn_disabled_new, null))
                        }
                    } else {
                        if (binding.tilCardExpireDate.isVisible) {
                            with(binding.btnAddCardCredit2) {
                                isEnabled = (binding.edtAddCardExpireDate.text.toString().length == 5)
                                setBackgroundColor(
                                    if (this.isEnabled) AppContext.getInstance().context.resources.getColor(R.color.colorPrimary, null)
                                    else AppContext.getInstance().context.resources.getColor(R.color.btn_disabled_new, null)
                                )
                            }
                        } else {
                            with(binding.btnAddCardCredit2) {
                                isEnabled = true
                                setBackgroundColor(AppContext.getInstance().context.resources.getColor(R.color.colorPrimary, null))
                            }
                        }
                    }
                    binding.tvCardNumberImage.text = if (cardNumber.isNotEmpty()) { CreditUtilities.formatCardNumber(cardNumber) } else ""
                    if (!TextUtils.isEmpty(cardNumber)) {
                        // lastString is stored before setText, because setText re-enters both
                        // watchers with the formatted text, and the first one reads it.
                        val formattedNumber = CreditUtilities.addSpaceByCredit(cardNumber, item)
                        lastString = formattedNumber
                        if (formattedNumber != cardNumber) {
                            binding.edtAddCardNumber.setText(formattedNumber)
                            // The cursor is clamped to the formatted length, and any exception
                            // from setSelection is ignored.
                            try {
                                binding.edtAddCardNumber.setSelection(if (selectPosition > formattedNumber.length) formattedNumber.length else selectPosition)
                            } catch (e: Exception) {

                            }
                        }
                        // The digits are read again after a possible setText. Fewer than 8 resets
                        // the preview. With 8 or more, a lookup of the first 8 is sent only while
                        // the CVV field is hidden. Once a valid bin shows the CVV, later
                        // keystrokes send no further lookups until the count drops below 8 and
                        // loadCardEmpty hides it again.
                        val cardDigits = binding.edtAddCardNumber.text.toString().replace(" ", "")
                        if (cardDigits.length < 8) {
                            loadCardEmpty()
                        } else if (cardDigits.length > 7) {
                            if (!binding.tilCardCvv.isVisible){
                                viewModel.executeAction(AddCardContract.AddCardActions.GetBin(cardDigits.substring(0,8)))
                            }
                        }
                    }
                }
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            }
        )
        // Like the number field, expiry entry needs the front face.
        binding.edtAddCardExpireDate.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && mIsBackVisible) rotate()
        }
        // The first expiry watcher appends a slash when a character is inserted at index 1 with
        // nothing removed, so typing "1" then "2" gives "12/". Any change starting before index 5
        // disables the button; the second watcher re-enables it at full length.
        binding.edtAddCardExpireDate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (start == 1 && before == 0) {
                    binding.edtAddCardExpireDate.append("/")
                }
                if (start < 5) {
                    with(binding.btnAddCardCredit2) {
                        isEnabled = false
                        setBackgroundColor(AppContext.getInstance().context.resources.getColor(R.color.btn_disabled_new, null))
                    }
                }
            }
        })
        // The second expiry watcher copies the field to the preview. At 5 characters it checks the
        // date and the button; at 3 characters it restores a missing slash.
        binding.edtAddCardExpireDate.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    binding.tvCardExpireDateImage.text = binding.edtAddCardExpireDate.text
                    when {
                        // validateDate only sets or clears the field error here; the button state
                        // depends on length alone, and isValidCard runs the date check again on
                        // submit.
                        binding.edtAddCardExpireDate.text?.toString()?.length == 5 -> {
                            hideKeyboard()
                            validateDate(binding.edtAddCardExpireDate.text.toString())
                            if (binding.edtAddCardNumber.text.toString().replace(" ", "").length !=16 || binding.edtAddCardCvv.text.toString().length !=3) {
                                with(binding.btnAddCardCredit2) {
                                    isEnabled = false
                                    setBackgroundColor(
                                        AppContext.getInstance().context.resources.getColor(
                                            R.color.btn_disabled_new,
                                            null
                                        )
                                    )
                                }
                            } else {
                                with(binding.btnAddCardCredit2) {
                                    isEnabled = (binding.edtAddCardExpireDate.text.toString().length == 5)
                                    setBackgroundColor(
                                        if (this.isEnabled) AppContext.getInstance().context.resources.getColor(R.color.colorPrimary, null)
                                        else AppContext.getInstance().context.resources.getColor(R.color.btn_disabled_new, null)
                                    )
                                }
                            }
                        }
                        // Example: "12/" with the slash deleted leaves "12", and typing "3" gives
                        // "123" with no append, since it starts at 2. It is rewritten as "12/3",
                        // with the cursor at 4.
                        binding.edtAddCardExpireDate.text?.toString()?.length == 3 -> {
                            if (binding.edtAddCardExpireDate.text.toString().substring(binding.edtAddCardExpireDate.text.toString().length - 1) != "/") {
                                val expMonth = binding.edtAddCardExpireDate.text.toString().substring(0, 2)
                                val expLastNumber = binding.edtAddCardExpireDate.text.toString().substring(binding.edtAddCardExpireDate.text.toString().length - 1)
                                binding.edtAddCardExpireDate.setText("$expMonth/$expLastNumber")
                                binding.edtAddCardExpireDate.setSelection(4)
                            }
                        }
                    }
                }
            }
        )
        // Focusing the CVV while the front is shown flips the card to the back, where the masked
        // CVV is drawn.
        binding.edtAddCardCvv.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !mIsBackVisible) {
                rotate()
            }
        }
        binding.edtAddCardCvv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            // Only a length of exactly 3 can enable the button, and then only with 16 digits and,
            // if shown, a 5-character expiry. Any other length disables it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.toString()?.length == 3) {
                    hideKeyboard()
                    if (binding.edtAddCardNumber.text.toString().replace(" ", "").length !=16) {
                        with(binding.btnAddCardCredit2) {
                            isEnabled = false
                            setBackgroundColor(
                                AppContext.getInstance().context.resources.getColor(
                                    R.color.btn_disabled_new,
                                    null
                                )
                            )
                        }
                    } else {
                        if (binding.tilCardExpireDate.isVisible) {
                            with(binding.btnAddCardCredit2) {
                                isEnabled = (binding.edtAddCardExpireDate.text.toString().length == 5)
                                setBackgroundColor(
                                    if (this.isEnabled) AppContext.getInstance().context.resources.getColor(
                                        R.color.colorPrimary,
                                        null
                                    )
                                    else AppContext.getInstance().context.resources.getColor(
                                        R.color.btn_disabled_new,
                                        null
                                    )
                                )
                            }
                        } else {
                            with(binding.btnAddCardCredit2) {
                                isEnabled = true
                                setBackgroundColor(AppContext.getInstance().context.resources.getColor(R.color.colorPrimary, null))
                            }
                        }
                    }
                } else {
                    with(binding.btnAddCardCredit2) {
                        isEnabled = false
                        setBackgroundColor(AppContext.getInstance().context.resources.getColor(R.color.btn_disabled_new, null))
                    }
                }
                // The back face shows the CVV through maskCvv on every change, including an empty
                // one.
                binding.tvCvvNumberImageBack.text = CreditUtilities.maskCvv(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The analytics event and submission happen only after isValidCard passes, which may set
        // field errors instead.
        binding.btnAddCardCredit2.setOnClickListener {
            if (isValidCard()) {
                AddCardAnalytics.logAddCard(cardType)
                continueAfterLocation()
            }
        }
    }
    /**
     * The button and inputs are locked and the values sent without separators, so "1234 5678 …"
     * becomes 16 digits and "08/27" becomes "0827". The lock is lifted by a 1000 ms timer, not by
     * the response.
     */
    private fun continueAfterLocation() {
        with(binding.btnAddCardCredit2) {
            isEnabled = false
            setBackgroundColor(AppContext.getInstance().context.resources.getColor(R.color.btn_disabled_new, null))
        }
        binding.edtAddCardNumber.isEnabled = false
        binding.edtAddCardCvv.isEnabled = false
        binding.edtAddCardExpireDate.isEnabled = false
        val cardNumber = binding.edtAddCardNumber.text.toString().replace(" ", "")
        val cvc = binding.edtAddCardCvv.text.toString()
        val expireDate = binding.edtAddCardExpireDate.text.toString().replace("/", "")
        viewModel.executeAction(AddCardContract.AddCardActions.AddCard(cardNumber, cvc, expireDate))
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
            with(binding.btnAddCardCredit2) {
                isEnabled = true
                setBackgroundColor(AppContext.getInstance().context.resources.getColor(R.color.colorPrimary, null))
            }
            binding.edtAddCardNumber.isEnabled = true
            binding.edtAddCardCvv.isEnabled = true
            binding.edtAddCardExpireDate.isEnabled = true
        },1000)
    }
    /**
     * Listeners are attached here, before the view is returned. The pan mode makes the keyboard
     * pan the window instead of resizing it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditAddCardBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        setListeners()
        activity?.let {
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // withStarted runs the block once the view lifecycle is at least STARTED, so the observers
        // are attached before the labels request they handle is sent.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.withStarted {
                loadObservers()
                viewModel.executeAction(AddCardContract.AddCardActions.GetLabels)
            }
        }
        // Location is gathered only when the "SWITCH_SR" preference is true. With permission
        // already granted the state is requested at once; otherwise the permission launcher asks,
        // and its callback makes the request.
        if (AppContext.getInstance().context.getSharedPreferences("prefsCredit", Activity.MODE_PRIVATE).getBoolean("SWITCH_SR", false)) {
            val creditLocationManager = CreditLocationManager.getInstance(ShoppingAppApplication.appContext!!)
            if (creditLocationManager != null && creditLocationManager.isLocationPermissionGranted) {
                CreditLocationManager.getInstance(ShoppingAppApplication.appContext!!)?.requestLocation(object : CreditLocationManager.CreditLocationListener {
                    override fun onSuccessGetState(state: String?) {
                        if (state == "Ciudad de México")
                            viewModel.saveLocationWhenGet(UiUtils.geocodeStateMatch("CDMX"))
                        else
                            viewModel.saveLocationWhenGet(UiUtils.geocodeStateMatch(state.toString()))

                    }
                })
            } else {
                locationPermissionRequest.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }
    }

    /**
     * Maps each state from the shared view model to UI work. States not listed are ignored.
     */
    internal fun loadObservers() {
        viewModel.addCard.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AddCardContract.AddCardStates.Loading -> showProgressDialog("")
                is AddCardContract.AddCardStates.OnErrorGetBin -> {
                    var error = getAddCardLabelValueByKey("ADD_CARD_BINES_ERROR_MSG_1")
                    // An empty label falls back to the fixed Spanish message.
                    error = error.takeIf { it.isNotEmpty() } ?: "Ocurrió un problema. Verifica los datos de tu tarjeta y vuelve a intentarlo."
                    AddCardAnalytics.logAddCardError("", "Acme", "", true)
                    showErrorAlertNotification(error)
                }
                is AddCardContract.AddCardStates.OnErrorAddCard -> {
                    // An error whose text contains "otp" is routed to the OTP screen instead of
                    // being shown as an error.
                    if (state.result.contains("otp")) {
                        rucFlow()
                    } else
                        onErrorAddCard(state.result)
                }
                is AddCardContract.AddCardStates.OnAddCard -> {
                    onSucccessAddCard()
                }
                is AddCardContract.AddCardStates.OnGetLabels -> {
                    // Only a success with a non-null label list replaces the labels; any other
                    // outcome keeps the current list, and loadValues runs either way.
                    when (state.result) {
                        is Result.Success ->
                            state.result.data.labels?.data?.labels?.let {
                                labelsSuccess(it)
                            } ?: showOfflineLabels()
                        else -> showOfflineLabels()
                    }
                }
                is AddCardContract.AddCardStates.OnGetBin -> {
                    val binResponse = (state.result as Result.Success<GetBinsData>).data.resultData
                    // An empty bins list makes get(0) throw, which is caught as "notValid". A null
                    // chain yields the text "null", so it becomes "NULL" and also falls to the
                    // invalid branch below.
                    val cardTypeBinInformation = try {
                        binResponse?.data?.binsInternal?.get(0)?.productType.toString().uppercase()
                    } catch (e: Exception) {
                        "notValid"
                    }
                    cardType = cardTypeBinInformation
                    // The first group shows CVV and expiry, the second shows CVV only, and any
                    // other type raises the invalid-card alert. loadCardView runs after each
                    // choice.
                    when (cardType.uppercase()) {
                        "K01",
                        "L01",
                        "L02",
                        "L03",
                        "L10" -> setupDefaultConfigurationCard()
                        "K02",
                        "K03",
                        "K04",
                        "L04",
                        "L05",
                        "L06",
                        "L08",
                        "L09" -> setupExpirationNotRequiredConfiguration()
                        else -> sendNotValidCardToAddAlert()
                    }
                    loadCardView(cardType)
                }
                else -> {}
            }
        }
    }
    /**
     * Empty strings, not null, are assigned to the three field errors.
     */
    private fun cleanError() {
        binding.tilCardNumber.error =""
        binding.tilCardExpireDate.error =""
        binding.tilCardCvv.error =""
    }
    /**
     * Checks stop at the first failure: number, then expiry and CVV, each only while its field is
     * visible. The field errors are cleared only when all pass; validateDate clears the expiry's
     * own error once the date passes.
     */
    private fun isValidCard():Boolean{
        if (binding.edtAddCardNumber.text?.toString()?.replace(" ", "")?.length == 16){
            if (binding.tilCardExpireDate.visibility == View.VISIBLE) {
                if (binding.edtAddCardExpireDate.text.toString().replace("/","").length != 4) {
                    binding.tilCardExpireDate.error = getString(R.string.text_add_card_required_field_credit_2)
                    return false
                }
                if (!validateDate(binding.edtAddCardExpireDate.text.toString())) {
                    return false
                }
            }
            if (binding.tilCardCvv.visibility == View.VISIBLE) {
                if (binding.edtAddCardCvv.text.toString().length != 3) {
                    binding.tilCardCvv.error = getString(R.string.text_add_card_required_field_credit_2)
                    return false
                }
            }
            cleanError()
            return true
        }
        binding.tilCardNumber.error = getString(R.string.text_add_card_required_field_credit_2)
        return false
    }
    private fun validateDate(expireDate: String): Boolean {
        // The old error is cleared first, so a date that is well formed and after the current date
        // leaves no error and returns true. Anything else gets the message and returns false.
        binding.tilCardExpireDate.error = ""
        if (CreditUtilities.isValidDate(expireDate)){
            if (CreditUtilities.isAfterCurrentDate(expireDate)){
                return true
            }
        }
        binding.tilCardExpireDate.error = getString(R.string.ingresa_fecha_valida)
        return false
    }


    /**
     * The target face is made visible and the other hidden before the animations start. The
     * in-animation targets the shown face and the out-animation the hidden one, and mIsBackVisible
     * flips to match.
     */
    private fun rotate() {
        mSetRightOut = AnimatorInflater.loadAnimator(
            context,
            R.animator.card_flip_right_out
        ) as AnimatorSet
        mSetLeftOut = AnimatorInflater.loadAnimator(
            context,
            R.animator.card_flip_left_out
        ) as AnimatorSet
        mSetRightCardIn = AnimatorInflater.loadAnimator(
            context,
            R.animator.card_flip_right_in
        ) as AnimatorSet
        mSetLeftCardIn = AnimatorInflater.loadAnimator(
            context,
            R.animator.card_flip_left_in
        ) as AnimatorSet
        if (!mIsBackVisible) {
            binding.addCardBack.visibility = View.VISIBLE
            binding.addCardFront.visibility = View.GONE
            mSetRightCardIn?.setTarget(binding.addCardBack)
            mSetLeftOut?.setTarget(binding.addCardFront)
            mSetRightCardIn?.start()
            mSetLeftOut?.start()
            mIsBackVisible = true
        } else {
            binding.addCardFront.visibility = View.VISIBLE
            binding.addCardBack.visibility = View.GONE
            mSetLeftCardIn?.setTarget(binding.addCardFront)
            mSetRightOut?.setTarget(binding.addCardBack)
            mSetLeftCardIn?.start()
            mSetRightOut?.start()
            mIsBackVisible = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared only in onDestroy, so onResume and labelsSuccess can still use
        // it until then.
        interactionListener = null
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView while the view's lifecycle owner is still
        // available. The LiveData lives on the activity-scoped view model, and setLiveDataNull is
        // called on it as well.
        viewModel.addCard.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    /**
     * The number and expiry on the preview get the same colour, picked from the product type.
     */
    private fun getTextColorCard(cardType: String){
        binding.tvCardNumberImage.setTextColor(
            ResourcesCompat.getColor(
                AppContext.getInstance().currentActivity.resources, CreditUtilities.getTextColorByProductTypeLabel(cardType),
                null
            )
        )
        binding.tvCardExpireDateImage.setTextColor(
            ResourcesCompat.getColor(
                AppContext.getInstance().currentActivity.resources, CreditUtilities.getTextColorByProductTypeLabel(cardType),
                null
            )
        )
    }


    override fun onResume() {
        super.onResume()
        // On the first resume the labels are usually still empty, so the header uses "Agregar
        // tarjeta". labelsSuccess sets the header again once labels arrive.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getAddCardLabelValueByKey("ADD_CARD_TITLE").takeIf { it.isNotEmpty() } ?: "Agregar tarjeta",
            false
        )
        LanvoTro.sendNewPageNamed("ADD_CARD")
        // Any progress dialog left showing, for example on return from the OTP screen, is
        // dismissed here.
        hideProgressDialog()
    }

    //region Common Functions
    private fun loadCardEmpty(){
        // Restores the generic front and back images, then hides and empties the CVV and expiry
        // fields, so a new bin lookup is needed before they reappear.
        Glide.with(binding.ivAddCardLogo.context)
            .load(R.drawable.ic_tarjeta_generica_zaltavan)
            .into(binding.ivAddCardLogo)
        Glide.with(binding.ivAddCardLogoBack.context)
            .load(R.drawable.ic_dilisa_sbb_back)
            .into(binding.ivAddCardLogoBack)
        binding.tilCardCvv.visibility = View.GONE
        binding.edtAddCardCvv.setText("")
        binding.tilCardExpireDate.visibility = View.GONE
        binding.edtAddCardExpireDate.setText("")
    }
    private fun loadCardView(cardType: String){
        // A "notValid" type resets the preview like loadCardEmpty. Other types load remote images
        // with local drawables as placeholder and error, but only while the number field has text.
        if (cardType.equals("notValid", ignoreCase = true)) {
            Glide.with(binding.ivAddCardLogo.context)
                .load(R.drawable.ic_tarjeta_generica_zaltavan)
                .into(binding.ivAddCardLogo)
            Glide.with(binding.ivAddCardLogoBack.context)
                .load(R.drawable.ic_dilisa_sbb_back)
                .into(binding.ivAddCardLogoBack)
            binding.tilCardCvv.visibility = View.GONE
            binding.edtAddCardCvv.setText("")
            binding.tilCardExpireDate.visibility = View.GONE
            binding.edtAddCardExpireDate.setText("")
        }else{
            if (binding.edtAddCardNumber.text.toString().isEmpty().not()) {
                Glide
                    .with(binding.ivAddCardLogo.context)
                    .load(CreditUtilities.getCardImageUrlByTypeLabel(cardType.uppercase()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(CreditUtilities.getCardImageDrawableByTypeLabel(cardType.uppercase()))
                    .error(CreditUtilities.getCardImageDrawableByTypeLabel(cardType.uppercase()))
                    .into(binding.ivAddCardLogo)
                Glide
                    .with( binding.ivAddCardLogoBack.context)
                    .load(CreditUtilities.getCardBackImageUrlByTypeLabel(cardType.uppercase()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(CreditUtilities.getCardBackImageDrawableByTypeLabel(cardType.uppercase()))
                    .error(CreditUtilities.getCardBackImageDrawableByTypeLabel(cardType.uppercase()))
                    .into(binding.ivAddCardLogoBack)
                getTextColorCard(cardType)
            } else {
                loadCardEmpty()
            }
        }
    }
    /**
     * Both fields are shown, so the expiry becomes part of the enable and validation checks.
     */
    private fun setupDefaultConfigurationCard() {
        with(binding) {
            tilCardCvv.visibility = View.VISIBLE
            tilCardExpireDate.visibility = View.VISIBLE
        }
    }
    /**
     * The expiry is hidden, so the button and isValidCard skip it and need only 16 digits and a
     * 3-character CVV.
     */
    private fun setupExpirationNotRequiredConfiguration() {
        with(binding) {
            tilCardExpireDate.visibility = View.GONE
            tilCardCvv.visibility = View.VISIBLE
        }
    }
    private fun onSucccessAddCard(){
        // The cached cards summary is cleared at once. After 500 ms this fragment is popped and
        // the done alert is shown on the current activity, with the landing label or the string
        // resource as its text.
        hideProgressDialog()
        cacheManager.removeCardsSummary()
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
            hideProgressDialog()
            ScreenManager.getInstance().popFragment()
            var addCardSuccessLabel = localLandingLabelsList.firstOrNull { it.key == "LANDING_SECTION_CARDS_OPTION_ADD_CARD_ALERT_MESSAGE_DONE" }?.value ?: ""
            addCardSuccessLabel = addCardSuccessLabel.takeIf { it.isNotEmpty() } ?: getString(R.string.success_add_card_alert)
            AppContext.getInstance().currentActivity.showDoneAlertNotification(addCardSuccessLabel)
        },500)
    }
    private fun onErrorAddCard(contentError:String){
        cacheManager.removeCardsSummary()
        hideProgressDialog()
        // A hyphen splits the text into message and code, and only the first two parts are used.
        // Example: "Tarjeta no válida-4004" shows "Tarjeta no válida" and focuses the number
        // field. "4004" does not contain "404", so it has its own branch.
        if (contentError.contains("-")) {
            val errorMsg = contentError.split("-")[0]
            val errorCode = contentError.split("-")[1]
            when {
                errorCode.contains("404") -> {
                    binding.tilCardNumber.requestFocus()
                }
                errorCode.contains("4004") -> {
                    binding.tilCardNumber.requestFocus()
                }
            }
            AppContext.getInstance().currentActivity.showErrorAlertNotification(errorMsg)
        }else{
            AppContext.getInstance().currentActivity.showErrorAlertNotification(contentError)
        }
        // After the alert, the button and inputs are re-enabled so the user can correct the data
        // without waiting for the submit timer.
        AddCardAnalytics.logAddCardError(holderTypeTag, cardTypeTag, rucFlowTag, true)
        with(binding.btnAddCardCredit2) {
            isEnabled = true
            setBackgroundColor(AppContext.getInstance().context.resources.getColor(R.color.colorPrimary, null))
        }
        binding.edtAddCardNumber.isEnabled = true
        binding.edtAddCardCvv.isEnabled = true
        binding.edtAddCardExpireDate.isEnabled = true
    }
    private fun rucFlow() {
        // The OTP data stored on AppContext supplies the screen's arguments. The encrypted number
        // is kept for onSuccessOtpValidation, and this fragment is passed as the callback.
        AppContext.getInstance().getCredit2AddCardOtpModel().run {
            localEncryptedCardNumberCardValidator = encryptedCardNumber
            ScreenManager.getInstance()
                .showFragmentAddAnimation(
                    OtpValidationFragment.newInstance(
                        rucFlow, encryptedCardNumber,
                        maskedEmail, maskedPhone, lastFourDigits,
                        cardType, this@AddCardFragment, null, "Agregar tarjeta", viewModel.location
                    ),
                    "OtpValidationFragment", null
                )
            hideProgressDialog()
        }
    }
    //endregion Common Functions
    //region TabStacker Methods
    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {
    }
    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {
    }
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        // The live view is handed to TabStacker to keep, and nothing else is saved.
        return this.view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) { }

    companion object{
        fun newInstance() = AddCardFragment()
    }

    //endregion TabStacker Methods
    //region Labels Methods
    private fun labelsSuccess(labels: List<LabelCredit2DTO>){
        // The received list becomes the source for every label lookup. The header and texts are
        // then rebuilt, because they were first drawn with fallbacks.
        localAddCardLabelsList= labels
        interactionListener.initCustomHeader(
            true,false,false,false,false,
            getAddCardLabelValueByKey("ADD_CARD_TITLE").takeIf { it.isNotEmpty() } ?: "Agregar tarjeta",
            false
        )
        loadValues()
    }
    private fun showOfflineLabels() {
        //Get Status Error in Labels Service
        Log.e("AddCardFragment", "showOfflineLabels: Load Offline Labels - Service error")
        loadValues()
    }
    private fun getAddCardLabelValueByKey(key:String): String {
        // An unknown key gives an empty string, which each caller treats as a signal to use its
        // own fallback.
        return localAddCardLabelsList.find { it.key == key }?.value ?: ""
    }
    //endregion Labels Methods
    override fun onSuccessOtpValidation() {
        // When the switch is on, or missing, the OTP success completes the flow locally. Otherwise
        // the inputs are locked and SimpleAddCard is sent with the number saved in rucFlow, and
        // its result comes back through the same observer.
        hideProgressDialog()
        if (switchesOn("FUNCTIONALITY_RUC_V2")){
            onSucccessAddCard()
        }
        else {
            with(binding.btnAddCardCredit2) {
                isEnabled = false
                setBackgroundColor(AppContext.getInstance().context.resources.getColor(R.color.btn_disabled_new, null))
            }
            binding.edtAddCardNumber.isEnabled = false
            binding.edtAddCardCvv.isEnabled = false
            binding.edtAddCardExpireDate.isEnabled = false
            viewModel.executeAction(AddCardContract.AddCardActions.SimpleAddCard(localEncryptedCardNumberCardValidator))
        }
    }
    /**
     * A missing key or a null enabled value both count as on.
     */
    private fun switchesOn(key: String) = switchesList.find { it.key == key }?.enabled ?: true
    private fun sendNotValidCardToAddAlert(){
        // The button and inputs are re-enabled and a fixed Spanish message says the card number is
        // not valid.
        with(binding.btnAddCardCredit2) {
            isEnabled = true
            setBackgroundColor(AppContext.getInstance().context.resources.getColor(R.color.colorPrimary, null))
        }
        binding.edtAddCardNumber.isEnabled = true
        binding.edtAddCardCvv.isEnabled = true
        binding.edtAddCardExpireDate.isEnabled = true
        AppContext.getInstance().currentActivity.showErrorAlertNotification(
            "El número de tarjeta es incorrecto. Por favor ingresa una tarjeta válida."
        )
    }
}
