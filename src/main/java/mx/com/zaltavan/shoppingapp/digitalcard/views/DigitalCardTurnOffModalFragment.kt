/*
 * Shows a bottom sheet explaining that a digital card will be turned off, and on confirm sends a
 * turn-on/off action for the selected card to the view model shared with the host activity.
 * initView sets the first list item's wording by product type, then wires the close and confirm
 * buttons, both of which dismiss the sheet.
 */
package mx.com.zaltavan.shoppingapp.digitalcard.views

import android.os.Bundle
import android.view.View

import mx.com.zaltavan.core.views.CoreBaseBottomSheetFragment
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.databinding.FragmentDigitalCardTurnOffBottomSheetBinding
import mx.com.zaltavan.shoppingapp.digitalcard.DigitalCardActions

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DigitalCardTurnOffModalFragment() :
    CoreBaseBottomSheetFragment<FragmentDigitalCardTurnOffBottomSheetBinding>() {

    /**
     * The product type is kept in the arguments, so the sheet the system recreates after a rotation
     * still has it.
     */
    constructor(productType: String) : this() {
        arguments = Bundle().apply { putString("productType", productType) }
    }

    /**
     * A missing argument gives an empty string, so the prefix check in initView is false and the
     * text stays unchanged.
     */
    private val productType: String get() = arguments?.getString("productType").orEmpty()

    /**
     * Scoped to the activity, so the action and the selected card come from the screen underneath.
     */
    private val viewModel by activityViewModel<DigitalCardViewModel>()

    override fun initBinding(): FragmentDigitalCardTurnOffBottomSheetBinding = FragmentDigitalCardTurnOffBottomSheetBinding.inflate(layoutInflater)
    override fun initView(view: View, bundle: Bundle?) {
        var listItem1: String = getString(R.string.dc_turn_off_modal_list_item_1)
        // Case-insensitive prefix match: "L…" and "l…" both trigger the replacement, while "" does
        // not.
        val typeProductZaltavan = productType.startsWith("l", true)
        if (typeProductZaltavan) listItem1 = listItem1.replace("Zaltavan", "Liverpool")
        binding.tvDcoffDescriptionListItem1.text = listItem1

        initListeners()
    }

    private fun initListeners() {
        binding.ivCloseDialog.setOnClickListener { dismiss() }
        binding.btDcoffPrimaryAction.setOnClickListener {
            // The action is sent before dismiss, using the id of the first element of
            // cardSelected.
            viewModel.executeAction(
                DigitalCardActions.TurnOnOffDigitalCard(
                    cardId = viewModel.cardSelected.first.id.toString(),
                    typeBlock = "02"
                )
            )
            dismiss()
        }
    }
}
