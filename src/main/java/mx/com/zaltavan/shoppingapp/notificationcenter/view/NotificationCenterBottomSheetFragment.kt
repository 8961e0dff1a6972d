/*
 * Shows a bottom sheet that edits the category item currently selected in the view model, adding
 * one input control at runtime according to the item's typeOption. For typeOption 1 it adds a
 * spinner filled from listOptions, and for 3 it adds an amount field that reformats its text as
 * currency on every change. The primary button dismisses the sheet and sends a BottomSheetAction
 * with a copy of the item whose custom field holds the chosen option or the typed amount. Any
 * other typeOption leaves the dynamic area empty, gives the primary button no listener, and only
 * the close icon works.
 */
package mx.com.zaltavan.shoppingapp.notificationcenter.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.NumberFormat
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.databinding.FragmentModalBottomSheetNotificationCenterBinding
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationsCenterViewModel.NotificationCenterActions
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 *  Clase que extiende BottomSheetDialogFragment, con esto construimos el modal view
 *  que se muestra en la parte inferior,
 */
class NotificationCenterBottomSheetFragment: BottomSheetDialogFragment(){

    /**
     * Obtained through activityViewModel, so the selected item read here and the action sent back
     * go through the hosting activity's instance rather than one owned by this sheet.
     */
    private val viewModel: NotificationsCenterViewModel by activityViewModel()

    lateinit var binding: FragmentModalBottomSheetNotificationCenterBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        // loadData reads binding, so it must be assigned here before onViewCreated runs.
        binding = FragmentModalBottomSheetNotificationCenterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    private fun loadData(){
        val categoryObj = viewModel.getCategoryItemSelected()
        // Written by the spinner listener and read later by the primary button click; while it
        // stays null the button only dismisses.
        var categorySelected: String? = null
        binding.tvModalToolbarTitle.text = categoryObj.title
        binding.tvModalTitle.text = categoryObj.description
        val typeOptionObj = categoryObj.typeOption
        when{
            // A null typeOption matches neither branch, so no control is added.
            typeOptionObj != null && typeOptionObj == 1 -> {
                // With null listOptions no spinner is added, but the button listener below is
                // still set and only dismisses because categorySelected stays null.
                categoryObj.listOptions?.let { listOptions ->

                    val categoryDrop =
                        layoutInflater.inflate(
                            R.layout.item_notification_center_modal_spinner,
                            null
                        ) as Spinner

                    val adapter = ArrayAdapter(
                        requireContext(),
                        android.R.layout.simple_spinner_item, listOptions
                    )
                    // The item layout above styles the closed spinner, and this one styles the
                    // rows of the open list.
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    categoryDrop.adapter = adapter
                    binding.llModalDynamicParent.addView(categoryDrop)
                    categoryDrop.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // Keeps the option text, which becomes the item's custom value on
                            // confirm.
                            categorySelected = categoryDrop.getItemAtPosition(position) as String
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                }
                binding.btPrimary.setOnClickListener {
                    if(categorySelected != null){
                        dismiss()
                        // copy keeps every other field of the item and replaces only custom.
                        val newCategoryItem = categoryObj.copy(custom = categorySelected)
                        viewModel.executeAction(NotificationCenterActions.BottomSheetAction(newCategoryItem))
                    } else{
                        dismiss()
                    }
                }
            }
            categoryObj.typeOption == 3 ->{

                val amountValue =
                    layoutInflater.inflate(R.layout.item_notification_center_modal_input, null) as EditText
                binding.llModalDynamicParent.addView(amountValue)
                // Holds the last text this watcher produced, so it can tell its own setText from
                // user typing; starts empty so the first change is always formatted.
                var current: String = ""
                // Reformats the typed digits as a currency amount, treating the last two digits as cents
                amountValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                        if (text.toString() != current) {
                            // Detached while it rewrites the text, since setText would otherwise
                            // call onTextChanged again from inside itself; it is reattached after
                            // the cursor is placed.
                            amountValue.removeTextChangedListener(this)
                            // Strips every non-digit character so only digits remain. For example,
                            // typing 5 after "$0.00" gives "$0.005", which becomes "0005", then 5,
                            // then 0.05, shown as "$0.05". Empty text parses as zero.
                            val cleanString: String = text?.replace("[^0-9]".toRegex(), "") ?: ""
                            val parsed = cleanString.toDoubleOrNull() ?: 0.0
                            // Uses the device's default locale, so the symbol and separators
                            // depend on it.
                            val formatted = NumberFormat.getCurrencyInstance().format(parsed / 100)
                            current = formatted
                            amountValue.setText(formatted)
                            // Places the cursor at the end so the next digit is appended, which
                            // the shift-by-cents scheme relies on.
                            amountValue.setSelection(formatted.length)
                            amountValue.addTextChangedListener(this)
                        }
                    }
                })
                val modalAmount = categoryObj.custom ?: 0
                // The watcher is already attached, so this seed is reformatted too: 100 becomes
                // "100.00", then 10000, then 100.0, shown as "$100.00". A null custom shows
                // "$0.00". Text that is already formatted is set as it is.
                if ("$modalAmount".all { it.isDigit() }) {
                    amountValue.setText( "$modalAmount" + ".00")
                } else {
                    amountValue.setText("$modalAmount")
                }
                binding.btPrimary.setOnClickListener {
                    dismiss()
                    // Sends the formatted text, such as "$100.00", as custom rather than a number.
                    viewModel.executeAction(NotificationCenterActions.BottomSheetAction(categoryObj.copy(custom = amountValue.text.toString())))
                }
            }
        }
        // Closing sends no action, so the item in the view model is left unchanged.
        binding.ivModalToolbarClose.setOnClickListener {
            dismiss()
        }
    }
}
