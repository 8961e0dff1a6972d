/*
 * Shows the items chosen for cancellation as a dialog, with their total article count, and lets
 * the user return to edit that choice. newInstance packs a CancelOrderModel, the order details,
 * key values and two flags into the arguments bundle. onCreateDialog inflates the layout and calls
 * initViews, which reads those arguments back into fields and fills a vertical list. Tapping the
 * edit control reopens CancelOrderStep0Fragment with the same data, then calls
 * ScreenManager.popFragment(2) and closes the dialog. onResume stretches the dialog window to full
 * width and height.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step1

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.DwPaymentDetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.KeyValues
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Orderdetails
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Shippingdetails
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentBottomSheetSelectedCancelItemBinding
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step0.CancelOrderStep0Fragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters.SelectedCancelOrderAdapter
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderModel

class BottomSheetSelectedCancelItem: DialogFragment() {

    private lateinit var binding: FragmentBottomSheetSelectedCancelItemBinding
    /**
     * Holds the dialog built in onCreateDialog so the edit handler can dismiss it.
     */
    private var dialog: Dialog? = null
    private var view: View? = null

    private var model: CancelOrderModel? = null
    private var orderDetails: Orderdetails? = null
    private var staticKeyValues: KeyValues? = null
    /**
     * Both flags are filled from the arguments in initViews, default to false when absent, and are
     * only passed on to step 0.
     */
    private var isSomsOrder = false
    private var isMedBonus = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState)
        val inflater = layoutInflater
        // The binding must be inflated before initViews, because initViews writes the count text
        // and configures the list through it.
        binding = FragmentBottomSheetSelectedCancelItemBinding.inflate(inflater)
        dialog?.apply {
            setContentView(binding.root)
        }
        view?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The edit listener set inside reads the fields only when tapped, so by then the argument
        // reads further down in initViews have already filled them.
        initViews()
        binding.btnCloseItems.setOnClickListener {
            dismiss()
        }

        return dialog!!
    }

    private fun initViews() {

        binding.editorSelectedItems.setOnClickListener {
            // If no order details came in the arguments, a tap on the edit control does nothing.
            if (orderDetails != null) {
                val cancellableItems = model?.arrayItems
                val paymentDetails = model?.dwPaymentDetails
                val shippingDetails = model?.shippingdetailsList
                val orderId = model?.orderId
                // Comparing with true turns a null model or null flag into false.
                val hasSpecialPromotion = model?.hasSpecialPromotion == true
                // newInstance never sets this flag, so its value is whatever CancelOrderModel
                // starts with.
                val hasRegalPromotion = model?.hasRegalPromotion == true
                val shippingGroupId = model?.shippingGroupId
                val fragment = CancelOrderStep0Fragment.newInstance(
                    staticKeyValues,
                    cancellableItems,
                    orderDetails!!,
                    paymentDetails,
                    shippingDetails,
                    isSomsOrder, orderId, isMedBonus,
                    hasSpecialPromotion,
                    hasRegalPromotion,
                    shippingGroupId)

                // Step 0 is shown first, then two pops are requested, then this dialog is
                // dismissed.
                ScreenManager.getInstance().showFragmentAnimation(fragment, "CancelOrderStep0Fragment", true, null)
                ScreenManager.getInstance().popFragment(2)
                dialog!!.dismiss()
            }
        }

        //  Model init
        if (arguments != null) {
            if (arguments?.containsKey(ARGS_MODEL_CANCEL) == true) {
                model = arguments?.getParcelable(ARGS_MODEL_CANCEL)
                // Adds up item quantities rather than counting rows, so rows with quantities 2 and
                // 1 show "3" followed by the label; a missing model or list shows 0.
                val articleCount = model?.arrayItems?.sumOf { it.itemQuantity } ?: 0
                binding.noItemsSelected.text = "$articleCount ${getString(R.string.cancellations_articules)}"
            }
        }

        if (arguments != null) {
            if (arguments?.containsKey(ARGS_ORDER_DETAILS) == true) {
                orderDetails = arguments?.getParcelable(ARGS_ORDER_DETAILS)
            }
        }

        //  StaticKeyValues init
        if (arguments != null) {
            if (arguments?.containsKey(STATIC_KEY_VALUES) == true) {
                staticKeyValues = arguments?.getParcelable(STATIC_KEY_VALUES)
            }
        }

        // A missing key falls back to false.
        isSomsOrder = arguments?.getBoolean(ARGS_ORDER_IS_SOMS, false) == true
        isMedBonus = arguments?.getBoolean(ARGS_ORDER_IS_MED_BONUS, false) == true

        // With no item list the adapter is null and the list stays empty.
        val adapter = if (model?.arrayItems != null) {
            SelectedCancelOrderAdapter(model!!.arrayItems, false)
        } else {
            null
        }

        binding.rvSelectedListItem.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvSelectedListItem.isNestedScrollingEnabled = true
        binding.rvSelectedListItem.setHasFixedSize(true)
        binding.rvSelectedListItem.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Runs after the dialog window exists and resets its size to MATCH_PARENT on every resume,
        // so the full-screen size is applied again each time the fragment comes back.
        val params = getDialog()!!.window!!.attributes
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        params.height = LinearLayout.LayoutParams.MATCH_PARENT
        getDialog()!!.window!!.attributes = params
    }

    companion object{
        /**
         * These keys are shared by newInstance, which writes the bundle, and initViews, which
         * reads it back.
         */
        val ARGS_MODEL_CANCEL = "ARGS_MODEL_CANCEL"
        val ARGS_ORDER_DETAILS = "ARGS_ORDER_DETAILS"
        val ARGS_ORDER_IS_SOMS = "ARGS_ORDER_IS_SOMS"
        val ARGS_ORDER_IS_MED_BONUS = "ARGS_ORDER_IS_MED_BONUS"
        val STATIC_KEY_VALUES = "STATIC_KEY_VALUES"


        /**
         * Only the order details are non-null; the other objects may be null and are stored as
         * given.
         */
        fun newInstance(values: KeyValues?, cancellableItems: ArrayList<CancelOrderItemModel>?, orderDetails: Orderdetails, paymentDetails: DwPaymentDetails?, shippingDetails: List<Shippingdetails>?, isSomsOrder: Boolean, orderId: String?,isMedBonus: Boolean, hasSpecialPromotion: Boolean, shippingGroupId: String?): BottomSheetSelectedCancelItem {
            val fragment = BottomSheetSelectedCancelItem()
            val cancelOrderModel = CancelOrderModel()
            cancelOrderModel.orderId = orderId
            cancelOrderModel.arrayItems = cancellableItems
            cancelOrderModel.dwPaymentDetails = paymentDetails
            cancelOrderModel.shippingdetailsList = shippingDetails
            cancelOrderModel.hasSpecialPromotion = hasSpecialPromotion
            cancelOrderModel.shippingGroupId = shippingGroupId

            val args = Bundle()
            // Values are put even when null, so containsKey is true in initViews and the matching
            // field receives null.
            args.putParcelable(ARGS_MODEL_CANCEL, cancelOrderModel)
            args.putParcelable(ARGS_ORDER_DETAILS, orderDetails)
            args.putParcelable(STATIC_KEY_VALUES, values)
            args.putBoolean(ARGS_ORDER_IS_SOMS, isSomsOrder)
            args.putBoolean(ARGS_ORDER_IS_MED_BONUS, isMedBonus)

            fragment.arguments = args
            return fragment
        }
    }
}
