/*
 * Bottom sheet for typing a product number by hand instead of scanning it. The search button stays
 * disabled until the field holds at least 13 characters; pressing it passes the text to the
 * controller and closes the sheet, and each dismissal is reported to the optional listener. The
 * keyboard is requested shortly after each resume, and the sheet also implements the TabStacker
 * callbacks so it can sit in a tab stack.
 */
package mx.com.mitedor.shoppingapp.common.widgets.scanner

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.widgets.scanner.ScanBarcodeController

class ScanBarcodeBottomSheet(private val mController: ScanBarcodeController) :
    BottomSheetDialogFragment(), TabStacker.TabStackInterface{
    private var onDismissListener: OnDismissListener? = null
    private lateinit var btnSearch: Button
    private lateinit var btnClose: AppCompatImageView
     private lateinit var etProductNumber: EditText
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Posted from onResume and removed in onPause, so focus and the keyboard request only happen
     * while the sheet is resumed.
     */
    private val showKeyboardRunnable = Runnable {
        etProductNumber.requestFocus()
        showKeyboard()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = requireActivity().window
        // This sets the host activity's window, not the dialog's, so the screen behind is not
        // resized when the keyboard opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return inflater.inflate(R.layout.fragment_scan_barcode_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
         etProductNumber = view.findViewById(R.id.et_productnumbr)
        btnSearch = view.findViewById(R.id.btn_search_product_scan)
        btnClose = view.findViewById(R.id.btnClose)
        // The views must be bound before this call because it touches btnSearch; starting disabled
        // matches the empty field.
        disableButton()

        btnSearch.setOnClickListener {
            val mId = etProductNumber.text.toString()
             // Typed input is always reported as CODE_128 with the "Escrito" tag, whatever
             // characters were entered.
             mController.searchProduct(mId, BarcodeFormat.CODE_128, "Escrito")
            dismiss()

        }
        btnClose.setOnClickListener {
            dismiss()
        }
        etProductNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int, after: Int,
            ) {

            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {

            }

            override fun afterTextChanged(sequence: Editable?) {
                sequence?.let { sentence ->
                    if (sentence.length < 13) {
                        disableButton()
                    } else {
                        enableButton()
                    } } } })
    }

    interface OnDismissListener {
        fun onDismiss()
    }
    fun setOnDismissListener(listener: OnDismissListener) {
        onDismissListener = listener
    }

    /**
     * Runs for every dismissal, from the search or close buttons or any other dismissal, after the
     * dialog's own handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss()

    }

    private fun disableButton(){
        btnSearch.isEnabled = false
        btnSearch.setBackgroundResource(R.drawable.button_complete_gray_disable)

    }
    private fun enableButton(){
        btnSearch.isEnabled = true
        btnSearch.setBackgroundResource(R.drawable.bg_btn_gray_quantity)
        btnSearch.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.zaltavan))

    }
    override fun onResume() {
        super.onResume()
        // Focus and the keyboard are requested 200 ms after every resume, not only the first one.
        mHandler.postDelayed(showKeyboardRunnable, 200)
    }

    override fun onPause() {
        mHandler.removeCallbacks(showKeyboardRunnable)
        super.onPause()
    }

    private fun showKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(etProductNumber, InputMethodManager.SHOW_IMPLICIT)
    }
    companion object {}

    override fun onStart() {
        super.onStart()
        // On API 33 and above the dialog window starts with the keyboard hidden; below that it is
        // resized to fit the keyboard instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        } else {
            dialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onSaveTabFragmentInstance(savedInstanceState: Bundle?): View {
        // Returns the top view of the whole window hierarchy, not just this sheet's inflated
        // layout.
        return  requireView().rootView
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {

    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {

    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {

    }
}
