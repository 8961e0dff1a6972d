/*
 * Shows the detail screen of the push notification chosen in the shared view model, inside a
 * NotificationCenterActivity. initView reads the selected push key, registers two observers on the
 * same state LiveData and then asks for the detail data. A successful detail result fills a
 * container with views built from the data and sets up the buttons according to the push key.
 * Buttons either end the activity with a result Intent or send an accept or decline request, whose
 * result shows an alert before finishing. Card digits come from the body kept in AppContext when
 * it is present, otherwise from the detail text. The "PUSH_NOT_SINGLETON" property is set true in
 * onResume and false when the screen finishes or is destroyed.
 */
package mx.com.zaltavan.shoppingapp.notificationcenter.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zaltavan.credit.landing.utils.visible
import java.text.DecimalFormat
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.notificationcenter.AcceptExclusivePromotionBodyModel
import mx.com.zaltavan.data.notificationcenter.NotificationsModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentNotificationCenterPolymorphicBinding
import mx.com.zaltavan.uicomponents.AdvertisementView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

@StabilityInferred(parameters = 0)
class NotificationCenterPolymorphicFragment :
    CoreBaseFragment<FragmentNotificationCenterPolymorphicBinding>() {

    /**
     * Scoped to the host activity, so this fragment reads the push key that was selected elsewhere
     * in that activity and shares its state LiveData.
     */
    private val viewModel: NotificationsCenterViewModel by activityViewModel()
    /**
     * Set only in loadStaticData for PUSH_NOT_VTACRUZADA and read only by finishActivity, so for
     * every other key it stays empty and the result gets "sb_visa".
     */
    private var typeProduct: String = ""

    override fun initBinding() = FragmentNotificationCenterPolymorphicBinding.inflate(
        layoutInflater
    )

    /**
     * Holds the same value as the pushSelected arguments passed down from initView;
     * loadDynamicData reads this field for its PUSH_NOT_ACTINVER checks.
     */
    private var pushNotificationSelected: String = ""
    /**
     * Saved when the detail arrives so the accept-result observer can use it when AppContext has
     * no notification body.
     */
    private var notificationDetailText: String = ""
    override fun initView(view: View, savedInstanceState: Bundle?) {

        setupActionBar(getString(R.string.push_notification_detail_toolbar_title))

        // The skeleton hides the content container until a successful detail result calls
        // showSkeleton(false).
        showSkeleton(true)

        // An empty key shows the error alert and returns before any observer is registered or any
        // request is made.
        pushNotificationSelected = viewModel.getPushNotificationSelected()
        // May be null. Every later use falls back to the detail text when it is null.
        val notificationBody = AppContext.getInstance().notificationBody
        if (pushNotificationSelected.isEmpty()) {
            handleError(getString(R.string.notification_center_error_push_body))
            return
        }

        // The observers are registered before the request is sent, so they receive the detail
        // state it produces.
        loadObservers(pushNotificationSelected, notificationBody)
        viewModel.executeAction(
            NotificationsCenterViewModel.NotificationCenterActions.GetNotificationDetailData(
                pushNotificationSelected
            )
        )
    }

    private fun handleError(errorMessage: String) {
        // Disables the main button so no new request can start while the error alert is showing.
        // The alert's trailing lambda finishes the host activity.
        binding.btSubmit.isEnabled = false
        showAlertWithListener(
            AdvertisementView.Type.ERROR_LEFT,
            errorMessage,
            listener = null,
            duration = 2000L
        ) {
            this@NotificationCenterPolymorphicFragment.activity?.finish()
        }
    }

    private fun showSuccessAlert(message: String, notificationBody: String) {
        // The trailing lambda calls finishActivity with the fixed key "PUSH_NOT_PROMOS" rather
        // than the selected key, so the result's "Credito" extra carries that fixed value.
        showAlertWithListener(
            AdvertisementView.Type.DONE_LEFT,
            message,
            listener = null,
            duration = 1000L
        ) {
            finishActivity(notificationBody, "PUSH_NOT_PROMOS")
        }
    }

    private fun showLoader(visible: Boolean) {
        binding.clLoader.visible = visible

    }

    /**
     * The host must be a NotificationCenterActivity or null. Any other activity type makes the
     * cast throw.
     */
    private fun setupActionBar(title: String) {
        (activity as NotificationCenterActivity?)?.setToolbarTitle(title)
    }

    /**
     * Both observers receive every state on the same LiveData. This one handles only the detail
     * result, and the second handles only Loading and the accept result.
     */
    private fun loadObservers(pushSelected: String, notificationBody: String?) {
        viewModel.notificationCenterState.observe(viewLifecycleOwner,
            Observer { state ->
                if (state is NotificationsCenterViewModel.NotificationCenterStates.OnGetNotificationDetailData) {
                    showLoader(false)

                    // Any result that is not a Success, of whatever kind, ends in the error alert
                    // and then closes the activity.
                    if (state.result is Result.Success<*>) {
                        showSkeleton(false)

                        // Precondition: a successful detail result must carry a
                        // NotificationsModel, or this cast throws.
                        val notificationDetail = state.result.data as NotificationsModel
                        notificationDetailText = notificationDetail.text
                        // Dynamic views are added to llNotificationParams first, so the comparator
                        // layout that loadStaticData may append always comes after them.
                        loadDynamicData(notificationDetail, pushSelected, notificationBody)
                        loadStaticData(notificationDetail, pushSelected, notificationBody)

                    } else {
                        handleError(getString(R.string.notification_center_error_detail_data))
                    }
                }
            })

        viewModel.notificationCenterState.observe(viewLifecycleOwner,
            Observer { state ->
                when (state) {
                    is NotificationsCenterViewModel.NotificationCenterStates.Loading -> showLoader(true)
                    is NotificationsCenterViewModel.NotificationCenterStates.OnAcceptExclusivePromotion -> {

                        showLoader(false)

                        if (state.result is Result.Success<*>) {
                            // Precondition: a successful accept result must carry a String, which
                            // becomes the alert message.
                            showSuccessAlert(
                                state.result.data as String, notificationBody ?: notificationDetailText
                            )
                        } else {
                            // Any result that is not a Success is cast to Result.Error. When it
                            // has no error description, the generic connection message is shown
                            // instead.
                            val errorMessage = (state.result as Result.Error).httpError?.status?.errorDescription
                                ?: getString(R.string.msg_error_connection)
                            handleError(errorMessage)
                        }
                    }
                    else -> {}
                }
            })
    }

    private fun loadStaticData(
        notificationDetail: NotificationsModel,
        pushSelected: String,
        notificationBody: String?
    ) {
        if (pushSelected == "PUSH_NOT_VTACRUZADA") {
            // A missing productType defaults to "Liverpool VISA", which is not "Dilisa", so
            // finishActivity then sends "sb_visa".
            typeProduct = notificationDetail.productType ?: "Liverpool VISA"
        }

        // The title's card digits are searched in the AppContext body when present, otherwise in
        // the detail text.
        setNotificationTitle(notificationDetail, notificationBody ?: notificationDetail.text)

        binding.tvNotificationUseName.text = getString(
            R.string.megamenu_welcome, AppContext.getInstance().customerName ?: ""
        )

        // The when below decides visibility anyway: the five Actinver keys hide this button and
        // every other key shows it. So this flag in effect only controls whether textButton is
        // applied.
        if (notificationDetail.buttonVisible) {
            binding.btSubmit.visible = true
            binding.btSubmit.text = notificationDetail.textButton
        }

        binding.btSubmit.setOnClickListener {
            // Only PUSH_NOT_PROMOEXCLUSIVA sends an acceptance (acepted = true) and waits for the
            // result state. Every other key finishes at once.
            if (pushSelected == "PUSH_NOT_PROMOEXCLUSIVA") {
                viewModel.executeAction(
                    NotificationsCenterViewModel.NotificationCenterActions.AcceptExlsivePromotion(
                        requestBody(
                            true, notificationBody ?: notificationDetail.text
                        )
                    )
                )
            } else {
                finishActivity(notificationBody ?: notificationDetail.text, pushSelected)
            }
        }

        binding.btSubmitActivax.setOnClickListener {
            finishActivity(notificationBody ?: notificationDetail.text, pushSelected)
        }

        // Sends the same request with acepted = false, whatever the key, whenever the secondary
        // button is visible.
        binding.btSecondary.setOnClickListener {
            viewModel.executeAction(
                NotificationsCenterViewModel.NotificationCenterActions.AcceptExlsivePromotion(
                    requestBody(false, notificationBody ?: notificationDetail.text)
                )
            )
        }
        // The five Actinver keys use the footer button and the Actinver banner image. Every other
        // key uses the main and secondary buttons with the standard banner.
        when (pushSelected) {
            "PUSH_NOT_ACTIVA_OPENACCOUNT", "PUSH_NOT_ACTIVA_KEEP_INVESTMENT", "PUSH_NOT_ACTIVA_NEWACCOUNT", "PUSH_NOT_ACTIVA_INCREASE_LIMIT", "PUSH_NOT_ACTIVA_FIRST_INVESTMENT" -> {
                binding.btSubmit.visible = false
                binding.btSecondary.visible = false
                binding.footerView.visibility = View.VISIBLE
                binding.btSubmitActivax.text = notificationDetail.textButton
                loadBannerActinver(notificationDetail.assets.icBanner)
                binding.lycImage.visibility = View.GONE
                binding.lycImageActinver.visibility = View.VISIBLE
            }

            else -> {
                // This branch only ever shows the secondary button. When the flag is false, the
                // button keeps the visibility it already has.
                if (notificationDetail.secondaryButtonVisible) {
                    binding.btSecondary.visible = true
                    binding.btSecondary.text = notificationDetail.secondaryButtonText
                }
                binding.btSubmit.visible = true
                binding.footerView.visibility = View.GONE
                loadBanner(notificationDetail.assets.icBanner)
                binding.lycImage.visibility = View.VISIBLE
                binding.lycImageActinver.visibility = View.GONE
            }
        }
        // Requiring both icon URLs to be non-empty is what keeps the !! in inflateLinearLayout
        // from throwing.
        if (pushSelected == "PUSH_NOT_COMPARADOR" && !notificationDetail.assets.icBlack.isNullOrEmpty() && !notificationDetail.assets.icPink.isNullOrEmpty()) {
            inflateLinearLayout(R.layout.item_notification_detail_comparator, notificationDetail)
        }

        if (pushSelected == "PUSH_NOT_PROMOEXCLUSIVA") {
            binding.tvNotificationUseName.visible = false
        }
    }

    /**
     * "Credito" carries the push key, not a credit number. The "Liverpool VISA" extra is only
     * "Zaltavan Departamental - Cliente" when typeProduct is "Dilisa" in any case. typeProduct is
     * set only for PUSH_NOT_VTACRUZADA, so every other key sends "sb_visa". CardNumber is only
     * added when one was found in the text.
     */
    private fun finishActivity(creditNumberOrLoan: String, pushSelected: String) {
        // Resets the flag before returning. onResume sets it true and onDestroy sets it false
        // again.
        PropertiesManager.getInstance().writeProperty(
            "PUSH_NOT_SINGLETON",
            false.toString()
        )
        val bundle = Intent()
        val cardNumber = getCardNumber(creditNumberOrLoan)
        bundle.putExtra("Credito", pushSelected)
        // Both sides are lowercased, so "DILISA" or "dilisa" also match.
        val productTypeDynamic = when (typeProduct.lowercase() == "Dilisa".lowercase()) {
            true -> "Zaltavan Departamental - Cliente"
            else -> "sb_visa"
        }
        bundle.putExtra("Liverpool VISA", productTypeDynamic)
        if (cardNumber.isNotEmpty()) {
            bundle.putExtra("CardNumber", cardNumber)
        }
        activity?.setResult(Activity.RESULT_OK, bundle)
        activity?.finish()
    }

    /**
     * Rewrites "terminación" to "term" and checks for "*" first, so an asterisk wins when both
     * appear. The digits run up to the next space, or to the end if none follows. "Tu tarjeta
     * terminación 1234 lista" gives "1234", "Cuenta *5678 aprobada" gives "5678", and text with
     * neither gives "".
     */
    private fun getCardNumber(loanInfo: String): String {

        // The replace happens first, so the later "term " check also catches "terminación "
        // followed by digits.
        val tempLoanInfo = loanInfo.replace("terminación", "term")
        return with(tempLoanInfo) {
            when {
                // Only the first asterisk counts: "a*b *1234" gives "b", because the text after
                // the first "*" is cut at its first space.
                contains("*", ignoreCase = true) -> substringAfter("*").substringBefore(" ")
                contains("term ", ignoreCase = true) -> substringAfter("term ").substringBefore(" ")
                else -> ""
            }

        }
    }

    /**
     * The body is searched for "visa" in any case, anywhere, even inside another word.
     */
    private fun getProductType(loanInfo: String): String {

        return when {
            loanInfo.contains("visa", ignoreCase = true) -> "tarjeta liverpool visa"
            else -> "tarjeta liverpool"
        }
    }

    /**
     * pushPreference becomes acepted, and the email is read from stored properties. card is ""
     * when getCardNumber finds no digits.
     */
    private fun requestBody(
        pushPreference: Boolean,
        notificationBody: String
    ): AcceptExclusivePromotionBodyModel {

        return AcceptExclusivePromotionBodyModel(
            card = getCardNumber(notificationBody),
            product = getProductType(notificationBody),
            email = PropertiesManager.getInstance()
                .readProperty(PropertiesManager.StoredProperty.EmailId),
            acepted = pushPreference
        )
    }

    private fun setNotificationTitle(notificationDetail: NotificationsModel, creditNumber: String) {
        val cardNumber = getCardNumber(creditNumber)
        // Checked in order: a title containing "<" is rendered as HTML; otherwise found card
        // digits build a header; otherwise the text before the first comma is shown.
        when {
            notificationDetail.pushTitle.contains("<") -> {
                val htmlTitle: Spanned =
                    HtmlCompat.fromHtml(notificationDetail.pushTitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.tvNotificationPolymorphicPushTitle.text = htmlTitle
            }

            cardNumber.isNotBlank() -> {
                binding.tvNotificationPolymorphicPushTitle.text =
                    when (notificationDetail.pushTitle.contains(",")) {
                        // Only the first two comma parts are used. Title "Hola, tu tarjeta" with
                        // card "1234" gives the arguments "Hola" and "tu tarjeta *1234", and any
                        // text after a second comma is dropped.
                        true -> getString(
                            R.string.polymorphic_header,
                            notificationDetail.pushTitle.split(",")[0],
                            "${
                                notificationDetail.pushTitle.split(",")[1].trim()
                            } *$cardNumber"
                        )

                        else -> notificationDetail.pushTitle
                    }
            }
            else -> {
                // substringBefore returns the whole title when it has no comma.
                val pushTitle = notificationDetail.pushTitle.substringBefore(",")
                binding.tvNotificationPolymorphicPushTitle.text = pushTitle
            }

        }
    }

    private fun formatBodyIncreaseLine(
        notificationDetail: NotificationsModel,
        creditNumber: String?
    ) = with(getCardNumber(creditNumber ?: notificationDetail.text)) {

        if (this.isNotBlank()) {
            // Inserts the digits after every "terminación". With card "1234", "Línea para tu
            // tarjeta terminación" becomes "Línea para tu tarjeta terminación 1234".
            notificationDetail.text.replace(
                "terminación", "terminación ${this.replace("*", "")}"
            )
        } else {
            notificationDetail.text
        }
    }

    private fun loadDynamicData(
        notificationDetail: NotificationsModel,
        pushNotificationSelected: String,
        notificationBody: String?
    ) {
        // Only the keys "title", "text" and "terms" are handled, and the others are ignored. Views
        // are appended in the order the iterator yields the pairs, and empty values add nothing.
        notificationDetail.iterator().forEach {
            val key = it.first
            var value = it.second

            when (key) {
                "title" -> if (value.isNotEmpty() && this.pushNotificationSelected == "PUSH_NOT_ACTINVER") {
                    binding.tvTitlePink.text = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    binding.tvTitlePink.visible = true
                } else if (value.isNotEmpty()) {
                    inflateTextView(R.layout.item_notification_detail_big_title_pink, value)
                }

                "text" -> {
                    // For PUSH_NOT_INCREMENTO the body text gets the card digits added after
                    // "terminación" before it is shown.
                    value = if (pushNotificationSelected == "PUSH_NOT_INCREMENTO") {
                        formatBodyIncreaseLine(notificationDetail, notificationBody)
                    } else {
                        value
                    }

                    if (value.isNotEmpty() && this.pushNotificationSelected == "PUSH_NOT_ACTINVER") {
                        // For PUSH_NOT_ACTINVER the text is treated as a full HTML page in the web
                        // view, with no base URL, rather than as a TextView.
                        binding.webviewContent.loadDataWithBaseURL(
                            null,
                            value,
                            "text/html",
                            "utf-8",
                            null
                        )
                        binding.webviewContent.visible = true
                    } else if (value.isNotEmpty()) {
                        inflateTextView(R.layout.item_notification_detail_text, value)
                    }
                }

                "terms" -> if (value.isNotEmpty()) {
                    inflateTermsView(value)
                }
            }
        }
        // Takes the amount after the first "$" up to the next space. "Tu línea es $25,000.5 ya"
        // gives "25000.5" once commas are removed, formatted as "$25,000.50" in a locale using
        // comma grouping and a period decimal separator.
        if (pushNotificationSelected == "PUSH_NOT_INCREMENTO") {
            try {
                val notificationBodySubstring = notificationBody?.substringAfter("$")
                    ?.substringBefore(" ")
                if (!notificationBodySubstring.isNullOrEmpty()) {
                    val number3digits = DecimalFormat("$###,###.00")
                        .format(notificationBodySubstring.replace(",", "").toDouble())
                    inflateTextView(
                        R.layout.item_notification_detail_big_title_pink,
                        number3digits
                    )
                }
            } catch (_: Exception) {

            }
        }
    }

    private fun inflateTermsView(text: String) {
        // Inflated against the container without attaching, so the container's layout params
        // apply, then added by hand. Terms use compact HTML mode, while text views use legacy
        // mode.
        val layoutParams =
            LayoutInflater.from(context).inflate(
                R.layout.item_notification_detail_terms,
                binding.llNotificationParams, false
            ) as LinearLayout
        val tvTerms =
            layoutParams.findViewById<TextView>(R.id.tv_notification_detail_terms)
        tvTerms.text =
            HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.llNotificationParams.addView(layoutParams)
    }

    private fun inflateTextView(layoutResource: Int, text: String) {
        val textView = LayoutInflater.from(context).inflate(
            layoutResource,
            binding.llNotificationParams, false
        ) as TextView
        // Every text and title, including the plain formatted amount, is parsed as HTML.
        textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.llNotificationParams.addView(textView)
    }

    private fun inflateLinearLayout(layoutResource: Int, notificationDetail: NotificationsModel) {
        // The layout must contain both card ImageView ids, or findViewById returns null for the
        // load calls.
        val linearLayout = LayoutInflater.from(context).inflate(
            layoutResource,
            binding.llNotificationParams, false
        ) as LinearLayout

        val ivBlackCard =
            linearLayout.findViewById<ImageView>(R.id.iv_comparator_card_black)
        loadImageCard(ivBlackCard, notificationDetail.assets.icBlack!!)

        val ivPinkCard =
            linearLayout.findViewById<ImageView>(R.id.iv_comparator_card_pink)
        loadImageCard(ivPinkCard, notificationDetail.assets.icPink!!)
        binding.llNotificationParams.addView(linearLayout)
    }

    /**
     * On success or failure the image is made visible and the slPolymorphicBanner view is hidden.
     * Returning false lets Glide set the loaded image or the error drawable itself.
     */
    private fun loadBanner(bannerUrl: String?) {
        activity?.let {
            Glide.with(it)
                .load(bannerUrl)
                .centerCrop()
                .error(R.drawable.img_empty_plp)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.ivPolymorphicBanner.visibility = View.VISIBLE
                        binding.slPolymorphicBanner.visible = false
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.ivPolymorphicBanner.visibility = View.VISIBLE
                        binding.slPolymorphicBanner.visible = false

                        return false
                    }

                })
                .into(binding.ivPolymorphicBanner)
        }
    }

    private fun loadBannerActinver(bannerUrl: String?) {
        activity?.let {
            Glide.with(it)
                .load(bannerUrl)
                .centerCrop()
                .error(R.drawable.img_empty_plp)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the view keeps its scale type while showing the error
                        // drawable. Only a successful load switches it to FIT_XY.
                        binding.ivPolymorphicBannerActinver.visibility = View.VISIBLE

                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.ivPolymorphicBannerActinver.visibility = View.VISIBLE
                        binding.ivPolymorphicBannerActinver.scaleType = ImageView.ScaleType.FIT_XY
                        return false
                    }

                })
                .into(binding.ivPolymorphicBannerActinver)
        }
    }
    /**
     * No listener or crop is applied, so the layout's own scale type is used. A failed load shows
     * the error drawable.
     */
    private fun loadImageCard(ivCard: ImageView, imageUrl: String) {
        activity?.let {
            Glide.with(it)
                .load(imageUrl)
                .error(R.drawable.img_empty_plp)
                .into(ivCard)
        }
    }

    /**
     * The content and the skeleton are always shown one at a time, never both.
     */
    private fun showSkeleton(show: Boolean) {
        binding.llNotificationPolymorphicContent.visible = !show
        binding.slNotificationMainSkeleton.visible = show
    }

    override fun onDestroy() {
        // Clears the shared body so a later open of this screen does not reuse it, and sets the
        // flag back to false.
        AppContext.getInstance().notificationBody = null
        PropertiesManager.getInstance().writeProperty(
            "PUSH_NOT_SINGLETON",
            false.toString()
        )
        super.onDestroy()
    }

    override fun onResume() {
        // Sets the flag true each time the screen becomes visible. finishActivity and onDestroy
        // set it false again.
        AppContext.getInstance().setPolimorphinsIsOnResume(true)
        PropertiesManager.getInstance().writeProperty(
            "PUSH_NOT_SINGLETON",
            true.toString()
        )
        super.onResume()
    }
}
