/*
 * Presents the promotions of an ItemsPromotionsDto in a bottom sheet and reports the code the user
 * picks. newInstance stores the payment, promotions, selected id and callback directly on the
 * fragment, and onViewCreated then builds the list from them, so they must be set before the view
 * is created. Choosing a row calls onPromotionSelect and then dismisses the sheet, while an empty
 * promotion list dismisses it at once. The binding exists only between onCreateView and
 * onDestroyView, which is why every access goes through the nullable getter.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.ItemsPromotionsDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.view.TermsNConditionsPromotions
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentPromotionsCheckoutBinding

class PromotionsCheckoutFragment: BottomSheetDialogFragment() {

    companion object {
        private const val CARD_TYPE_MINI_PAYS = "Minipagos"

        fun newInstance(
            payment: PaymentMethodCheckoutModel,
            promotionDto: ItemsPromotionsDto,
            promotionItemId: String,
            onPromotionSelect: (promotionCode: String) -> Unit
        ): PromotionsCheckoutFragment {
            return PromotionsCheckoutFragment().apply {
                this.payment = payment
                this.promotionDto = promotionDto
                this.promotionItemId = promotionItemId
                this.onPromotionSelect = onPromotionSelect
            }
        }
    }

    private var _binding: FragmentPromotionsCheckoutBinding? = null
    private val binding get() = _binding
    private var payment: PaymentMethodCheckoutModel? = null
    private var promotionDto: ItemsPromotionsDto? = null
    private var promotionItemId: String? = null
    /**
     * Defaults to a no-op, so a fragment built without newInstance can still run the row callback.
     */
    private var onPromotionSelect: (promotionCode: String) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPromotionsCheckoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupTermsAndConditionsLink()
    }

    private fun initView() {
        binding?.ibClose?.setOnClickListener { dismiss() }

        this.promotionDto?.let { promotionsDto ->
            val promotions = promotionsDto.getAllPromotions()
            // With nothing to choose from, the sheet closes right away and no adapter is attached.
            if (promotions.isEmpty()) {
                dismiss()
                return
            }

            // The disclaimer and the terms link appear only when mini-payment promotions exist and
            // the chosen card type equals CARD_TYPE_MINI_PAYS; otherwise the layout's defaults
            // stay.
            if (promotionsDto.miniPagos?.isNotEmpty() == true && payment?.cardType == CARD_TYPE_MINI_PAYS) {
                binding?.footerDetail?.text = getString(R.string.mini_payments_disclaimer)
                binding?.termsAndConditionsLink?.visibility = View.VISIBLE
            }

            binding?.rvPayments?.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                adapter = PromotionsAdapter(
                    promotions,
                    promotionItemId!!,
                    payment
                ) { promotionCode ->
                    onPromotionSelect(promotionCode)
                    dismiss()
                }
            }
        }
    }

    private fun setupTermsAndConditionsLink() {
        binding?.termsAndConditionsLink?.setOnClickListener {
            TermsNConditionsPromotions(FirebaseManager.getInstance().urlWebTermsAndConditions).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed keeps the fragment from holding the old
        // view hierarchy.
        _binding = null
    }
}
