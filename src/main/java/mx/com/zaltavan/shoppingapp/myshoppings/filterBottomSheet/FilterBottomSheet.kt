/*
 * Shows a bottom sheet where the user picks filters from grouped options and sees each pick as a
 * removable chip. FilterModel is the shared state: listFilterSelected holds the picks, and
 * listFilters holds each group's children with their isSelected flags and counters. Adapter taps
 * arrive through selectedChildFilter and chip close taps through deleteFilterSelected. Both update
 * the model, the counters, the chips and the buttons. The model is changed in place, so the caller
 * sees the edits when a button notifies FilterBottomSheetListener before dismissing.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.databinding.FilterBottomSheetBinding
import mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.adapter.FilterListener
import mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.adapter.ParentFilterAdapter
import mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.model.FilterBottomSheetListener
import mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.model.FilterModel
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.setVisibleOrGone

class FilterBottomSheet(private val filterModel: FilterModel, private val listener: FilterBottomSheetListener):
        BottomSheetDialogFragment(), FilterListener {

    private lateinit var binding: FilterBottomSheetBinding
    /**
     * onViewCreated replaces this instance, so counter updates go to the adapter that is attached
     * to the list.
     */
    private var adapter = ParentFilterAdapter(filterModel, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FilterBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens fully expanded instead of stopping at the peek height.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilds chips for the picks that already exist when the sheet opens.
        filterModel.listFilterSelected.forEach { option ->
            binding.chipGroup.addView(createChip(option.childFilter))
        }

        enableButtonsSelectedFilters(binding)

        adapter = ParentFilterAdapter(filterModel, this)
        binding.groupFilterRecyclerView.adapter = adapter
        setButtonAction(binding)
    }

    private fun setButtonAction(binding: FilterBottomSheetBinding) {
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.cleanFilterButton.setOnClickListener {
            listener.cleanButton()
            dismiss()
        }

        binding.showResultsButton.setOnClickListener {
            listener.filterButton()
            dismiss()
        }
    }

    /**
     * Called by the adapter after a child is tapped; radio children replace their group's pick,
     * and other children toggle.
     */
    override fun selectedChildFilter(filter: FilterModel.ChildFilter) {

        if(filter.isRadioButton) {
            addOrDeleteChipRadioButton(filter)
        } else {
            addOrDeleteChip(filter)
        }

        enableButtonsSelectedFilters(binding)

        // All chips are removed and recreated so they match listFilterSelected after any add or
        // removal.
        binding.chipGroup.removeAllViews()

        filterModel.listFilterSelected.forEachIndexed { _, option ->
            binding.chipGroup.addView(createChip(option.childFilter))
        }

    }

    private fun addOrDeleteChipRadioButton(filter: FilterModel.ChildFilter) {
        // Drops every pick that shares the parent, so a radio group holds at most one. For
        // example, if "newest" is picked and "oldest" is tapped, "newest" goes and "oldest" is
        // added.
        filterModel.listFilterSelected.removeAll{it.parentFilterId == filter.parentFilterId} //delete
        // Choosing the group's default leaves the group with no entry, so defaults never show as
        // chips.
        if(!filter.defaultRadioButton) {
            filterModel.listFilterSelected.add(filter)
        }
    }

    private fun addOrDeleteChip(filter: FilterModel.ChildFilter) {

        // Relies on isSelected already holding the new state of the tapped child.
        if (filter.isSelected) {
            filterModel.listFilterSelected.add(filter)
        } else {
            // Removes the first element that is equal to filter.
            filterModel.listFilterSelected.remove(filter)
        }

        getCounterFilter(filter)
    }

    private fun getCounterFilter(filter: FilterModel.ChildFilter) {

        filterModel.listFilters.forEachIndexed { index, option ->
            if (option.parentFilterId == filter.parentFilterId) {
                // Recounts the selected children of the matching group and refreshes only that
                // adapter row.
                option.quantitySelected = option.listFiltersChild.count { it.isSelected }
                adapter.updateCounterFilter(index)
            }
        }

    }

    private fun createChip(optionName: String): Chip {
        return Chip(requireActivity()).apply {
            text = optionName
            isCloseIconVisible = true
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Utilities.getColor((R.color.carbon)))
            setCloseIconResource(R.drawable.ic_chip_close)
            setEnsureMinTouchTargetSize(false)
            chipStrokeColor = resources.getColorStateList(R.color.white, resources.newTheme())
            chipStrokeWidth = convertSpToFloat(2f)
            shapeAppearanceModel = shapeAppearanceModel.withCornerSize(convertSpToFloat(12f))
            typeface = ResourcesCompat.getFont(requireContext(), R.font.oscine)
            // The chip's own text is used to find the selection to delete.
            setOnCloseIconClickListener {
                deleteFilterSelected(this, this.text.toString())
            }
        }
    }

    private fun deleteFilterSelected(view: View, optionName: String) {
        // Matches by display text, so every pick with this text goes, whatever its group.
        filterModel.listFilterSelected.removeAll { it.childFilter == optionName }

        filterModel.listFilters.forEach { option ->
            option.listFiltersChild.filter { it.childFilter == optionName }.forEach { childFilter ->
                childFilter.isSelected = false
                // If a radio group has nothing picked after the removal, its default child is
                // flagged again so the group still shows a choice.
                if(childFilter.isRadioButton && checkRadioButtonFilter(childFilter.parentFilterId)) {
                    selectRadioButtonDefault(childFilter.parentFilterId)
                }
                getCounterFilter(childFilter)
            }
        }

        enableButtonsSelectedFilters(binding)
        // Only the tapped chip view is removed; the group is not rebuilt.
        binding.chipGroup.removeView(view)
    }

    private fun enableButtonsSelectedFilters(binding: FilterBottomSheetBinding) {
        val enableFilters = filterModel.listFilterSelected.isNotEmpty()

        // Once a filter has been applied, clean and show stay available even when every chip is
        // gone.
        binding.cleanFilterButton.setVisibleOrGone(filterModel.filterApplied || enableFilters)
        binding.showResultsButton.isEnabled = filterModel.filterApplied || enableFilters
        binding.containerChipGroup.setVisibleOrGone(enableFilters)
    }

    private fun selectRadioButtonDefault(parentFilterId: String) {
        filterModel.listFilters.forEach { parent ->
            parent.listFiltersChild.forEach { child ->
                if(child.parentFilterId == parentFilterId && child.defaultRadioButton) {
                    child.isSelected = true
                }
            }
        }
    }

    private fun checkRadioButtonFilter(parentFilterId: String): Boolean {
        // True when no pick from this parent remains in listFilterSelected.
        return filterModel.listFilterSelected.filter { it.parentFilterId == parentFilterId }.isEmpty()
    }

    private fun convertSpToFloat(dp: Float): Float {
        val resources = AppContext.getInstance().context.resources
        // Scales by xdpi over the 160 baseline density and rounds. For example, 2f with an xdpi of
        // 320 gives 2 × 2 = 4f.
        return Math.round(dp * (resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).toFloat()
    }

}
