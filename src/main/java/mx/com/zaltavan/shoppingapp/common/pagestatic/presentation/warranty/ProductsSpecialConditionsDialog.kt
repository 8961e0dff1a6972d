/*
 * Shows a list of text lines in a bottom sheet that has a close button. Items come from the
 * constructor, or from a string-array resource when that list is empty. The adapter is made in
 * onCreate and the binding in onCreateView, and onViewCreated fills the recycler once both exist.
 */
package mx.com.zaltavan.shoppingapp.common.pagestatic.presentation.warranty

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.databinding.DialogProductsSpecialConditionBinding
import mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.TermsCorporateSalesAdapter

/**
 * Every parameter has a default, so a no-argument constructor exists; an instance built that way
 * has an empty items list and shows the resource list.
 */
class ProductsSpecialConditionsDialog(
    private val items: List<String> = emptyList()
): BottomSheetDialogFragment() {
    // Views
    private lateinit var binding: DialogProductsSpecialConditionBinding

    // Adapter
    private lateinit var adapter: TermsCorporateSalesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = TermsCorporateSalesAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is rebuilt on each view creation and must be set before onViewCreated reads
        // it.
        binding = DialogProductsSpecialConditionBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Initializes RecyclerView adapter
     */
    private fun initRecycler() {
        adapter.setNotes(if (items.isEmpty()) resources.getStringArray(R.array.dialog_product_special_condition_items) else items.toTypedArray())

        with (binding.recyclerConditions) {
            // Inside with, adapter means the RecyclerView's own property, so setup runs only while
            // no adapter is attached; the qualified this on the next line reaches the dialog's
            // field.
            if (adapter == null) {
                adapter = this@ProductsSpecialConditionsDialog.adapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                isNestedScrollingEnabled = true
                setHasFixedSize(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ibClose.setOnClickListener {
            dismiss()
        }

        initRecycler()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                // The sheet container may be absent, so sizing is skipped when it is not found.
                val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    // Sheet takes 90% of the screen height and opens expanded
                    val metrics = DisplayMetrics()
                    requireActivity().windowManager?.defaultDisplay?.getMetrics(metrics)
                    val heightPixels = metrics.heightPixels
                    val layoutParams = bottomSheet.layoutParams
                    // A display 2000 px tall gives a sheet 1800 px tall.
                    layoutParams.height = (heightPixels * 0.9).toInt()
                    bottomSheet.layoutParams = layoutParams
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                    // With collapsed skipped, dragging an expanded sheet down hides it instead of
                    // stopping at a peek height.
                    BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
                }
            }
        }
        return dialog
    }
}
