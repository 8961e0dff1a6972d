/*
 * Shows a bottom sheet that lists deferred-payment terms side by side and hands the chosen plan
 * back to the caller. The compare items, the plans and the total-to-pay flag come in through the
 * constructor and go straight to DeferredPaymentsTermsCompareAdapter. The title and footer text
 * come from labels cached under the DEFERRED_PAYMENTS prefix, which are read on the first lookup.
 * Picking a term runs the caller's listener and then closes the sheet, while the close icon and a
 * touch outside only close it.
 */
package mx.com.zaltavan.shoppingapp.creditv2.commons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsCompareTermItem
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsPlan
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.adapter.DeferredPaymentsTermsCompareAdapter
import org.koin.android.ext.android.inject

class BottomSheetDeferredPaymentsCompareTermsFragment(
    private val compareTerms: List<DeferredPaymentsCompareTermItem>,
    private val plans: List<DeferredPaymentsPlan>,
    private val isVisibleTotalToPay: Boolean,
    private val onTermSelectionListener: (termSelected: DeferredPaymentsPlan) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * Koin resolves this on first use, so the cache is not touched until labelList is first read
     * in onViewCreated.
     */
    private val cacheManager: CreditCacheManager by inject()

    /**
     * Loaded once for each fragment; when the cache result has no data the list is empty, so every
     * lookup returns an empty string.
     */
    private val labelList: List<LabelCredit2DTO> by lazy {
        cacheManager.getLocalLabelsByPrefix("DEFERRED_PAYMENTS").data?.labels ?: listOf()
    }

    companion object {
        fun newInstance(compareTerms: List<DeferredPaymentsCompareTermItem>, plans: List<DeferredPaymentsPlan>, isVisibleTotalToPay: Boolean,  onTermSelectionListener: (termSelected: DeferredPaymentsPlan) -> Unit) =
            BottomSheetDeferredPaymentsCompareTermsFragment(compareTerms, plans, isVisibleTotalToPay, onTermSelectionListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout to use as dialog or embedded fragment
        return inflater.inflate(R.layout.fragment_bottom_dialog_deferred_payments_compare_terms, container, false)

    }

    /**
     * Takes the first label whose key matches; a missing key gives an empty string, which
     * onViewCreated treats as a sign to keep the layout's own text.
     */
    private fun getLabelValueByKey(key: String): String {
        return (labelList.firstOrNull { it.key == key }?.value ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeIcon = view.findViewById<ImageView>(R.id.iv_modal_deferred_payments_close)
        val title = view.findViewById<TextView>(R.id.tv_modal_deferred_payments_title)
        val rvCompareTerms = view.findViewById<RecyclerView>(R.id.rv_modal_deferred_payments_compare_terms)
        val footerDisclaimer = view.findViewById<TextView>(R.id.tv_modal_deferred_payments_movements_footer_disclaimer)

        if (getLabelValueByKey("DEFERRED_PAYMENTS_MODAL_TERM_TITLE").isNotEmpty()) {
            title.setText(getLabelValueByKey("DEFERRED_PAYMENTS_MODAL_TERM_TITLE"))
        }
        if (getLabelValueByKey("DEFERRED_PAYMENTS_MODAL_TERM_FOOTER").isNotEmpty()) {
            footerDisclaimer.setText(getLabelValueByKey("DEFERRED_PAYMENTS_MODAL_TERM_FOOTER"))
        }
        // The adapter's callback runs the listener before dismissing, so the caller gets the
        // selected plan first and the sheet closes after.
        rvCompareTerms.adapter = DeferredPaymentsTermsCompareAdapter(compareTerms, plans, isVisibleTotalToPay) {
            onTermSelectionListener(it)
            dialog?.dismiss()
        }
        rvCompareTerms.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        rvCompareTerms.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Tapping outside closes the sheet without calling onTermSelectionListener, just as the
        // close icon does.
        dialog?.setCanceledOnTouchOutside(true)
        closeIcon.setOnClickListener {
            dialog?.dismiss()
        }
    }
}
