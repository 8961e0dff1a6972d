/*
 * Shows a bottom sheet that repeats the entered invoice data so the user can check it before going
 * on. The constructor takes the data and an optional listener. onCreateView inflates the binding,
 * and onViewCreated fills it through initView. Close and go-back only dismiss; continue notifies
 * the listener first. The tax regime and CFDI lines are built as "label value" strings, with only
 * the label part in bold.
 */
package mx.com.zaltavan.shoppingapp.invoice.createinvoice

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.databinding.DialogConfirmInvoiceDataBinding

class CreateInvoiceDataConfirmationDialog(private val invoiceDataObject: InvoiceDataObject, private val listener: InvoiceDataConfirmationListener?) : BottomSheetDialogFragment()  {

    /**
     * Set in onCreateView, so it must exist before initView runs from onViewCreated.
     */
    private lateinit var binding: DialogConfirmInvoiceDataBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater rather than the passed inflater, and attaches to
        // no parent.
        binding = DialogConfirmInvoiceDataBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        // Label and value are joined by one space: a label "A" and a regime "601" give "A 601".
        val taxRegimeConcat = getString(R.string.dialog_confirm_data_tax_regime) + " " + invoiceDataObject.taxRegime
        val cfdiConcat = getString(R.string.dialog_confirm_data_cfdi) + " " + invoiceDataObject.cfdi

        with(binding) {
            tvRfc.text = invoiceDataObject.rfc
            tvPostalCode.text = invoiceDataObject.postalCode

            // Passing the same label string makes the bold span cover exactly the label, not the
            // space or the value.
            tvTitleTaxRegime.text = setSpannableText(taxRegimeConcat, getString(R.string.dialog_confirm_data_tax_regime))
            tvTitleCfdi.text = setSpannableText(cfdiConcat, getString(R.string.dialog_confirm_data_cfdi))

            ibClose.setOnClickListener { dismiss() }
            btnGoBack.setOnClickListener { dismiss() }

            btnContinue.setOnClickListener {
                // With a null listener, continue only dismisses the sheet.
                listener?.onContinueClicked()
                dismiss()
            }

        }

    }

    interface InvoiceDataConfirmationListener {
        fun onContinueClicked()
    }

    private fun setSpannableText(concatText: String, textViewTitle: String): SpannableString {

        val requestedText = SpannableString(concatText)
        // Bolds the characters from 0 up to the title length, so "A 601" with title "A" bolds only
        // "A". The title must be no longer than the text, because setSpan rejects an end past the
        // text length.
        requestedText.setSpan(StyleSpan(Typeface.BOLD), 0, textViewTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return requestedText


    }

}
