/*
 * Runs the first screen of the order cancellation flow. It reads the cancel model, order details,
 * key values and two flags from its arguments, builds the view, and hands control to a
 * CancelOrderStep0Presenter, which drives the screen through the CancelOrderStep0View callbacks.
 * Those callbacks choose the layout, fill both lists, switch the continue button and the
 * select-all label, and finally call goToNext with the chosen items. The order of calls matters:
 * newInstance must set the arguments before onCreate reads them, and onCreateView must build the
 * presenter in initViews before asking it to load data.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step0

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvotro.instrument.LanvoTro
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.DwPaymentDetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.KeyValues
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Orderdetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Shippingdetails
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentCancelOrderStep0Binding
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step1.CancelOrderStep1Fragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep0Adapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.NonCancellableOrderStep0Adapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel

class CancelOrderStep0Fragment : BaseFragment(), CancelOrderStep0View, TabStacker.TabStackInterface {

    /**
     * Passed to step 1 as the origin tag, and set back to "Step0" each time the view is created.
     */
    private var fromFragment: String = "Step0"

    /**
     * Created in initViews only when null, so one presenter lives as long as this fragment
     * instance, even when the view is rebuilt.
     */
    private var presenter: CancelOrderStep0Presenter? = null

    private var model: CancelOrderModel? = null
    private var orderDetails: Orderdetails? = null

    /**
     * Not read on this screen; it is only forwarded to step 1.
     */
    private var staticKeyValues: KeyValues? = null

    private var isSomsOrder: Boolean = false
    private var isMedBonus : Boolean = false
    private lateinit var binding: FragmentCancelOrderStep0Binding

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them, so
     * each pair must match.
     */
    companion object {
        val ARGS_MODEL_CANCEL = "ARGS_MODEL_CANCEL"
        val ARGS_ORDER_DETAILS = "ARGS_ORDER_DETAILS"
        val STATIC_KEY_VALUES = "STATIC_KEY_VALUES"
        val ARGS_ORDER_IS_SOMS = "ARGS_ORDER_IS_SOMS"
        val ARGS_ORDER_IS_MED_BONUS = "ARGS_ORDER_IS_MED_BONUS"

        /**
         * Packs the order id, items, payment and shipping details, both promotion flags and the
         * shipping group id into one CancelOrderModel. The order details, key values and the two
         * booleans go into the Bundle as separate entries.
         */
        fun newInstance(staticKeyValues:KeyValues?, items: ArrayList<CancelOrderItemModel>?,
                        orderRes: Orderdetails,dwPayments:DwPaymentDetails?,
                        shippingGroupRes: List<Shippingdetails>?,
                        isSomsOrder: Boolean,orderIdVal :String?,
                        isMedBonus : Boolean,
                        hasSpecialPromotion:Boolean,
                        hasRegalPromotion:Boolean,shippingGroupIds:String?): CancelOrderStep0Fragment {
            val fragment = CancelOrderStep0Fragment()

            var model = CancelOrderModel()
            model.orderId = orderIdVal
            model.arrayItems = items
            model.dwPaymentDetails = dwPayments
            model.shippingdetailsList = shippingGroupRes
            model.hasSpecialPromotion = hasSpecialPromotion
            model.hasRegalPromotion = hasRegalPromotion
            model.shippingGroupId = shippingGroupIds

            val args = Bundle()
            args.putParcelable(ARGS_MODEL_CANCEL, model)
            args.putParcelable(ARGS_ORDER_DETAILS, orderRes)
            args.putParcelable(STATIC_KEY_VALUES, staticKeyValues)
            args.putBoolean(ARGS_ORDER_IS_SOMS, isSomsOrder)
            args.putBoolean(ARGS_ORDER_IS_MED_BONUS, isMedBonus)

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // With no arguments every field keeps its default of null or false, and goToNext then
            // takes its no-order-details branch.
            model = args.getParcelable(ARGS_MODEL_CANCEL) as CancelOrderModel?
            orderDetails = args.getParcelable(ARGS_ORDER_DETAILS) as Orderdetails?
            isSomsOrder = args.getBoolean(ARGS_ORDER_IS_SOMS)
            isMedBonus  = args.getBoolean(ARGS_ORDER_IS_MED_BONUS)
            staticKeyValues = args.getParcelable(STATIC_KEY_VALUES) as KeyValues?


        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater instead of the inflater parameter, and
        // the view is not attached to the container here.
        binding = FragmentCancelOrderStep0Binding.inflate(layoutInflater)
        setToolbar()
        initViews()
        fromFragment = "Step0"
        // Must come after initViews; before that the presenter is null, and the safe call would
        // skip the load without any error.
        presenter?.completeLoadData()
        return binding.root
    }


    private fun setToolbar() {
        interactionListener.initCustomHeader(false, false, false, false, false,
                getString(R.string.step1_cancellations_toolbar_title), false)
        interactionListener.enableMegaMenu(false);
    }

    private fun initViews() {
        // The click only forwards to the presenter, which decides whether to call back into
        // goToNext.
        binding!!.btnContinuePayments.setOnClickListener {
            presenter?.goToNext()
         }
        // The model is handed over once, when the presenter is created, so a model read later in
        // onCreate does not reach an existing presenter.
        if (presenter == null) {
            presenter = CancelOrderStep0Presenter(this)
            presenter!!.model = model
        }

    }

    /**
     * Hides the non-cancellable section, unlike showBothCancellableAndNonCancellableLayout, which
     * leaves lnNonCancelItem as it is.
     */
    override fun showCancellableLayout() {
        binding.tvSelectMulti.visibility = View.VISIBLE
        binding.rvMultiItems.visibility = View.VISIBLE
        binding.lnNonCancelItem.visibility = View.GONE
    }

    /**
     * Hides only the cancellable list and its label; other sections keep whatever visibility they
     * already had.
     */
    override fun showNonCancellableLayout() {
        binding.tvSelectMulti.visibility = View.GONE
        binding.rvMultiItems.visibility = View.GONE
    }


    override fun showBothCancellableAndNonCancellableLayout() {
        binding.tvSelectMulti.visibility = View.VISIBLE
        binding.rvMultiItems.visibility = View.VISIBLE
        binding.infoCardLayout.visibility = View.VISIBLE
    }

    override fun showButtonContinue() {
        binding.btnContinuePayments.visibility=View.VISIBLE
        binding.btnContinuePaymentsGray.visibility=View.GONE
    }
    /**
     * A disabled gray copy replaces the real button, so a click cannot reach presenter.goToNext
     * while continuing is not allowed.
     */
    override fun hideButtonContinue() {
        binding.btnContinuePaymentsGray.visibility=View.VISIBLE
        binding.btnContinuePaymentsGray.isEnabled = false
        binding.btnContinuePayments.visibility=View.GONE

    }

    /**
     * Each list gets its own LinearLayoutManager because RecyclerView does not allow one layout
     * manager to be shared by two lists. A null adapter leaves that list empty.
     */
    override fun loadItems(adapterItems: CancelOrderStep0Adapter?, nonCancellableOrderAdapter: NonCancellableOrderStep0Adapter?) {
        //  Cancellable items
        val llmMulti = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        llmMulti.orientation = RecyclerView.VERTICAL
        binding.rvMultiItems.layoutManager = llmMulti
        binding.rvMultiItems.setHasFixedSize(true)
        binding.rvMultiItems.adapter = adapterItems

        //  Non Cancellable items
        val llm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        llm.orientation = RecyclerView.VERTICAL
        binding.rvNonCancelableItems.layoutManager = llm
        binding.rvNonCancelableItems.setNestedScrollingEnabled(true)
        binding.rvNonCancelableItems.setHasFixedSize(true)
        binding.rvNonCancelableItems.adapter = nonCancellableOrderAdapter
    }

    /**
     * Only options 1, 2, 3 and 7 map to a message. Any other value, for example 4, leaves msg
     * empty, and no alert is shown.
     */
    override fun showWarningAlertNotification(option: Int) {
        var msg: String = ""
        if (option == 1) {
            msg = getString(R.string.cancellations_warning_1)
        } else if (option == 2) {
            msg = getString(R.string.cancellations_warning_2)

        } else if (option == 3) {
            msg = getString(R.string.cancellations_warning_3)

        } else if (option == 7) {
            msg = getString(R.string.cancellations_warning_7)

        }

        if (!TextUtils.isEmpty(msg)) {
            showWarningAlertNotification(msg)
        }
    }


    /**
     * The label appears only when isCancelable and isNonCancelable are both false. If
     * validateToSelection is true, it offers deselection and clicking calls isSelectAll(false); if
     * it is false, it offers selection and clicking calls isSelectAll(true). Each call replaces
     * the previous click listener.
     */
    override fun isAllSelected(validateToSelection: Boolean, isCancelable: Boolean, isNonCancelable: Boolean) {
        if (!isCancelable && !isNonCancelable){
            if (validateToSelection){
                binding.tvSelectMulti.text = getString(R.string.cancellation_deselection_items)
                binding.tvSelectMulti.setOnClickListener {
                    presenter?.isSelectAll(false)
                }
            } else {
                binding.tvSelectMulti.text = getString(R.string.cancellations_selection_items)
                binding.tvSelectMulti.setOnClickListener {
                    presenter?.isSelectAll(true)
                }
            }
        } else {
            binding.tvSelectMulti.visibility = View.GONE
        }
    }


    /**
     * Items and model come from the presenter, not from this fragment's fields. The model must be
     * non-null when orderDetails exists, or model!! throws a NullPointerException.
     */
    override fun goToNext(items: ArrayList<CancelOrderItemModel>, model: CancelOrderModel?) {
        if (orderDetails != null) {
            val fragment = CancelOrderStep1Fragment.newInstance(
                    staticKeyValues,
                    this.fromFragment,
                    items,
                    orderDetails as Orderdetails,
                    model?.dwPaymentDetails,
                    model?.shippingdetailsList,
                    this.isSomsOrder,
                    model?.orderId,
                    this.isMedBonus,
                    model!!.hasSpecialPromotion ,
                    model.hasRegalPromotion,
                    model.shippingGroupId).also {
                // Pushes step 1 onto the screen stack with an animation, using this tag string
                // exactly as written.
                ScreenManager.getInstance().showFragmentAnimation(it, "CancelOrderStep1Fragmen", true, null)

            }
        } else {
            // With no order details, the step stops here and calls the String overload with an
            // empty message.
            showWarningAlertNotification("")
        }
    }


    /**
     * Returns the root view of the whole view hierarchy for TabStacker. requireView throws if the
     * fragment has no view at that moment.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle): View {
        return requireView().rootView
    }

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {

    }

    override fun onResume() {
        super.onResume()
        // Reports the page name on every resume, including when the user comes back from step 1.
        LanvoTro.sendNewPageNamed( "ITEM_CANCELATION")
    }

    override fun onTabFragmentPresented(presentReason: TabStacker.PresentReason?) {

    }
    override fun onTabFragmentDismissed(dismissReason: TabStacker.DismissReason?) {

    }



}
