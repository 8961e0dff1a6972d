/*
 * Shows the result screen of an order cancellation. newInstance packs every input into the
 * arguments bundle, onCreate reads them back into fields, and onCreateView inflates the binding
 * and runs initViews. initViews creates the presenter, passes it the cancellation data when SKUs
 * and payment details are present, picks the status alert and fills the receipt fields. The
 * overridden CancelOrderStep3ResultView methods then fill the lists, the ticket card, the header
 * date, the payment amounts and the per-method alert. The fields must be restored before the view
 * is built, and the binding must exist before any callback touches it.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3

import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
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

import fr.arnaudguyon.tabstacker.TabStacker

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelPaymentDetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.KeyValues
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.OrderDetailDto
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Shippingdetails
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.webviewnative.WebViewNative
import mx.com.zaltavan.shoppingapp.databinding.FragmentCancelOrderStep3ResultBinding
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductCancelModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3ResAdapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep3ResultDefaultAdapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderBillingModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel
import mx.com.zaltavan.uicomponents.utils.CashUtils

class CancelOrderStep3ResultFragment : BaseFragment(), CancelOrderStep3ResultView,
    TabStacker.TabStackInterface {
    /**
     * Created in onCreateView after initViews has already started the presenter;
     * showPaymentAmountDetails calls addItems on it, so that callback depends on this lateinit
     * being assigned first.
     */
    private lateinit var adapter: PaymentDetailsAdapter

    private var orderId: String? = null
    /**
     * Shown as text on the ticket card and compared with each refund detail's noPedido to pick
     * ciShippingGroupRefundDetailId.
     */
    private var boleta: String? = null
    private var pedidos: String? = null
    private var authNo: String? = null
    private var authMiniPagosNo: String? = null
    private var authNoPayPal: String? = null
    private var methodName: String? = null
    private var allLinesCancelled: Boolean = false
    private var typeName: String? = null
    private var returnRefundCode: String? = null
    /**
     * Zero sends showAlertMessage into the branch that reads returnRefundCode; any other value
     * shows the red failure alert. The value is also passed to the payment adapter.
     */
    private var statusCode: Int = 0
    /**
     * Only the exact text "Step1" matters here; it makes both the continue button and
     * onBackPressed pop one fragment fewer than any other value does.
     */
    private var fromFragment: String? = null

    private var model: CancelOrderModel? = null
    private var reasonCancel: String? = null
    /**
     * Picks the toolbar title, and when false lets onBackPressed ask MainActivity to reload
     * shopping.
     */
    private var fromOrders: Boolean = false
    private var isSomsOrder: Boolean = false
    private var isMedBonus: Boolean = false
    private var staticKeyValues: KeyValues? = null
    private var presenter: CancelOrderStep3ResultPresenter? = null
    /**
     * Starts empty but onCreate replaces it with the bundled list, which must be present.
     */
    private var products: java.util.ArrayList<ProductCancelModel> = arrayListOf()
    private var commerceItemsIdSend: java.util.ArrayList<String>? = null
    private var skus: java.util.ArrayList<String>? = null
    private var cancelPaymentMethodDetails: java.util.ArrayList<CancelPaymentDetails>? = null
    /**
     * Set by showPaymentAmountDetails to the id of the last refund detail whose noPedido equals
     * boleta. It is never cleared, so a later call with no match keeps the earlier id.
     */
    private var ciShippingGroupRefundDetailId: String? = null
    private var shippingGroupId: String? = null

    /**
     * Assigned in onCreateView, so no view callback may run before that.
     */
    private lateinit var bindingStep3Result: FragmentCancelOrderStep3ResultBinding

    companion object {
        /**
         * Each parameter goes under its own fixed key, and onCreate reads it back under the same
         * key. Renaming a key on only one side leaves the field at its default. methodName and
         * typeName are non-null here, which is what lets initViews use !! on them.
         */
        fun newInstance(
            model: CancelOrderModel?,
            orderId: String?,
            methodName: String,
            allLinesCancelled: Boolean,
            typeName: String,
            returnRefundCode: String?,
            statusCode: Int,
            staticKeyValues: KeyValues,
            fromFragment: String,
            fromOrders: Boolean,
            isSomsOrder: Boolean,
            skus: java.util.ArrayList<String>?,
            commerceItemsIdSend: java.util.ArrayList<String>?,
            reasonCancel: String?,
            products: java.util.ArrayList<ProductCancelModel>,
            isMedBonus: Boolean,
            boleta: String?,
            pedido: String?,
            authNo: String?,
            authNoMiniPagos: String,
            authNoPayPal: String,
            cancelPaymentMethod: java.util.ArrayList<CancelPaymentDetails>,
            shippingGroupId: String?,
        ): CancelOrderStep3ResultFragment {
            CancelOrderStep3ResultFragment()
            Bundle()
            val fragment = CancelOrderStep3ResultFragment()
            val arg = Bundle()
            arg.putParcelable("ARGS_MODEL_CANCEL", model)
            arg.putString("ARGS_CANCEL_ORDER_ID", orderId)
            arg.putString("ARGS_METHOD_NAME", methodName)
            arg.putBoolean("ARGS_ALL_LINES_CANCELLED", allLinesCancelled)
            arg.putString("ARGS_TYPE_NAME", typeName)
            arg.putString("ARGS_RETURN_REFUND_CODE", returnRefundCode)
            arg.putInt("ARGS_STATUS_CODE", statusCode)
            arg.putParcelable("ARGS_STATIC_KEY_VALUES", staticKeyValues)
            arg.putString("ARGS_FROM_FRAGMENT", fromFragment)
            arg.putString("ARGS_CANCEL_REASON_CANCEL", reasonCancel)
            arg.putBoolean("ARGS_CANCEL_IS_SOMS_ORDER", isSomsOrder)
            arg.putBoolean("ARGS_ORDER_IS_MED_BONUS", isMedBonus)
            arg.putBoolean("ARGS_CANCEL_FROM_ORDERS", fromOrders)
            arg.putStringArrayList("ARGS_CANCEL_SKUS", skus)
            arg.putStringArrayList("ARGS_CANCEL_COMMERCEITEMS", commerceItemsIdSend)
            arg.putParcelableArrayList("ARGS_CANCEL_PRODUCTS", products)
            arg.putString("ARGS_CANCEL_ORDER_BOLETA", boleta)
            arg.putString("ARGS_CANCEL_ORDER_PEDIDO", pedido)
            arg.putString("ARGS_CANCEL_AUTH_NO", authNo)
            arg.putString("ARGS_CANCEL_AUTH_NO_MINI_PAGOS", authNoMiniPagos)
            arg.putString("ARGS_CANCEL_AUTH_NO_PAYPAL", authNoPayPal)
            arg.putParcelableArrayList("ARGS_CANCEL_PAYMENT_METHOD", cancelPaymentMethod)
            arg.putString("ARGS_CANCEL_SHIPPING_ID", shippingGroupId)
            // The bundle becomes the fragment arguments, so it is recreated with the fragment and
            // onCreate can read it again.
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * Restores every argument into its field. If arguments is null all fields keep their defaults.
     * A missing string key yields null, a missing boolean yields false, and a missing int yields
     * 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            model = bundle.getParcelable("ARGS_MODEL_CANCEL")
            orderId = bundle.getString("ARGS_CANCEL_ORDER_ID")
            methodName = bundle.getString("ARGS_METHOD_NAME")
            allLinesCancelled = bundle.getBoolean("ARGS_ALL_LINES_CANCELLED")
            typeName = bundle.getString("ARGS_TYPE_NAME")
            returnRefundCode = bundle.getString("ARGS_RETURN_REFUND_CODE")
            statusCode = bundle.getInt("ARGS_STATUS_CODE")
            staticKeyValues = bundle.getParcelable("ARGS_STATIC_KEY_VALUES")
            fromFragment = bundle.getString("ARGS_FROM_FRAGMENT")

            boleta = bundle.getString("ARGS_CANCEL_ORDER_BOLETA")
            reasonCancel = bundle.getString("ARGS_CANCEL_REASON_CANCEL")
            isSomsOrder = bundle.getBoolean("ARGS_CANCEL_IS_SOMS_ORDER")
            isMedBonus = bundle.getBoolean("ARGS_ORDER_IS_MED_BONUS")
            fromOrders = bundle.getBoolean("ARGS_CANCEL_FROM_ORDERS")

            skus = bundle.getStringArrayList("ARGS_CANCEL_SKUS")
            commerceItemsIdSend = bundle.getStringArrayList("ARGS_CANCEL_COMMERCEITEMS")
            // The !! throws NullPointerException if the list was not bundled; newInstance always
            // puts a non-null list.
            products = bundle.getParcelableArrayList<ProductCancelModel>("ARGS_CANCEL_PRODUCTS")!!
            pedidos = bundle.getString("ARGS_CANCEL_ORDER_PEDIDO")
            authNo = bundle.getString("ARGS_CANCEL_AUTH_NO")
            authMiniPagosNo = bundle.getString("ARGS_CANCEL_AUTH_NO_MINI_PAGOS")
            authNoPayPal = bundle.getString("ARGS_CANCEL_AUTH_NO_PAYPAL")
            cancelPaymentMethodDetails = bundle.getParcelableArrayList("ARGS_CANCEL_PAYMENT_METHOD")
            shippingGroupId = bundle.getString("ARGS_CANCEL_SHIPPING_ID")

        }
    }

    /**
     * Order matters here: initViews and setToolbar read the binding, and initRecycler needs the
     * adapter created on the line before it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent view, and the returned root is attached by the fragment
        // machinery. Each new view gets a fresh binding.
        bindingStep3Result = FragmentCancelOrderStep3ResultBinding.inflate(layoutInflater)
        initViews()
        this.setToolbar()
        adapter = PaymentDetailsAdapter()
        initRecycler(adapter)
        return bindingStep3Result.root
    }

    /**
     * The title resource depends on fromOrders, and the mega menu is switched off on this screen.
     */
    private fun setToolbar() = interactionListener.run {
        initCustomHeader(
            false,
            false,
            false,
            false,
            false,
            getString(if (fromOrders) R.string.step3_cancellations_toolbar_title_2 else R.string.step3_cancellations_toolbar_title),
            false
        )
        enableMegaMenu(false)
    }

    /**
     * Creates the presenter with this fragment as its view, so the overridden view methods below
     * belong to that contract. It then requests the cancel step, shows the result alert and fills
     * the static texts and the continue button.
     */
    fun initViews() {

        val cancelOrderStep3ResultPresenter = CancelOrderStep3ResultPresenter(this)
        presenter = cancelOrderStep3ResultPresenter

        // goToCancel is called only when both the SKU list and the payment details were bundled;
        // otherwise no cancellation data is handed to the presenter from here. A null
        // shippingGroupId goes through toString as the text "null".
        if ((skus != null) && (cancelPaymentMethodDetails != null)) {
            cancelPaymentMethodDetails?.let { paymentMethodDetails ->
                cancelOrderStep3ResultPresenter.goToCancel(
                    model,
                    paymentMethodDetails,
                    staticKeyValues,
                    orderId,
                    isSomsOrder,
                    skus!!,
                    products,
                    shippingGroupId.toString(),
                    commerceItemsIdSend
                )
            }
        }

        // The !! operators rely on newInstance having stored non-null strings. A bundle built any
        // other way without these keys throws here.
        showAlertMessage(
            statusCode,
            returnRefundCode,
            methodName!!,
            allLinesCancelled,
            typeName!!
        )

        bindingStep3Result.apply {
            // These receipt texts are filled straight from the arguments; showHidePedidoCard and
            // loadBillingData set some of them again and control whether the card is visible.
            tvPedido.text = pedidos
            tvBoleta.text = boleta
            tvAuthNo.text = authNo
            tvAuthMiniPagosNo.text = authMiniPagosNo
            tvAnnouncement.text = getString(R.string.cancellation_general_refund_message)
            // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan
            // built by buildTermsAndCondsText.
            tvAnnouncement2.movementMethod = LinkMovementMethod.getInstance()
            tvAnnouncement2.text = buildTermsAndCondsText()

            tvSelectedReasonToCancel.text = reasonCancel

            btnContinuePayments.run {
                // The label depends on a remote flag from FirebaseManager. The click pops 4
                // fragments when coming from "Step1" and 5 otherwise, then forces the order
                // history screen.
                text = getString(if (FirebaseManager.getInstance().isMisComprasSBBEnabled) R.string.cancellations_go_to_shoppings else R.string.cancellations_go_to_orders)
                btnContinuePayments.setOnClickListener {
                    ScreenManager.getInstance()
                        .popFragment(if (fromFragment == "Step1") 4 else 5)
                    ScreenManager.getInstance().forceGoToOrderHistory()
                }
            }
        }
    }

    /**
     * Picks one alert from the status code, the return code, whether every line was cancelled, and
     * the payment method and card type. For example, status 0, code "00", all lines cancelled,
     * method "creditCard" and one of the four listed card types shows successCancellationExt. Any
     * other card type shows successCancellationLp. Comparisons are case-sensitive. With status 0
     * and a code outside the listed ones, nothing is changed.
     */
    fun showAlertMessage(
        statusCode: Int,
        returnRefundCode: String?,
        methodName: String,
        allLinesCancelled: Boolean,
        typeName: String
    ) {
        if (statusCode == 0) {
            if (returnRefundCode == "00" && allLinesCancelled) {
                // Only the exact method names "paypal" and "creditCard" get their own branches;
                // every other method falls to successCancellationLp.
                if (methodName.equals("paypal")) {
                    showDoneAlertNotification(staticKeyValues?.successCancellationExt, 0)
                } else if (methodName.equals("creditCard")) {
                    if (typeName.equals("americanExpress") || typeName.equals("visa") || typeName.equals(
                            "masterCard"
                        ) || typeName.equals(
                            "pluxee"
                        )
                    ) {
                        showDoneAlertNotification(staticKeyValues?.successCancellationExt, 0)
                    } else {
                        showDoneAlertNotification(staticKeyValues?.successCancellationLp, 0)
                    }

                } else {
                    showDoneAlertNotification(staticKeyValues?.successCancellationLp, 0)
                }
            } else if (returnRefundCode == "00" && !allLinesCancelled) {
                // Partial success shows the yellow alert and hides the red one. Unlike codes "02"
                // and "03", this branch leaves tvAnnouncement visible.
                bindingStep3Result.cancelSkuYellowAlert.visibility = View.VISIBLE
                bindingStep3Result.tvCancelSkuYellowAlert.text =
                    staticKeyValues?.someSkusNotCanceledAlert
                bindingStep3Result.cancelSkuRedAlert.visibility = View.GONE

            } else if (returnRefundCode == "02") {
                // Code "02" shows the yellow alert with the quantity-mismatch text and also hides
                // the general refund announcement.
                bindingStep3Result.cancelSkuYellowAlert.visibility = View.VISIBLE
                bindingStep3Result.tvCancelSkuYellowAlert.text =
                    staticKeyValues?.canceledQtyDifferentThanRequested
                bindingStep3Result.cancelSkuRedAlert.visibility = View.GONE
                bindingStep3Result.tvAnnouncement.visibility = View.GONE


            } else if (returnRefundCode == "03") {
                // Code "03" swaps to the red alert and hides the announcement.
                bindingStep3Result.cancelSkuRedAlert.visibility = View.VISIBLE
                bindingStep3Result.tvCancelSkuRedAlert.text =
                    staticKeyValues?.failCancellation
                bindingStep3Result.cancelSkuYellowAlert.visibility = View.GONE
                bindingStep3Result.tvAnnouncement.visibility = View.GONE
            } else if (returnRefundCode == "partial") {
                // The "partial" code shows the same success notification as a full cancellation
                // when every line was cancelled, and the yellow alert otherwise.
                if (allLinesCancelled) {
                    showDoneAlertNotification(staticKeyValues?.successCancellationExt, 0)
                } else {
                    bindingStep3Result.cancelSkuYellowAlert.visibility = View.VISIBLE
                    bindingStep3Result.tvCancelSkuYellowAlert.text =
                        staticKeyValues?.someSkusNotCanceledAlert
                    bindingStep3Result.cancelSkuRedAlert.visibility = View.GONE
                }

            }
        } else {
            // Any non-zero status shows the red failure alert, whatever the return code is.
            bindingStep3Result.cancelSkuRedAlert.visibility = View.VISIBLE
            bindingStep3Result.tvCancelSkuRedAlert.text =
                staticKeyValues?.failCancellation
            bindingStep3Result.cancelSkuYellowAlert.visibility = View.GONE
        }
    }

    /**
     * A null adapter hides the billing list. A non-null one makes it visible and attaches it with
     * a vertical layout manager.
     */
    override fun loadItems(adapter: CancelOrderStep3ResAdapter?) {
        if (adapter != null) {
            bindingStep3Result.rvBillings.visibility = View.VISIBLE
            val llManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            llManager.orientation = RecyclerView.VERTICAL
            bindingStep3Result.rvBillings.layoutManager = llManager
            bindingStep3Result.rvBillings.isNestedScrollingEnabled = true
            bindingStep3Result.rvBillings.setHasFixedSize(true)
            bindingStep3Result.rvBillings.adapter = adapter

        } else {
            bindingStep3Result.rvBillings.visibility = View.GONE
        }
    }

    /**
     * Same handling as loadItems, applied to the in-process list.
     */
    override fun loadItemsInProccess(adapter: CancelOrderStep3ResultDefaultAdapter?) {
        if (adapter != null) {
            bindingStep3Result.rvProccess.visibility = View.VISIBLE
            val llManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            llManager.orientation = RecyclerView.VERTICAL
            bindingStep3Result.rvProccess.layoutManager = llManager
            bindingStep3Result.rvProccess.isNestedScrollingEnabled = true
            bindingStep3Result.rvProccess.setHasFixedSize(true)
            bindingStep3Result.rvProccess.adapter = adapter
        } else {
            bindingStep3Result.rvProccess.visibility = View.GONE
        }
    }

    /**
     * The card is shown only when boleta and pedidos are non-empty and at least one of authNo or
     * authMiniPagosNo is non-empty. If show is true and that test fails, the card keeps whatever
     * visibility it had. Any exception, such as a null name or method hitting !!, is printed and
     * leaves the views as set up to that point.
     */
    override fun showHidePedidoCard(show: Boolean) {
        try {
            if (show) {
                if (boleta?.isNotEmpty() == true && pedidos?.isNotEmpty() == true && (authNo?.isNotEmpty() == true || authMiniPagosNo?.isNotEmpty() == true)) {
                    bindingStep3Result.CardPedido.visibility = View.VISIBLE
                    bindingStep3Result.tvBoleta.text = boleta
                    bindingStep3Result.tvPedido.text = pedidos
                    bindingStep3Result.tvAuthNo.text = authNo
                    bindingStep3Result.run {
                        // Both folio rows start hidden, and the loop below reveals at most one of
                        // them.
                        folioMiniPagos.visibility = View.GONE
                        folioPaypal.visibility = View.GONE
                        if (!cancelPaymentMethodDetails.isNullOrEmpty()) {
                            // Stops at the first entry whose name is minipagos or whose method is
                            // paypal, and checks name before method within each entry. For
                            // [creditCard, minipagos], the first entry matches neither and the
                            // second shows the minipagos row. Because the list size is 2,
                            // paymentAuthorization stays visible.
                            for (cancelPaymentDetails in cancelPaymentMethodDetails!!) {
                                if (cancelPaymentDetails.name!!.lowercase(Locale.ROOT) == "minipagos") {
                                    folioMiniPagos.visibility = View.VISIBLE
                                    tvAuthMiniPagosNo.text = authMiniPagosNo
                                    if (cancelPaymentMethodDetails!!.size == 1) paymentAuthorization.visibility =
                                        View.GONE
                                    return@run
                                } else {
                                    folioMiniPagos.visibility = View.GONE
                                    folioPaypal.visibility = View.GONE
                                    // A paypal method always hides the general authorization row
                                    // and shows the paypal folio with authNoPayPal.
                                    if (cancelPaymentDetails.method!!.lowercase(Locale.ROOT) == "paypal") {
                                        paymentAuthorization.visibility = View.GONE
                                        folioPaypal.visibility = View.VISIBLE
                                        tvAuthNoPaypal.text = authNoPayPal
                                        return@run
                                    } else {
                                        folioMiniPagos.visibility = View.GONE
                                        folioPaypal.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }
            } else bindingStep3Result.CardPedido.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Besides attaching the list, sets the heading text from failCancellation2; a null adapter
     * hides the whole not-cancelled block.
     */
    override fun loadItemsNotCanceled(adapter: CancelOrderStep3ResultDefaultAdapter?) {
        if (adapter != null) {
            bindingStep3Result.clNotCanceled.visibility = View.VISIBLE
            val llManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            llManager.orientation = RecyclerView.VERTICAL
            bindingStep3Result.rvNotCanceled.layoutManager = llManager
            bindingStep3Result.rvNotCanceled.isNestedScrollingEnabled = true
            bindingStep3Result.rvNotCanceled.setHasFixedSize(true)
            bindingStep3Result.rvNotCanceled.adapter = adapter
            bindingStep3Result.tvNotCanceled.text = staticKeyValues?.failCancellation2
        } else {
            bindingStep3Result.clNotCanceled.visibility = View.GONE
        }
    }

    /**
     * A null or empty date falls back to today, formatted with a two-digit day, the full Spanish
     * month name and a four-digit year. Any non-empty string is shown unchanged. The println line
     * only writes to standard output.
     */
    override fun showHeaderInfo(date: String?) {
        if (date == null || date.isEmpty()) {
            val calendar: Date = Calendar.getInstance().time
            println("Current time => $calendar")
            val df: DateFormat = SimpleDateFormat("dd MMMM yyyy", Locale("es", "ES"))
            bindingStep3Result.tvCancelDate.text = df.format(calendar)
        } else {
            bindingStep3Result.tvCancelDate.text = date
        }
    }

    /**
     * Attaches only when the recycler has no adapter yet, so repeated calls on the same view keep
     * the first adapter. A freshly inflated view starts with none.
     */
    private fun initRecycler(adapter: RecyclerView.Adapter<*>) {
        bindingStep3Result.rvPaymentDetails.run {
            if (this.adapter == null) {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                isNestedScrollingEnabled = true
                setHasFixedSize(true)
            }
        }
    }

    /**
     * Fills the bonus card, feeds the payment adapter and sets the payment-method alert. Any
     * exception is printed and stops the remaining steps, including when the list is empty and
     * index 0 is read.
     */
    override fun showPaymentAmountDetails(
        model: OrderDetailDto?,
        shippingdetails: Shippingdetails?,
        cancelPaymentDetails: java.util.ArrayList<CancelPaymentDetails>?
    ) {
        try {
            // The bonus card appears only when the dwPaymentDetails flag isMedBonus is true. The
            // bonus amount is turned into text, formatted by CashUtils, and prefixed with a minus
            // sign.
            if (model?.dwPaymentDetails != null && model.dwPaymentDetails?.isMedBonus == true) {
                bindingStep3Result.cardMontoPor.visibility = View.VISIBLE
                bindingStep3Result.tvMontoPorAmount.visibility = View.VISIBLE
                val dwOrderBonus =
                    CashUtils.cashFormat(model.dwPaymentDetails?.dwOrderBonus.toString())
                bindingStep3Result.tvMontoPorAmount.text =
                    "-$dwOrderBonus"
            } else {
                bindingStep3Result.cardMontoPor.visibility = View.GONE
                bindingStep3Result.tvMontoPorAmount.visibility = View.GONE
            }

            if (cancelPaymentDetails != null && model != null) {
                // Scans every refund detail of every shipping group; when more than one matches
                // boleta, the last one wins.
                model.shippingdetails.forEach {
                    it.shippingGroupRefundDetails.forEach { refundDetail ->
                        if (boleta == refundDetail.noPedido) {
                            ciShippingGroupRefundDetailId = refundDetail.id
                        }
                    }
                }

                // A null boleta or refund detail id is passed as an empty string.
                adapter.addItems(
                    cancelPaymentDetails,
                    model.shippingdetails,
                    this.boleta ?: "",
                    this.statusCode,
                    ciShippingGroupRefundDetailId ?: ""
                )
            }

            /*Validando Cancelaciones de pedido*/

            if (cancelPaymentDetails != null) {
                // Every branch writes the same two views through setText, so a later match
                // replaces an earlier one. Only entries 0 and 1 are examined. For [paypal,
                // digitalWallet], the paypal dispute text is replaced by isMedBonusAlert.
                if (cancelPaymentDetails.size > 1) {

                    if (cancelPaymentDetails[0].method.equals(
                            "paypal",
                            ignoreCase = true
                        )
                    ) {
                        setText(
                            bindingStep3Result.llMethodAlertInfo,
                            bindingStep3Result.paymentMethodAlertInfo,
                            staticKeyValues?.paypalDispute.toString()
                        )

                    } else if (cancelPaymentDetails[0].method.equals(
                            "digitalWallet",
                            ignoreCase = true
                        )
                    ) {
                        setText(
                            bindingStep3Result.llMethodAlertInfo,
                            bindingStep3Result.paymentMethodAlertInfo,
                            staticKeyValues?.isMedBonusAlert.toString()
                        )

                    } else if (cancelPaymentDetails[0].method.equals(
                            "OPENPAY_ONLINE",
                            ignoreCase = true
                        ) || cancelPaymentDetails[0].method.equals(
                            "OPENPAY_STORE",
                            ignoreCase = true
                        )
                    ) {
                        setText(
                            bindingStep3Result.llMethodAlertInfo,
                            bindingStep3Result.paymentMethodAlertInfo,
                            staticKeyValues?.cashPaymentAlert.toString()
                        )

                    }

                    if (cancelPaymentDetails[1].method.equals(
                            "paypal",
                            ignoreCase = true
                        )
                    ) {
                        setText(
                            bindingStep3Result.llMethodAlertInfo,
                            bindingStep3Result.paymentMethodAlertInfo,
                            staticKeyValues?.paypalDispute.toString()
                        )

                    } else if (cancelPaymentDetails[1].method.equals(
                            "digitalWallet",
                            ignoreCase = true
                        )
                    ) {
                        setText(
                            bindingStep3Result.llMethodAlertInfo,
                            bindingStep3Result.paymentMethodAlertInfo,
                            staticKeyValues?.isMedBonusAlert.toString()
                        )

                    } else if (cancelPaymentDetails[1].method.equals(
                            "OPENPAY_ONLINE",
                            ignoreCase = true
                        ) || cancelPaymentDetails[1].method.equals(
                            "OPENPAY_STORE",
                            ignoreCase = true
                        )
                    ) {
                        setText(
                            bindingStep3Result.llMethodAlertInfo,
                            bindingStep3Result.paymentMethodAlertInfo,
                            staticKeyValues?.cashPaymentAlert.toString()
                        )

                    }

                    // The digitalWallet-then-creditCard pair overrides both per-entry texts with
                    // the combined payments alert. For [digitalWallet, creditCard],
                    // isMedBonusAlert is set first and then replaced. The reverse order does not
                    // match.
                    if (cancelPaymentDetails[0].method != null && cancelPaymentDetails[1].method != null) {
                        if (cancelPaymentDetails[0].method.equals(
                                "digitalWallet",
                                ignoreCase = true
                            )
                            && cancelPaymentDetails[1].method.equals(
                                "creditCard",
                                ignoreCase = true
                            )
                        ) {
                            setText(
                                bindingStep3Result.llMethodAlertInfo,
                                bindingStep3Result.paymentMethodAlertInfo,
                                staticKeyValues?.combinatedPaymentsAlert.toString()
                            )

                        }
                    }

                } else if (cancelPaymentDetails[0].method.equals(
                        "paypal",
                        ignoreCase = true
                    )
                ) {
                    setText(
                        bindingStep3Result.llMethodAlertInfo,
                        bindingStep3Result.paymentMethodAlertInfo,
                        staticKeyValues?.paypalDispute.toString()
                    )

                } else if (cancelPaymentDetails[0].method.equals(
                        "digitalWallet",
                        ignoreCase = true
                    )
                ) {
                    setText(
                        bindingStep3Result.llMethodAlertInfo,
                        bindingStep3Result.paymentMethodAlertInfo,
                        staticKeyValues?.isMedBonusAlert.toString()
                    )

                } else if (cancelPaymentDetails[0].method.equals(
                        "OPENPAY_ONLINE",
                        ignoreCase = true
                    ) || cancelPaymentDetails[0].method.equals(
                        "OPENPAY_STORE",
                        ignoreCase = true
                    )
                ) {
                    setText(
                        bindingStep3Result.llMethodAlertInfo,
                        bindingStep3Result.paymentMethodAlertInfo,
                        staticKeyValues?.cashPaymentAlert.toString()
                    )

                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The ticket card visibility follows isShowTicket, and a null model hides the card.
     */
    override fun loadBillingData(data: CancelOrderBillingModel?) {
        if (data != null && data.isShowTicket()) {
            bindingStep3Result.CardPedido.visibility = View.VISIBLE
            bindingStep3Result.tvBoleta.text = boleta
            bindingStep3Result.tvPedido.text = pedidos
            bindingStep3Result.tvAuthNo.text = authNo
        } else {
            bindingStep3Result.CardPedido.visibility = View.GONE
        }
    }

    /**
     * Hides the container and the text only when s is exactly empty; ignoreCase has no effect on
     * that comparison. A null s leaves both views visible with no text.
     */
    private fun setText(visibility: LinearLayout, textView: TextView, s: String?) {
        visibility.visibility = if (s.equals("", ignoreCase = true)) View.GONE else View.VISIBLE
        textView.visibility = if (s.equals("", ignoreCase = true)) View.GONE else View.VISIBLE
        textView.text = s
    }

    /**
     * Joins the announcement text and the underlined terms label, then makes only the label
     * clickable and colors it.
     */
    private fun buildTermsAndCondsText(): SpannableString {

        val part1 = getString(R.string.cancellations_announcement_2)

        val part2 = getString(R.string.cancellations_terms_and_conditions_2)

        val clickablePart = Html.fromHtml("$part1 <u>$part2</u>")

        val ss = SpannableString(clickablePart)

        // A tap on the label opens the warranty page through goTerms.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                goTerms()
            }
        }
        // Html.fromHtml renders "$part1 <u>$part2</u>" as part1, one space, then part2, so part2
        // starts at part1.length + 1. With a part1 of 10 characters and a part2 of 8, both spans
        // cover offsets 11 to 19. This holds only while part1 contains no markup or entities that
        // fromHtml would shorten or expand. The spans are Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        // so text inserted at either edge is not covered.
        ss.setSpan(clickableSpan, part1.length + 1, part1.length + part2.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Colors the same range as the click span, using the primary color resolved through
        // activityContext.
        ss.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    activityContext,
                    R.color.colorPrimary
                )
            ), part1.length + 1,
            part1.length + part2.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    /**
     * Opens WebViewNative with a static page key, title, file name and header flags, under the tag
     * "WebViewWarrantyFragment".
     */
    private fun goTerms() {
        val bundle = Bundle()
        bundle.putString(
            "staticPageKey",
            "/paginas/garantia"
        )
        bundle.putString("title", getString(R.string.warranty))
        bundle.putBoolean("navigationBar", true)
        bundle.putBoolean("NEW_HEADER", true)
        bundle.putString("fileName", "garantia.html")
        bundle.putString("pageKey", "garantia")
        ScreenManager.getInstance().showFragmentAnimation(
            WebViewNative.newInstance(), "WebViewWarrantyFragment", true, bundle
        )
    }

    /**
     * Pops one fragment fewer than the continue button (3 from "Step1", 4 otherwise) and does not
     * force the order history. When not reached from orders and the current activity is
     * MainActivity, it first asks MainActivity to reload shopping.
     */
    fun onBackPressed() {
        if (!fromOrders && AppContext.getInstance().currentActivity is MainActivity) {
            (AppContext.getInstance().currentActivity as MainActivity).setReloadShopping(true)
        }
        ScreenManager.getInstance()
            .popFragment(if (fromFragment == "Step1") 3 else 4)
    }

    /**
     * The TabStacker present, dismiss and restore callbacks do nothing on this screen.
     */
    override fun onTabFragmentPresented(presentReason: TabStacker.PresentReason) {

    }

    override fun onTabFragmentDismissed(dismissReason: TabStacker.DismissReason) {

    }

    override fun onRestoreTabFragmentInstance(tabFragmentSavedInstanceState: Bundle) {

    }

    /**
     * Returning null hands TabStacker no saved view for this fragment.
     */
    override fun onSaveTabFragmentInstance(tabFragmentSavedInstanceState: Bundle): View? {
        return null
    }

}
