/*
 * Shows the second step of cancelling order items: today's date, the chosen reason, the selected
 * items, the one or two payment methods the refund goes back to, and an optional bonus deduction.
 * newInstance packs the arguments, and initViews reads them once, creates the presenter with this
 * fragment as its view and hands it the cancel model. Tapping continue clears the result lists and
 * asks the presenter to proceed. The view callbacks articlesCanceled and articlesNotCanceled
 * collect billings, failed items and the latest refund code and status. goToNext then packs those,
 * with the payment and order data, into the step 3 fragment and shows it.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step2

import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

import fr.arnaudguyon.tabstacker.TabStacker

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelItemsDto
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelPaymentDetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.KeyValues
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Orderdetails
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.webviewnative.WebViewNative
import mx.com.zaltavan.shoppingapp.databinding.FragmentCancelOrderStep2Binding
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductCancelModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step1.CancelOrderStep1Fragment.Companion.ARGS_MODEL_CANCEL
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step1.CancelOrderStep1Fragment.Companion.ARGS_ORDER_DETAILS
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step1.CancelOrderStep1Fragment.Companion.ARGS_ORDER_IS_MED_BONUS
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step1.CancelOrderStep1Fragment.Companion.ARGS_ORDER_IS_SOMS
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3.CancelOrderStep3ResultFragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep2Adapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderBillingModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel
import mx.com.zaltavan.uicomponents.utils.CashUtils

import org.apache.commons.lang3.StringUtils

/**
 * Acts as the step 2 view for its presenter and as a tab stack member. Its state is filled from
 * arguments in initViews, from the payment list in setPaymentDetails and from presenter callbacks.
 */
class CancelOrderStep2Fragment : BaseFragment(), CancelOrderStep2View, TabStacker.TabStackInterface {

    /**
     * Cancel model from step 1. initViews, tag_2 and goToNext dereference it with !!, so the
     * ARGS_MODEL_CANCEL argument must hold a non-null value.
     */
    private var model: CancelOrderModel? = null
    private var orderDetails: Orderdetails? = null
    /**
     * Source of the payment alert texts, and copied into each item. goToNext passes it on with !!,
     * so it must be present by then.
     */
    private var staticKeyValues: KeyValues? = null
    private var isSomsOrder = false
    private var isMedBonus = false
    /**
     * Filled by articlesCanceled. goToNext takes ticket, order and folios from the last entry and
     * one product for each billed item.
     */
    private val billings = arrayListOf<CancelOrderBillingModel>()
    /**
     * Items reported through articlesNotCanceled. Each is passed to step 3 with an empty refund
     * id.
     */
    private val itemsNotCanceled = arrayListOf<CancelOrderItemModel>()
    private val itemsInProccess = arrayListOf<CancelOrderItemModel>()
    /**
     * Refund destinations shown in the summary. Only indices 0 and 1 are read, and goToNext passes
     * the list on with !!.
     */
    private var cancelPaymentMethod: ArrayList<CancelPaymentDetails>? = arrayListOf()
    /**
     * Overwritten by each articlesCanceled or articlesNotCanceled call, so step 3 receives the
     * code and status of the latest result.
     */
    private var returnRefundCode = ""
    private var statusCode = 0
    private var fromFragment:String? = null
    private var presenter: CancelOrderStep2Presenter? = null
    /**
     * Method and type of the first payment entry, forwarded to step 3. They stay empty when that
     * entry has none.
     */
    private var methodName = ""
    private var typeName = ""
    private lateinit var binding:FragmentCancelOrderStep2Binding
    companion object {

        /**
         * Bundle keys shared by newInstance and initViews. The model, order details and flag keys
         * come from the step 1 companion.
         */
        val ARGS_CANCEL_PAYMENT_METHOD = "ARGS_CANCEL_PAYMENT_METHOD"
        val STATIC_KEY_VALUES = "STATIC_KEY_VALUES"
        val ARGS_FROM_FRAGMENT = "ARGS_FROM_FRAGMENT"

        /**
         * Stores every value in the arguments bundle so the fragment can be rebuilt from it. A
         * null payment list is stored as a key with a null value, and initViews then reads it back
         * as null.
         */
        fun newInstance(
            staticKeyValues: KeyValues?,
            fromFragment: String?,
            cancelPaymentMethod: ArrayList<CancelPaymentDetails>?,
            model: CancelOrderModel?,
            orderDetails: Orderdetails,
            isSomsOrder: Boolean,
            isMedBonus: Boolean
        ): CancelOrderStep2Fragment {

            return CancelOrderStep2Fragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_MODEL_CANCEL, model)
                    putString(ARGS_FROM_FRAGMENT, fromFragment)
                    putParcelableArrayList(ARGS_CANCEL_PAYMENT_METHOD, cancelPaymentMethod)
                    putParcelable(ARGS_ORDER_DETAILS, orderDetails)
                    putParcelable(STATIC_KEY_VALUES, staticKeyValues)
                    putBoolean(ARGS_ORDER_IS_SOMS, isSomsOrder)
                    putBoolean(ARGS_ORDER_IS_MED_BONUS, isMedBonus)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container. The toolbar is set up before initViews
        // fills the binding.
        binding = FragmentCancelOrderStep2Binding.inflate(layoutInflater)
        setToolbar()
        initViews()
        return binding.root
    }

    /**
     * Shows the step 2 title in the custom header and turns off the mega menu while this screen is
     * up.
     */
    private fun setToolbar() {
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false, getString(R.string.step2_cancellations_toolbar_title), false
        )
        interactionListener.enableMegaMenu(false)
    }



    /**
     * Reads arguments and creates the presenter only while no presenter exists. A view rebuilt for
     * the same fragment instance keeps its model and lists, while the binding is refilled on every
     * call.
     */
    private fun initViews() {

        if (presenter == null) {
            if (arguments != null && requireArguments().containsKey(ARGS_MODEL_CANCEL)) {
                model = requireArguments().getParcelable(ARGS_MODEL_CANCEL)
                // Analytics for the selected items are published inside the presenter guard. They
                // fire once per fragment instance, not each time the view is rebuilt.
                tag()
            }
            if (arguments != null && requireArguments().containsKey(ARGS_ORDER_DETAILS)) {
                orderDetails = requireArguments().getParcelable(ARGS_ORDER_DETAILS)
            }
            if (arguments != null && requireArguments().containsKey(STATIC_KEY_VALUES)) {
                staticKeyValues = requireArguments().getParcelable(STATIC_KEY_VALUES)
            }
            if (arguments != null && requireArguments().containsKey(ARGS_CANCEL_PAYMENT_METHOD)) {
                cancelPaymentMethod =
                    requireArguments().getParcelableArrayList(ARGS_CANCEL_PAYMENT_METHOD)
            }
            // Missing flags default to false. fromFragment may be null here, but goToNext requires
            // it non-null.
            isSomsOrder = requireArguments().getBoolean(ARGS_ORDER_IS_SOMS, false)
            isMedBonus = requireArguments().getBoolean(ARGS_ORDER_IS_MED_BONUS, false)
            fromFragment = requireArguments().getString(ARGS_FROM_FRAGMENT)

            // The presenter gets this fragment as its view and the same model instance the screen
            // displays.
            presenter = CancelOrderStep2Presenter(this)
            presenter?.setModel(model)
        }


        // The cancel date is the device's current time, formatted with a Spanish locale as
        // two-digit day, full month name and four-digit year.
        val date: Date = Calendar.getInstance().time
        println("Current time => $date")
        val locale = Locale("es", "ES")
        val mDateFormat: SimpleDateFormat = SimpleDateFormat("dd MMMM yyyy", locale)
        val now: String = mDateFormat.format(date)
        binding . tvCancelDate . text = now
        binding.tvSelectedReasonToCancel.text = model!!.returnReasonName
        setPaymentDetails(cancelPaymentMethod)
        binding . tvAnnouncement . text = getString(R.string.cancellation_general_refund_message)
        // LinkMovementMethod is what lets the ClickableSpan from buildTermsAndCondsText react to
        // taps on this text view.
        binding . tvAnnouncement2 . movementMethod = LinkMovementMethod.getInstance()
        binding . tvAnnouncement2 . text = buildTermsAndCondsText()


        // Every item gets the shared staticKeyValues before the adapter is built, so the rows read
        // the same alert texts. When arrayItems is null the list gets no adapter at all.
        model?.let { myModel ->

            myModel.arrayItems?.let { items ->

                for (i in 0 until myModel.arrayItems.size) {
                    myModel.arrayItems[i].staticKeyValues = staticKeyValues
                }

                val adapter = CancelOrderStep2Adapter(
                    items,
                    myModel.hasSpecialPromotion
                )

                binding.rvMultiItems.setLayoutManager(
                    LinearLayoutManager(
                        context,
                        RecyclerView.VERTICAL,
                        false
                    ).apply {
                        orientation = RecyclerView.VERTICAL
                    }
                )
                // Tells the RecyclerView that adapter changes will not change its own size.
                binding.rvMultiItems.setHasFixedSize(true)
                binding.rvMultiItems.setAdapter(adapter)
            }
        }


        // The inner let yields null when dwPaymentDetails is null, and that makes the outer let
        // null too. So the run branch hides the bonus rows both when model is null and when it has
        // no payment details.
        model?.let { myModel ->
            myModel.dwPaymentDetails?.let { dwPaymentDetails ->
                if (model?.dwPaymentDetails!!.isMedBonus) {
                    binding.cardMontoPor.visibility = View.VISIBLE
                    binding.tvMontoPorAmount.visibility = View.VISIBLE
                    // The bonus is shown as a deduction: the cashFormat output gets a leading
                    // minus sign.
                    val amountMedBonus = model?.dwPaymentDetails!!.dwOrderBonus.toString()
                    if (amountMedBonus.isNotEmpty()) {
                        val amount = CashUtils.cashFormat(amountMedBonus)
                        binding.tvMontoPorAmount.text = "-$amount"
                    }
                } else {
                    binding.cardMontoPor.visibility = View.GONE
                    binding.tvMontoPorAmount.visibility = View.GONE
                }
            }
        } ?: run {
            binding.cardMontoPor.visibility = View.GONE
            binding.tvMontoPorAmount.visibility = View.GONE
        }



        // Clears the lists that the callbacks append to, so results from an earlier tap are not
        // counted again before the presenter continues.
        binding . btnContinuePayments . setOnClickListener {

            billings.clear()
            itemsInProccess.clear()
            itemsNotCanceled.clear()

            presenter!!.goToNext()
        }




    }

    /**
     * With zero or one entry, only the first method row is filled and the second row is hidden.
     * With two or more entries, both rows are filled from indices 0 and 1. Several alerts may be
     * written in turn, and each setText replaces the last, so the last matching rule is what
     * shows.
     */
    private fun setPaymentDetails(cancelPaymentMethod: ArrayList<CancelPaymentDetails>?) {
        cancelPaymentMethod?.let { listPaymentMethods ->

            val isOnlyOnePaymentDetail = listPaymentMethods.size <= 1

            if (isOnlyOnePaymentDetail) {
                binding.rlMonedderoDigital.visibility = View.GONE
                listPaymentMethods?.let { paymentMethod ->
                    if (paymentMethod.isNotEmpty()) {

                        paymentMethod[0].name?.let {
                            binding.tvPaymentMethod.text = StringUtils.capitalize(it)
                        }
                        paymentMethod[0].method?.let {
                            methodName = paymentMethod[0].method!!
                        }

                        // Method names here are compared ignoring case. A paypal payment also
                        // hides the method name label.
                        if (paymentMethod[0].method.equals("paypal", true)) {
                            binding.tvPaymentMethod.visibility = View.GONE
                            binding.llMethodAlertInfo.setText(
                                binding.paymentMethodAlertInfo, staticKeyValues?.paypalDispute.toString()
                            )
                        } else if (paymentMethod[0].method.equals("digitalWallet", true)) {
                            binding.llMethodAlertInfo.setText(
                                binding.paymentMethodAlertInfo, staticKeyValues?.isMedBonusAlert.toString()
                            )
                        } else if (paymentMethod[0].method.equals("OPENPAY_ONLINE", true) ||
                            paymentMethod[0].method.equals("OPENPAY_STORE", true)
                        ) {
                            binding.llMethodAlertInfo.setText(
                                binding.paymentMethodAlertInfo, staticKeyValues?.cashPaymentAlert.toString()
                            )
                        }

                        // The card image is set only when the entry has both a method and an image
                        // URL.
                        paymentMethod[0].method?.let { methodName ->
                            paymentMethod[0].image?.let { imgUrl ->
                                LiverpoolFormUtils.setCardImage(
                                    binding.tvFirstCardImage,
                                    methodName,
                                    false,
                                    imgUrl
                                )
                            }
                        }

                        paymentMethod[0].type?.let {
                            typeName = paymentMethod[0].type!!
                        }

                        // The amount label is set only when a total exists. Otherwise it keeps
                        // whatever the layout or an earlier call left there.
                        paymentMethod[0].total?.let {
                            binding . tvPaymentAmmount . text =
                                CashUtils.cashFormat(it.toString())
                        }


                        // Card numbers get a leading asterisk, so a number 1234 is shown as *1234.
                        // An empty number leaves the label untouched.
                        paymentMethod[0].number?.let {
                            if (it.isNotEmpty()) {
                                binding.tvCardNumber.text = "*${paymentMethod[0].number}"
                            }
                        }
                    }
                }
            } else {
                // Index 1 is read throughout this branch because it runs only when the list has at
                // least two entries.
                binding.rlMonedderoDigital.visibility = View.VISIBLE
                listPaymentMethods?.let { paymentMethod ->
                    if (paymentMethod.isNotEmpty()) {

                        paymentMethod[0].name?.let {
                            binding.tvPaymentMethod.text = StringUtils.capitalize(it)
                        }

                        paymentMethod[1].name?.let {
                            binding.tvSecondMethod.text = StringUtils.capitalize(it)
                        }

                        if (paymentMethod[0].method.equals("paypal", true)) {
                            binding.llMethodAlertInfo.setText(
                                binding.paymentMethodAlertInfo, staticKeyValues?.paypalDispute.toString()
                            )
                        } else if (paymentMethod[0].method.equals("digitalWallet", true)) {
                            binding.llMethodAlertInfo.setText(
                                binding.paymentMethodAlertInfo, staticKeyValues?.isMedBonusAlert.toString()
                            )
                        } else if (paymentMethod[0].method.equals("OPENPAY_ONLINE", true) ||
                            paymentMethod[0].method.equals("OPENPAY_STORE", true)
                        ) {
                            binding.llMethodAlertInfo.setText(
                                binding.paymentMethodAlertInfo, staticKeyValues?.cashPaymentAlert.toString()
                            )
                        }

                        // Checked after the first method, so an alert matched for the second
                        // method replaces one set for the first.
                        if (paymentMethod[1].method.equals("paypal", true)) {
                            binding.llMethodAlertInfo.setText(
                                binding.paymentMethodAlertInfo, staticKeyValues?.paypalDispute.toString()
                            )
                        } else if (paymentMethod[1].method.equals("digitalWallet", true)) {
                            binding.llMethodAlertInfo.setText(
                                binding.paymentMethodAlertInfo, staticKeyValues?.isMedBonusAlert.toString()
                            )
                        } else if (paymentMethod[1].method.equals("OPENPAY_ONLINE", true) ||
                            paymentMethod[1].method.equals("OPENPAY_STORE", true)
                        ) {
                            binding.llMethodAlertInfo.setText(
                                binding.paymentMethodAlertInfo, staticKeyValues?.cashPaymentAlert.toString()
                            )
                        }



                        paymentMethod[0].method?.let { methodName ->
                            paymentMethod[0].image?.let { imgUrl ->
                                LiverpoolFormUtils.setCardImage(
                                    binding.tvFirstCardImage,
                                    methodName,
                                    false,
                                    imgUrl
                                )
                            }
                        }
                        paymentMethod[1].method?.let { methodName ->
                            paymentMethod[1].image?.let { imgUrl ->
                                LiverpoolFormUtils.setCardImage(
                                    binding.tvSecondCardImage,
                                    methodName,
                                    false,
                                    imgUrl
                                )
                            }
                        }

                        // Only the first method's name and type are kept for step 3, even when two
                        // methods are shown.
                        paymentMethod[0].method?.let {
                            methodName = paymentMethod[0].method!!
                        }

                        paymentMethod[0].type?.let {
                            typeName = paymentMethod[0].type!!
                        }



                        paymentMethod[0].total?.let {
                            binding . tvPaymentAmmount . text =
                                CashUtils.cashFormat(it.toString())
                        }
                        // The second amount is formatted the same way as the first, into its own
                        // label.
                        paymentMethod[1].total?.let {
                            binding . tvSecondPaymentMethodAmount . text =
                                CashUtils.cashFormat(it.toString())
                        }



                        paymentMethod[0].number?.let {
                            if (it.isNotEmpty()) {
                                binding.tvCardNumber.text = "*${paymentMethod[0].number}"
                            }
                        }
                        paymentMethod[1].number?.let {
                            if (it.isNotEmpty()) {
                                binding.tvSecondCardNumber.text = "*${paymentMethod[1].number}"
                            }
                        }



                        // A wallet combined with a credit card shows the combined payments alert
                        if (paymentMethod[0].method != null && paymentMethod[1].method != null) {

                            // These comparisons are case-sensitive, unlike the ones above. When
                            // digitalWallet and creditCard match in either order, the combined
                            // alert replaces any per-method alert set earlier.
                            if (paymentMethod[0].method.equals("digitalWallet") && paymentMethod[1].method.equals(
                                    "creditCard"
                                )
                            ) {
                                binding.llMethodAlertInfo.setText(
                                    binding.paymentMethodAlertInfo, staticKeyValues?.combinatedPaymentsAlert.toString()
                                )
                            } else if (paymentMethod[0].method.equals("creditCard") && paymentMethod[1].method.equals(
                                    "digitalWallet"
                                )
                            ) {
                                binding.llMethodAlertInfo.setText(
                                    binding.paymentMethodAlertInfo, staticKeyValues?.combinatedPaymentsAlert.toString()
                                )
                            }


                        }

                    }
                }
            }

        }
    }

    // Hides the alert container and text when the text is empty
    private fun LinearLayout.setText(alerTextView: TextView, text: String) {
        visibility = if (text.equals("", true)) View.GONE else View.VISIBLE
        alerTextView.visibility = if (text.equals("", true)) View.GONE else View.VISIBLE
        alerTextView.text = text
    }


    /**
     * Publishes one analytics event per selected item, but only when the model has items and a
     * non-empty reason. Gift items carry the first warning, and items that are neither selectable
     * nor gifts carry the second. All others carry an empty alert.
     */
    private fun tag() {
        model?.let { mModel ->
            mModel.arrayItems?.let {
                if (!mModel.arrayItems.isNullOrEmpty()) {
                    if (!TextUtils.isEmpty(mModel.returnReasonName)) {
                        mModel.arrayItems.forEach { element ->
                            if (element.isSelected) {
                                when {
                                    element.isGift -> {
                                        tag_2(
                                            element,
                                            getString(R.string.cancellations_warning_1)
                                        )
                                    }
                                    !element.isSelectable && !element.isGift -> {
                                        tag_2(
                                            element,
                                            getString(R.string.cancellations_warning_2)
                                        )
                                    }
                                    else -> {
                                        tag_2(element, "")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Alerts over 100 characters are cut to their first 99. For example, a 120-character warning
     * is sent as characters 0 to 98. The reason is read from the fragment's model, not from the
     * item.
     */
    private fun tag_2(model: CancelOrderItemModel, alert: String) {
        var alerta = alert
        if (alerta.length > 100) {
            alerta = alert.substring(0,99)
        }
        val params = Bundle()
        params.putString("eventCategory", "Cancelacion")
        params.putString("eventAction", "Seleccion")
        params.putString("step", "2")
        params.putString("alerta", alerta)
        params.putString("name", model.itemName)
        params.putString("sku", model.itemProductId)
        params.putString("sku_especifico", model.itemSku)
        params.putString("price", model.itemPrice.toString())
        params.putString("quantity", model.itemQuantity.toString())
        params.putString("seller", model.itemSeller)
        params.putString("razon_cancelacion", this.model!!.returnReasonName)
        params.putString("seccion", "Ecommerce")

        LiverpoolAnalytics.publish(getString(R.string.cancelacion_seleccion), params, ShoppingAppApplication.appContext)
    }



    /**
     * Html.fromHtml removes the u tags and renders them as underline, so the visible text is
     * preText, one space, then the link text. Both spans start just after that space. For example,
     * a 20-character preText and a 10-character link give spans over indices 21 to 31, end
     * exclusive. The offsets hold only if preText keeps its length after HTML parsing.
     */
    private fun buildTermsAndCondsText(): SpannableString {
        val preText = getString(R.string.cancellations_announcement_2)
        val ClickableText = getString(R.string.cancellations_terms_and_conditions_2)

        val fullText = "$preText <u>$ClickableText</u>"

        val ss = SpannableString(
            Html.fromHtml(fullText)
        )

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                goTerms()
            }
        }

        ss.setSpan(
            clickableSpan, preText.length + 1, preText.length + ClickableText.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ss.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            ),
            preText.length + 1,
            preText.length + ClickableText.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return ss
    }

    /**
     * Opens WebViewNative with a bundle naming the warranty page key, file name and title, plus
     * header flags.
     */
    private fun goTerms() {

        val bundle = Bundle()
        bundle.putString("staticPageKey", "/paginas/garantia")
        bundle.putString("title", getString(R.string.warranty))
        bundle.putBoolean("navigationBar", true)
        bundle.putBoolean("NEW_HEADER", true)
        bundle.putString(
            "fileName",
            "garantia.html"
        )
        bundle.putString(
            "pageKey",
            "garantia"
        )

        ScreenManager.getInstance().showFragmentAnimation(
            WebViewNative.newInstance(),
            "WebViewWarrantyFragment",
            true,
            bundle
        )
    }


    /**
     * Builds the step 3 product list from three sources. Items in each billing carry that
     * billing's folio as refund id, while in-process and not-canceled items carry an empty id.
     * Ticket, order, folio and both payment folios come from the last billing. isAllLinesCanceled
     * stays true when there are no billings.
     */
    override fun goToNext(skus: ArrayList<String>, commerceItemsIdSend: ArrayList<String>) {


        var ticketN = ""
        var ordernN = ""
        var folioN = ""
        var paymentMF = ""
        var paymentPP = ""
        var isAllLinesCanceled = true
        val productsCancel: ArrayList<ProductCancelModel> = arrayListOf ()

        billings.forEach {
            ticketN = it.ticket
            ordernN = it.order
            folioN = it.folio
            paymentMF = it.folioMiniPagos
            paymentPP = it.folioPayPal
            isAllLinesCanceled = it.isAllLinesCancelled
            it.billings?.let { bills ->
                bills.forEach { cancelOrderItemModels ->
                    productsCancel.add(ProductCancelModel().apply {
                        sku = cancelOrderItemModels.itemSku
                        sgRefundDetailsId = it.folio
                    })
                }
            }

        }


        itemsInProccess?.let { articles ->
            articles.forEach {
                productsCancel.add(ProductCancelModel().apply {
                    sku = it.itemSku
                    sgRefundDetailsId = ""
                })
            }
        }

        itemsNotCanceled?.let { articles ->
            articles.forEach {
                productsCancel.add(ProductCancelModel().apply {
                    sku = it.itemSku
                    sgRefundDetailsId = ""
                })
            }
        }



        // Every value marked !! must be non-null by now: the model, staticKeyValues, fromFragment
        // and the payment list.
        val next = CancelOrderStep3ResultFragment.newInstance(
            model!!,
            model!!.orderId,
            methodName,
            isAllLinesCanceled,
            typeName,
            returnRefundCode,
            statusCode,
            staticKeyValues!!,
            fromFragment!!,
            false,
            isSomsOrder,
            skus,
            commerceItemsIdSend,
            model!!.returnReasonName,
            productsCancel,
            isMedBonus,
            ticketN,
            ordernN,
            folioN,
            paymentMF,
            paymentPP,
            cancelPaymentMethod!!,
            model!!.shippingGroupId
        )


        ScreenManager.getInstance().showFragmentAnimation(
            next,
            "CancelOrderStep3ResFragment",
            true,
            null
        )

    }

    /**
     * Each cancelled batch is appended, and its refund code and status overwrite the earlier ones,
     * so goToNext sees the latest.
     */
    override fun articlesCanceled(billingModel: CancelOrderBillingModel, dto: CancelItemsDto) {
        if (returnRefundCode != null) {
            billings.add(billingModel)
            returnRefundCode = dto.refundReturnCode
            statusCode = dto.status.statusCode
        }
    }

    /**
     * Failed items are added to the list that goToNext passes on with empty refund ids. The refund
     * code and status are overwritten as in articlesCanceled.
     */
    override fun articlesNotCanceled(
        items: ArrayList<CancelOrderItemModel>,
        dto: CancelItemsDto
    ) {
        if (returnRefundCode != null) {
            itemsNotCanceled.addAll(items)
            returnRefundCode = dto.refundReturnCode
            statusCode = dto.status.statusCode
        }
    }


    /**
     * The tab stack callbacks hold no state of their own. onSaveTabFragmentInstance writes nothing
     * to the bundle and returns no view.
     */
    override fun onRestoreTabFragmentInstance(bundle: Bundle) {

    }

    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        return null
    }

    override fun onTabFragmentDismissed(dismissReason: TabStacker.DismissReason) {

    }

    override fun onTabFragmentPresented(presentReason: TabStacker.PresentReason) {

    }
}
