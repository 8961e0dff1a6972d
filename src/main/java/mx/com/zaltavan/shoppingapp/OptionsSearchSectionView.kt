/*
 * A card-based bar holds a barcode-scan button and a personal-shopper button, and forwards their
 * clicks to the OptionsSearchListener supplied at construction. validationOptionsSearch is the
 * entry point for state. It checks PSUtils, shows or hides the personal-shopper button and its
 * divider, starts the tooltip sequence, and picks the scan label. When the personal-shopper button
 * is shown, its tooltip appears first and the scanner tooltip follows on dismissal. Otherwise the
 * scanner tooltip is shown directly. The scanner tooltip is additionally guarded by a flag in
 * AppContext.
 */
package mx.com.zaltavan.shoppingapp

import android.content.Context
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.databinding.BarOptionsTyahBinding
import mx.com.zaltavan.shoppingapp.utils.customviews.showcaseview.ShowCaseView
import mx.com.zaltavan.shoppingapp.utils.customviews.showcaseview.ShowCaseViewBuilder
import mx.com.zaltavan.shoppingapp.utils.personalshopper.PSUtils

class OptionsSearchSectionView : CardView {

    interface OptionsSearchListener {
        fun ScanBarCode()
        fun goToPersonalShopper()
    }

    private val listener: OptionsSearchListener
    /**
     * Assigned in init() during construction; the tooltip and validation methods all read it.
     */
    private lateinit var binding: BarOptionsTyahBinding

    constructor(context: Context, listener: OptionsSearchListener) : super(context) {
        this.listener = listener
        init()
    }

    companion object {
        fun getInstance(context: Context, listener: OptionsSearchListener): OptionsSearchSectionView {
            return OptionsSearchSectionView(context, listener)
        }
    }

    private fun init() {
        // Inflated without a parent and then attached with addView, so the card becomes the root's
        // container.
        binding = BarOptionsTyahBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        binding.btnScanBarcode.setOnClickListener { listener.ScanBarCode() }
        binding.btnPersonalShopper.setOnClickListener { listener.goToPersonalShopper() }
    }

    public fun showToolTipScanner() {
        // The AppContext flag limits this tooltip to one display, on top of the builder's own
        // showOnce key.
        if (!AppContext.hasShownScanBarcodeTooltip()) {
            val activity = AppContext.getInstance().currentActivity
            ShowCaseViewBuilder(activity)
                .description(Utilities.getString(R.string.scanner_feature_description))
                .shouldAnimate(false)
                .textColorResourceId(R.color.lightblue1)
                .targetView(binding.btnScanBarcode)
                .showOnce("SHOWCASE_SCANNER")
                .show()
            // The flag is set as soon as show() returns, regardless of whether the showcase
            // actually appeared.
            AppContext.setWasShownScanBarcodeTooltip()
        }
    }

    public fun showToolTip() {
        val activity = AppContext.getInstance().currentActivity
        // There is no AppContext flag here, so repeat display is governed only by the showOnce
        // key.
        ShowCaseViewBuilder(activity)
            .title(Utilities.getString(R.string.personal_shopper_title_tooltip))
            .description(Utilities.getString(R.string.personal_shopper_desc_tooltip))
            .textColorResourceId(R.color.lightblue1)
            .targetView(binding.btnPersonalShopper)
            .showOnce("SHOWCASE_PERSONAL_SHOPPER")
            .sequenceListener(acToolSequence())
            .show()
    }

    // Chains the scanner tooltip after the personal shopper tooltip is dismissed
    private fun acToolSequence(): ShowCaseView.SequenceShowCaseListener {

        return object : ShowCaseView.SequenceShowCaseListener {
            override fun displayTargetIfNeeded() {

            }

            override fun onDismiss() {
                showToolTipScanner()

            }

        }
    }

    public fun validationOptionsSearch() {
        val personalShopperValid: Boolean = PSUtils.isEnablePersonalShopper()

        if (personalShopperValid) {
            binding.btnPersonalShopper.visibility = VISIBLE
            binding.viewDivider.visibility = VISIBLE
            // Both branches eventually lead to the scanner tooltip: here through the dismiss
            // listener, below directly.
            showToolTip()
        } else {
            binding.btnPersonalShopper.visibility = GONE
            binding.viewDivider.visibility = GONE
            showToolTipScanner()
        }

        // This reads the visibility set just above, so it matches personalShopperValid. The _match
        // label is used only when the scan button is alone in the bar.
        if (binding.btnPersonalShopper.visibility == VISIBLE) {
            binding.txScanBarcode.text =
                AppContext.getInstance().context.resources.getText(R.string.escanear_codigo_btn)
        } else {
            binding.txScanBarcode.text =
                AppContext.getInstance().context.resources.getText(R.string.escanear_codigo_btn_match)
        }
    }

}
