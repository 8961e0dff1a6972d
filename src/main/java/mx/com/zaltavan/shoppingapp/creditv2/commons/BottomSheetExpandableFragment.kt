/*
 * Shows a bottom sheet with a barcode for an enrolled card, rebuilt from a fresh 8-digit TOTP in
 * each 30-second step. onCreateDialog binds the views and sheet states, then launches
 * openCodeBarWallet. That method computes the code off the main thread through generateOtp and
 * hands it to perfomBarCode, which builds an upright and a rotated bitmap on the main thread.
 * showCodebarAndTimer then shows both and counts down to the end of the step, and its onFinish
 * starts the cycle again. The bitmaps are shared with the sheet callback, failures end in
 * showError, and the sheet is dismissed only once.
 */
package mx.com.zaltavan.shoppingapp.creditv2.commons

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.ixbedex.pieprogress.PieProgress
import com.welrotec.idp.mobile.core.IdpCore
import com.welrotec.idp.mobile.core.IdpException
import com.welrotec.idp.mobile.core.IdpStorageException
import com.welrotec.idp.mobile.core.util.SecureString
import com.welrotec.idp.mobile.otp.oath.OathToken
import com.welrotec.idp.mobile.otp.oath.soft.SoftOathToken
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.MyWallet
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.utils.fake.FakeAppData

/**
 * Tapping the upright barcode expands the sheet and swaps in the rotated copy; tapping the rotated
 * copy collapses the sheet again.
 */
class BottomSheetExpandableFragment: BottomSheetDialogFragment() {
    companion object {
        /**
         * Arguments go in the Bundle so they survive re-creation and are read back in onCreate; a
         * null firstOtp throws at the !! below, so pass true or false.
         */
        fun newInstance(titleString: String = "",
                        card: EnrolledCardModel,
                        firstOtp: Boolean? = false) = BottomSheetExpandableFragment().apply{
            arguments = Bundle().apply {
                putString("titleString", titleString)
                putParcelable("card", card)
                putBoolean("firstOtp", firstOtp!!)
            }
        }
    }

    private lateinit var card: EnrolledCardModel
    private var firstOtp: Boolean = true
    private var titleString: String = ""
    private lateinit var tvTitle: TextView

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    private lateinit var btnClose: ImageView
    private lateinit var tvCounterDownHint: TextView
    private lateinit var tvCounterDown: TextView
    private lateinit var progressCodebar : PieProgress
    /**
     * Upright and rotated barcodes for the current OTP. They are replaced each cycle and read by
     * the sheet callback when the state changes.
     */
    private var bitmap: Bitmap? = null
    private var bitmapRotated: Bitmap? = null
    private lateinit var imgCodeBar: ImageView
    private lateinit var imgCodeBarRotated: ImageView
    private lateinit var tvExpandCodebarHint: TextView
    /**
     * Held so onDestroyView can cancel it; otherwise its onFinish would launch generation again
     * after the view is gone.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * One-way latch, set by showError and never cleared.
     */
    private var errorShown = false


    // ezio: mCore
    val mCore: CoreEzioSingleton = ShoppingAppApplication.ezioInstance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleString = arguments?.getString("titleString").toString()
        // The card argument is required: if it is missing, this throws before any dialog is built.
        card = arguments?.getParcelable<EnrolledCardModel>("card")!!
        firstOtp = arguments?.getBoolean("firstOtp")!!
    }

    private suspend fun openCodeBarWallet () {
        var attemptOtpGenerate: Int = 0
        withContext(Dispatchers.Default) {
            var otp = generateOtp()
            // Retries while the code is empty, which is generateOtp's failure value, or longer
            // than 8 characters. attemptOtpGenerate goes 0, 1, 2, 3, so there are at most four
            // calls in total before the error path.
            while ((otp.isEmpty() || otp.length > 8) && attemptOtpGenerate <= 2) {
                otp = generateOtp()
                attemptOtpGenerate += 1
            }
            if (otp.isEmpty() || otp.length > 8) {
                showError();
            } else
                perfomBarCode(otp)
        }
    }

    fun showError() {
        // Reached from the Default dispatcher through generateOtp and openCodeBarWallet, so it
        // reposts itself to the main thread before touching the dialog or activity.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { showError() }
            return
        }
        // generateOtp() and its retries can report the same failure more than once; only the first one is shown.
        if (errorShown) return
        errorShown = true
        AppContext.getInstance().isHomeBottomSheetExpanded = false
        dismiss()
        AppContext.getInstance().currentActivity.showErrorAlertNotification(getString(R.string.error_barcode_generated))
    }

    private suspend fun perfomBarCode(otp: String) {
        withContext(Dispatchers.Main) {
            // Any exception from barcode creation becomes null, so it takes the same error path as
            // a null result.
            bitmap = try {
                Utilities.createBarcode(concatHash(otp), BarcodeFormat.CODE_128)
            } catch (e: java.lang.Exception) {
                null
            }
            if(bitmap == null){
                showError()
                return@withContext
            }

            // rotamos 90 grados a la derecha
            val matrix = Matrix()
            // A 90-degree turn swaps width and height; the final true filters the resampled
            // pixels.
            matrix.postRotate(90F)
            bitmapRotated = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, true)
            // Runs inside withContext(Dispatchers.Main) because it writes to views and creates a
            // CountDownTimer.
            showCodebarAndTimer()
        }
    }

    private fun concatHash(otp: String): String {
        // The barcode payload is the 12-character profile id, then the card token, then the OTP,
        // with no separators.
        return String.format("%s%s%s",completeProfileAtg(), card?.token, otp)
    }

    /**
     * Left-pads the profile id with zeros to 12 characters. For example, "12345" gets seven zeros
     * and becomes "000000012345"; an id of 12 or more characters is returned unchanged.
     */
    private fun completeProfileAtg(): String {
        val completeAtg = StringBuilder()
        completeAtg.append(getProfileId())
        if (getProfileId().length == 12) {
            return getProfileId()
        }
        var i = getProfileId().length
        while (i < 12) {
            completeAtg.insert(0, "0")
            i++
        }
        return completeAtg.toString()
    }

    private fun getProfileId(): String {
        return Utilities.getUserProfileId()
    }

    /**
     * Finds the OATH token whose name matches, ignoring case, this profile's enrolled mask for the
     * encrypted card number, taken either as given or URL-encoded. Returns the first match, or
     * null for a null number, no match or a storage exception.
     */
    private  fun getCardName(encryptedCardNumber: String?): String? {
        if (encryptedCardNumber != null)
        {
            try {
                val cardsOath = mCore.oathService.tokenManager.tokenNames

                for (cardOath in cardsOath)
                {
                    if (cardOath.equals(mCore.storageHandler.getEnrolledMask(encryptedCardNumber, Utilities.getUserProfileId()), true) ||
                            cardOath.equals(mCore.storageHandler.getEnrolledMask(getEncryptedEncode(encryptedCardNumber), Utilities.getUserProfileId()), true))
                    {
                        return cardOath
                    }
                }
            } catch (ex: IdpStorageException) {
                ex.printStackTrace()
            }
        }
        return null
    }

    /**
     * If encoding throws, the input comes back unchanged, so the second comparison in getCardName
     * still has a value to use.
     */
    private fun getEncryptedEncode(value: String): String {
        return try {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.name())
        }catch (e: java.lang.Exception){
            Log.e("NO CONVERSION", "NO CONVERSION: ${e.message}")
            value
        }
    }

    private fun generateOtp(): String {
        var totp: SecureString? = null

        val pinNumber = card?.pinNumber

        // The token name is looked up by stored mask first, then by the wallet label from
        // getTokenName. If neither is found, the sheet errors out and "" is returned.
        var tokenName: String? = getCardName(card?.encryptedCardNumber)
        if(tokenName == null) tokenName = getTokenName()
        if(tokenName == null) {
            showError()
            return ""
        }

        val pinAuthService = mCore.pinAuthService
        val pinAuthInput = pinAuthService.createAuthInput(pinNumber)

        val oathInjected = mCore.oathService

        try {
        // The password manager must be logged in before the token is read with the fingerprint
        // data.
        if(!IdpCore.getInstance().passwordManager.isLoggedIn){
            IdpCore.getInstance().passwordManager.login();
        }
            val encryptedFingerprint = FakeAppData.getCustomFingerprintData()
            // Null or empty fingerprint data ends in the error path with "".
            if (encryptedFingerprint != null && encryptedFingerprint.isNotEmpty()) {
                val cardValues: OathToken =
                    oathInjected.tokenManager.getToken(tokenName, encryptedFingerprint)
                val generatorSoft = cardValues as SoftOathToken
                val factory = oathInjected.factory

                val settings = factory.createSoftOathSettings()
                // Eight digits and a 30-second step counted from time 0 match the length limit in
                // openCodeBarWallet and the step boundary used by the countdown in
                // showCodebarAndTimer.
                settings.totpLength = 8
                settings.totpTimestepSize = 30
                settings.totpStartTime = 0

                val oathSoftDevice = factory.createSoftOathDevice(generatorSoft, settings)
                totp = oathSoftDevice.getTotp(pinAuthInput)

                return totp.toString()
            }
            showError()
            return ""
        } catch (ex: IdpException) {
            ex.printStackTrace()
        }
        return totp?.toString() ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view = View.inflate(context, R.layout.fragment_bottom_sheet_expandable, null)

        dialog.setContentView(view)

        initViews(view)
        // The views are bound just above because this coroutine ends in showCodebarAndTimer, which
        // writes to them.
        lifecycleScope.launchWhenCreated {
            openCodeBarWallet()
        }


        tvTitle.text = HtmlCompat.fromHtml(titleString, HtmlCompat.FROM_HTML_MODE_LEGACY)

        bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        // The sheet starts collapsed with an automatic peek height. Dragging is off, so only the
        // taps and the close button below change its state.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        bottomSheetBehavior.isDraggable = false

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Reached through the close button. After the CreditUtilities call it clears
                    // the expanded flag and dismisses the sheet.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // generamos un nuevo código de barras
                        CreditUtilities.generateOtp(card, mCore)
                        AppContext.getInstance().isHomeBottomSheetExpanded = false
                        dismiss()
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        imgCodeBar.visibility = View.GONE
                        imgCodeBarRotated.visibility = View.VISIBLE
                        // A new drawable is built from the current rotated bitmap on each
                        // expansion, so a code regenerated while the sheet was collapsed is what
                        // appears.
                        val rotatedCodeBarDrawable = BitmapDrawable(resources, bitmapRotated)
                        imgCodeBarRotated.setImageDrawable(rotatedCodeBarDrawable)
                        tvExpandCodebarHint.visibility = View.GONE
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        imgCodeBarRotated.visibility = View.GONE
                        imgCodeBar.visibility = View.VISIBLE
                        val drawable = BitmapDrawable(resources, bitmap)
                        imgCodeBar.setImageDrawable(drawable)
                        tvExpandCodebarHint.visibility = View.VISIBLE
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        imgCodeBar.setOnClickListener() {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        imgCodeBarRotated.setOnClickListener() {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        btnClose.setOnClickListener {
            AppContext.getInstance().isHomeBottomSheetExpanded = false
            // Setting HIDDEN, rather than dismissing directly, routes the close through the
            // STATE_HIDDEN branch of the callback.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        return dialog
    }

    private fun initViews(view: View) {
        tvTitle = view.findViewById(R.id.tv_dcoff_dialog_title)
        btnClose = view.findViewById(R.id.img_codebar_button_close)
        tvCounterDownHint = view.findViewById(R.id.tv_counter_down_hint)
        tvCounterDown = view.findViewById(R.id.tv_count_down_timer)
        progressCodebar = view.findViewById(R.id.pb_timer)
        imgCodeBar = view.findViewById(R.id.iv_generated_codebar)
        imgCodeBarRotated = view.findViewById(R.id.iv_generated_codebar_rotated)
        tvExpandCodebarHint = view.findViewById(R.id.tv_code_bar_expand_hint)
    }

    private fun showCodebarAndTimer() {
        // seteamos el código de barras y empezamos el contador
        var codeBarDrawable = BitmapDrawable(ShoppingAppApplication.getAppContext()?.resources, bitmap)
        var rotatedCodeBarDrawable = BitmapDrawable(ShoppingAppApplication.getAppContext()?.resources, bitmapRotated)
        imgCodeBar.setImageDrawable(codeBarDrawable)
        imgCodeBarRotated.setImageDrawable(rotatedCodeBarDrawable)
        imgCodeBar.adjustViewBounds = true
        imgCodeBarRotated.adjustViewBounds = true
        // Only the upright image is stretched to fill its bounds.
        imgCodeBar.scaleType = ImageView.ScaleType.FIT_XY
        progressCodebar.setProgress(0F)

        // Counts down to the end of the current epoch-aligned 30-second TOTP step, ticking every second.
        val remainingInStep = 30000L - System.currentTimeMillis() % 30000L
        // For example, if the clock modulo 30000 is 12000, the timer runs 18000 ms, so the first
        // code is shown only for what is left of its step.
        countDownTimer = object : CountDownTimer(remainingInStep, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvCounterDown.text = DateUtils.formatElapsedTime(millisUntilFinished / 1000)
                // Percent of the 30 s step left, e.g. 15500 ms gives 15 s, and 100 * 15 / 30 = 50.
                progressCodebar.setProgress(100 * (millisUntilFinished/1000f)/(30));
            }
            // When the step ends, generation runs again and yields a new code, new bitmaps and a
            // new timer that replaces this one.
            override fun onFinish() {
                lifecycleScope.launchWhenCreated {
                    openCodeBarWallet()
                }
            }
        }.start()
    }

    /**
     * The fallback name comes from looking the card up in the wallet by id, encrypted number,
     * number and profile. The label is built from the stored encrypted number, or null is returned
     * when the card or that number is missing.
     */
    private fun getTokenName(): String? {
        val myWallet = MyWallet()

        val cardId = card?.cardId
        val encryptedCardNumber = card?.encryptedCardNumber
        val cardNumber = card?.cardNumber
        val profileId = getProfileId()

        // Get encrypted card data
        val enrolledCard: EnrolledCardModel? = myWallet.getCardByIdV2(cardId, encryptedCardNumber, cardNumber, profileId)
        return if (enrolledCard != null && enrolledCard.encryptedCardNumber != null) {
            enrolledCardLabel(enrolledCard.encryptedCardNumber!!, getProfileId())
        } else {
            null
        }
    }

    private fun enrolledCardLabel(encryptedCardNumber: String, profileId: String): String {
        // Gives "card_id_", the encrypted number, "_profile_id_" and the profile id, with nothing
        // else between them.
        return String.format("card_id_%s_profile_id_%s", encryptedCardNumber, profileId)
    }

    /**
     * The timer is cancelled before super, so a pending onFinish cannot start another generation
     * for a destroyed view.
     */
    override fun onDestroyView() {
        AppContext.getInstance().isHomeBottomSheetExpanded = false
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }
}
