/*
 * Shows the step of an order cancellation where the chosen items, their total quantity and a list
 * of reasons are displayed, and then hands the result on to the next step. newInstance packs the
 * caller's inputs into the fragment arguments. onCreateView sets the toolbar, then initViews reads
 * those arguments once and builds the presenter, and only then calls presenter.loadData. The
 * presenter gets this fragment as its CancelOrderStep1View, so loadItems, the continue-button
 * toggles, the alerts and goToNext are the callbacks it can drive. The continue button delegates
 * to the presenter, and this view's goToNext opens CancelOrderStep2Fragment with the collected
 * data.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step1

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.DwPaymentDetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelPaymentDetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.KeyValues
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Orderdetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Shippingdetails
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentCancelOrderStep1Binding
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step0.CancelOrderStep0Fragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step2.CancelOrderStep2Fragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderReasonsStep1Adapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.CancelOrderStep1Adapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders.CustomLinearLayoutManager
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel

class CancelOrderStep1Fragment : BaseFragment(), CancelOrderStep1View, TabStacker.TabStackInterface {

    /**
     * Label of the step that opened this screen. Only "Step0" (in any case) enables the link back
     * to Step0, and a null or empty value is replaced by "Step1" in initViews.
     */
    private var fromFragment: String? = null
    private var model: CancelOrderModel? = null
    private var staticKeyValues: KeyValues? = null
    private var orderDetails: Orderdetails? = null
    private var isSomsOrder: Boolean = false
    private var isMedBonus: Boolean = false
    private lateinit var binding: FragmentCancelOrderStep1Binding

    private var presenter: CancelOrderStep1Presenter? = null
    /**
     * Sum of itemQuantity over all items. It is only added up on the first initViews pass, so a
     * recreated view on the same instance does not count the items twice.
     */
    private var articleCount = 0
    /**
     * Most items shown before the rest collapse into a "+N" link; with 4, a 6-item order shows
     * "+2".
     */
    private val itemsLimit = 4

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent container, rather than the
        // inflater and container passed in.
        binding = FragmentCancelOrderStep1Binding.inflate(layoutInflater)

        setToolbar()
        initViews()
        // Must follow initViews, because that is where the presenter is created on the first call;
        // otherwise the !! would throw.
        presenter!!.loadData()
        return binding.root
    }

    private fun setToolbar() {
        interactionListener.initCustomHeader(false, false, false,
                false, false, getString(R.string.step1_cancellations_toolbar_title), false)
        interactionListener.enableMegaMenu(false)
    }

    private fun initViews() {
        // The listener reads presenter when clicked, not when set, so it is fine that the
        // presenter is only created further down.
        binding.btnContinuePayments.setOnClickListener {
            presenter!!.goToNext()
        }
        // A null presenter marks the first view creation on this instance. Only then are the
        // arguments read and the presenter built; later passes reuse the fields already held.
        if (presenter == null) {

            fromFragment = arguments?.getString(ARGS_FROM_FRAGMENT)

            if (arguments != null) {
                if (arguments?.containsKey(ARGS_MODEL_CANCEL) == true) {
                    // Every later model!! assumes this key held a non-null model. Without it, the
                    // assignment to presenter.model further down throws.
                    model = arguments?.getParcelable(ARGS_MODEL_CANCEL) as CancelOrderModel?
                    for (i in 0 until model!!.arrayItems.size) {
                        articleCount += model!!.arrayItems[i].itemQuantity
                    }
                    // The item count is compared, not the summed quantity; 5 items of quantity 1
                    // each take this branch.
                    if (model!!.arrayItems.size > itemsLimit){
                        binding.editorSelectedItems.visibility = View.GONE
                        // The size is already above itemsLimit in this branch, so this is always
                        // size minus 4, and the 0 case never occurs.
                        val number = if(model!!.arrayItems.size > itemsLimit) model!!.arrayItems.size - itemsLimit else 0
                        // With a special or regal promotion, the "+N" link stays hidden even
                        // though its text and listener are still set.
                        if (!model!!.hasSpecialPromotion && !model!!.hasRegalPromotion) {
                            binding.moreItems.visibility = View.VISIBLE
                        } else {
                            binding.moreItems.visibility = View.GONE
                        }
                        binding.moreItems.text = "+$number"
                        // orderDetails is read when the link is tapped, so the value assigned
                        // further down from the arguments is already in place. Without order
                        // details the tap does nothing.
                        binding.moreItems.setOnClickListener {
                            if (orderDetails != null) {
                                BottomSheetSelectedCancelItem.newInstance(staticKeyValues, model?.arrayItems, orderDetails!!, model?.dwPaymentDetails, model?.shippingdetailsList, isSomsOrder, model?.orderId, isMedBonus, model?.hasSpecialPromotion == true, model?.shippingGroupId).show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetSelectedCancelItem")
                            }
                        }
                        // The plural label is used directly here instead of going through
                        // showArticleCount.
                        binding.tvSelectAll.text = "$articleCount ${getString(R.string.cancellations_articules)}"
                    }else{
                        binding.moreItems.visibility = View.GONE
                        // When the screen was not opened from Step0, editorSelectedItems keeps
                        // whatever visibility the layout gives it.
                        if (fromFragment.equals("Step0", ignoreCase = true)) {
                            // An empty item list falls outside 1..4, so no edit link is set up for
                            // it.
                            if (model!!.arrayItems.size in 1..itemsLimit){
                                if (!model!!.hasSpecialPromotion && !model!!.hasRegalPromotion) {
                                    binding.editorSelectedItems.visibility = View.VISIBLE
                                } else {
                                    binding.editorSelectedItems.visibility = View.GONE
                                }
                                binding.editorSelectedItems.setOnClickListener {
                                    // Rebuilds Step0 from the same model and flags, and it also
                                    // passes hasRegalPromotion, which the bottom sheet call does
                                    // not. orderDetails!! throws if no order details were given.
                                    val StepZeroMetodoPago = CancelOrderStep0Fragment.newInstance(staticKeyValues, model?.arrayItems, orderDetails!!, model?.dwPaymentDetails, model?.shippingdetailsList, isSomsOrder, model?.orderId, isMedBonus, model?.hasSpecialPromotion == true, model?.hasRegalPromotion == true, model?.shippingGroupId)
                                    ScreenManager.getInstance().showFragmentAnimation(StepZeroMetodoPago, "CancelOrderStep0Fragment", true, null)
                                    // Runs right after the Step0 screen is shown, with a count of
                                    // 2.
                                    ScreenManager.getInstance().popFragment(2)
                                }
                            }
                        }
                        showArticleCount()
                    }
                }

                if (arguments?.containsKey(ARGS_ORDER_DETAILS) == true) {
                    orderDetails = arguments?.getParcelable(ARGS_ORDER_DETAILS)
                }
                if (arguments?.containsKey(STATIC_KEY_VALUES) == true) {
                    staticKeyValues = arguments?.getParcelable(STATIC_KEY_VALUES)
                }
                // arguments is non-null inside this block, so the !! only unwraps the safe call; a
                // missing key yields false.
                isSomsOrder = arguments?.getBoolean(ARGS_ORDER_IS_SOMS, false)!!
                isMedBonus = arguments?.getBoolean(ARGS_ORDER_IS_MED_BONUS, false)!!
            }

            // A missing or empty origin both become "Step1", so the later equals("Step0") check is
            // simply false.
            if (fromFragment != null) {
                if (fromFragment!!.isEmpty()) {
                    fromFragment = "Step1"
                }
            } else {
                fromFragment = "Step1"
            }

            presenter = CancelOrderStep1Presenter(this)
            // The presenter works on the same CancelOrderModel instance that this fragment reads.
            presenter?.model = model!!
        }else{
            // Repeats the display logic of the first pass using the fields kept from it, since the
            // new binding starts without visibility, text or listeners.
            if (model!!.arrayItems.size > itemsLimit){
                binding.editorSelectedItems.visibility = View.GONE
                val number = if(model!!.arrayItems.size > itemsLimit) model!!.arrayItems.size - itemsLimit else 0
                if (!model!!.hasSpecialPromotion && !model!!.hasRegalPromotion) {
                    binding.moreItems.visibility = View.VISIBLE
                } else {
                    binding.moreItems.visibility = View.GONE
                }
                binding.moreItems.text = "+$number"
                binding.moreItems.setOnClickListener {
                    if (orderDetails != null) {
                        BottomSheetSelectedCancelItem.newInstance(staticKeyValues, model?.arrayItems, orderDetails!!, model?.dwPaymentDetails, model?.shippingdetailsList, isSomsOrder, model?.orderId, isMedBonus, model?.hasSpecialPromotion == true, model?.shippingGroupId).show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetSelectedCancelItem")
                    }
                }
                binding.tvSelectAll.text = "$articleCount ${getString(R.string.cancellations_articules)}"
            }else{
                binding.moreItems.visibility = View.GONE
                if (fromFragment.equals("Step0", ignoreCase = true)) {
                    if (model!!.arrayItems.size in 1..itemsLimit){
                        if (!model!!.hasSpecialPromotion && !model!!.hasRegalPromotion) {
                            binding.editorSelectedItems.visibility = View.VISIBLE
                        } else {
                            binding.editorSelectedItems.visibility = View.GONE
                        }
                        binding.editorSelectedItems.setOnClickListener {
                            val StepZeroMetodoPago = CancelOrderStep0Fragment.newInstance(staticKeyValues, model?.arrayItems, orderDetails!!, model?.dwPaymentDetails, model?.shippingdetailsList, isSomsOrder, model?.orderId, isMedBonus, model?.hasSpecialPromotion == true, model?.hasRegalPromotion == true, model?.shippingGroupId)
                            ScreenManager.getInstance().showFragmentAnimation(StepZeroMetodoPago, "CancelOrderStep0Fragment", true, null)
                            ScreenManager.getInstance().popFragment(2)
                        }
                    }
                }
                showArticleCount()
            }
        }
    }

    /**
     * Chooses singular or plural by the total quantity. For example, 0 or 1 gives the singular
     * string, and 2 gives "2" followed by the plural string.
     */
    private fun showArticleCount() {
        if (articleCount > 1) {
            binding.tvSelectAll.text = "$articleCount ${getString(R.string.cancellations_articules)}"
        } else {
            binding.tvSelectAll.text = "$articleCount ${getString(R.string.cancellations_articule)}"
        }
    }

    /**
     * The blue and gray continue buttons are swapped so that exactly one of them is visible.
     */
    override fun showButtonContinue() {
        binding.btnContinuePayments.visibility = View.VISIBLE
        binding.btnContinuePaymentsGray.visibility = View.GONE
    }

    /**
     * The gray button is shown and disabled, so taps do not reach anything while continuing is not
     * allowed.
     */
    override fun hideButtonContinue() {
        binding.btnContinuePaymentsGray.visibility = View.VISIBLE
        binding.btnContinuePaymentsGray.isEnabled = false
        binding.btnContinuePayments.visibility = View.GONE

    }

    /**
     * Items go in a horizontal list whose layout manager has setScrollEnabled(false) called on it.
     * Reasons go in a vertical list with nested scrolling enabled. Either adapter may be null.
     */
    override fun loadItems(orderAdapter: CancelOrderStep1Adapter?, reasonsAdapter: CancelOrderReasonsStep1Adapter?) {
        val layoutManager = CustomLinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        layoutManager.setScrollEnabled(false)
        binding.rvItems.layoutManager = layoutManager
        binding.rvItems.setHasFixedSize(true)
        binding.rvItems.adapter = orderAdapter

        val layoutManagerReasons = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false)
        layoutManagerReasons.orientation = RecyclerView.VERTICAL
        binding.rvReasons.layoutManager = layoutManagerReasons
        binding.rvReasons.isNestedScrollingEnabled = true
        binding.rvReasons.setHasFixedSize(true)
        binding.rvReasons.adapter = reasonsAdapter
    }

    override fun showErrorAlertNotification(msg: String?) {
        var text: String? = msg
        // TextUtils.isEmpty treats null as empty, so both a null and a blank message fall back to
        // the connection error text.
        if (TextUtils.isEmpty(msg)) {
            text = getString(R.string.msg_error_connection)
        }
        super.showErrorAlertNotification(text)
    }

    /**
     * Maps codes 1 to 3 to their warning strings. Any other code yields an empty text, and no
     * alert is shown.
     */
    override fun showWarningAlertNotification(errorCode: Int) {
        val msg: String = when (errorCode) {
            1 -> getString(R.string.cancellations_warning_1)
            2 -> getString(R.string.cancellations_warning_2)
            3 -> getString(R.string.cancellations_warning_3)
            else -> ""
        }
        if (!TextUtils.isEmpty(msg)) {
            // Calls the String overload, not this Int version, so it does not recurse.
            showWarningAlertNotification(msg)
        }
    }

    /**
     * Opens Step2 with the payment details and model passed in, together with the origin label and
     * flags held by this fragment.
     */
    override fun goToNext(canelPaymentDetails: ArrayList<CancelPaymentDetails>, model: CancelOrderModel?) {
        if (orderDetails != null) {
            val CancelOrderStep2Fragment = CancelOrderStep2Fragment.newInstance(staticKeyValues, fromFragment, canelPaymentDetails, model, orderDetails!!, isSomsOrder, isMedBonus)
            ScreenManager.getInstance().showFragmentAnimation(CancelOrderStep2Fragment, "CancelOrderStep2Fragmen", true, null)
        } else {
            // Without order details, Step2 is not opened, and the String warning overload is
            // called with an empty text.
            showWarningAlertNotification("")
        }
    }

    override fun onTabFragmentPresented(presentReason: TabStacker.PresentReason?) {

    }

    override fun onTabFragmentDismissed(dismissReason: TabStacker.DismissReason?) {

    }

    /**
     * Hands the current view to the tab stack for reuse; the other TabStacker callbacks do
     * nothing.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(outState: Bundle?) {

    }

    companion object {

        /**
         * Argument keys shared by newInstance and initViews; a key changed in one place must
         * change in the other.
         */
        val ARGS_MODEL_CANCEL = "ARGS_MODEL_CANCEL"
        val ARGS_ORDER_DETAILS = "ARGS_ORDER_DETAILS"
        val ARGS_ORDER_IS_SOMS = "ARGS_ORDER_IS_SOMS"
        val ARGS_ORDER_IS_MED_BONUS = "ARGS_ORDER_IS_MED_BONUS"
        val STATIC_KEY_VALUES = "STATIC_KEY_VALUES"
        val ARGS_FROM_FRAGMENT = "ARGS_FROM_FRAGMENT"

        /**
         * Collects the order data into a CancelOrderModel and stores it as a parcelable with the
         * other inputs. A null fromFragment is allowed, because initViews replaces it with
         * "Step1".
         */
        fun newInstance(staticKeyValues: KeyValues?, fromFragment: String?, arrayItems: java.util.ArrayList<CancelOrderItemModel>,
                        orderDetails: Orderdetails,
                        dwPaymentDetails: DwPaymentDetails?,
                        Shippingdetails : List<Shippingdetails> ?,
                        isSomsOrder: Boolean, OrderId: String?, isMedBonus: Boolean, hasSpecialPromotion: Boolean, hasRegalPromotion:Boolean, shippingGroupId: String?): CancelOrderStep1Fragment {
            val fragment = CancelOrderStep1Fragment()

            val model = CancelOrderModel()
            model.orderId=OrderId
            model.arrayItems = arrayItems
            model.dwPaymentDetails = dwPaymentDetails
            model.shippingdetailsList = Shippingdetails
            model.hasSpecialPromotion = hasSpecialPromotion
            model.hasRegalPromotion = hasRegalPromotion
            model.shippingGroupId = shippingGroupId
            val args = Bundle()
            args.putString(ARGS_FROM_FRAGMENT, fromFragment)
            args.putParcelable(ARGS_MODEL_CANCEL, model)
            args.putParcelable(ARGS_ORDER_DETAILS, orderDetails)
            args.putParcelable(STATIC_KEY_VALUES, staticKeyValues)
            args.putBoolean(ARGS_ORDER_IS_SOMS, isSomsOrder)
            args.putBoolean(ARGS_ORDER_IS_MED_BONUS, isMedBonus)


            fragment.arguments = args

            return fragment
        }
    }
}
