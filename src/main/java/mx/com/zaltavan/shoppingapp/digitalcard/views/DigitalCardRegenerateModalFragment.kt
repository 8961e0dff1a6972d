/*
 * A bottom sheet that either just closes, or asks the activity-scoped DigitalCardViewModel to
 * generate a digital card for the selected card and then dismisses itself.
 */
package mx.com.zaltavan.shoppingapp.digitalcard.views

import android.os.Bundle
import android.view.View
import mx.com.zaltavan.core.views.CoreBaseBottomSheetFragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentDigitalCardRegeneratedModalBinding
import mx.com.zaltavan.shoppingapp.digitalcard.DigitalCardActions
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DigitalCardRegenerateModalFragment :
    CoreBaseBottomSheetFragment<FragmentDigitalCardRegeneratedModalBinding>() {

    /**
     * This is bound to the host activity's store, so state set elsewhere in that activity is
     * visible here.
     */
    private val viewModel: DigitalCardViewModel by activityViewModel()

    override fun initBinding(): FragmentDigitalCardRegeneratedModalBinding {
        return FragmentDigitalCardRegeneratedModalBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstance: Bundle?) {
        binding.ivCloseDialog.setOnClickListener {
            dismiss()
        }
        binding.btPrimaryAction.setOnClickListener {
            // cardSelected.second must hold a String here, or the cast throws before any action is
            // sent.
            viewModel.executeAction(DigitalCardActions.GenerateDigitalCard(viewModel.cardSelected.second as String))
            dismiss()
        }
    }

}
