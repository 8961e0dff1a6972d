/*
 * A bottom sheet that lists the given cards and lets the user confirm one for payment. Tapping a
 * card enables the confirm button and stores that card. The primary action sends the card to
 * CardBottomSheetViewModel.selectCard, and its paymentResult flow then calls action on success or
 * showError on error. The sheet is dismissed after either result. The secondary action runs
 * actionAddCard and dismisses. While a request runs, baseViewState shows a progress dialog through
 * ScreenManager, and an error alert removes that dialog and forwards the message.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentResult
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model
import mx.com.zaltavan.shoppingapp.common.base.viewModel.BaseViewState
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class CardBottomSheetDialogFragment(
    private val cards: List<CardStep2Model>,
    private val action: () -> Unit,
    private val actionAddCard: () -> Unit,
    private val showError: (String) -> Unit
): BaseBottomSheetDialog<CardStep2Model, CardAdapter>() {

    /**
     * Null until a card is tapped, and while it is null the primary action does nothing.
     */
    private var cardSelected : CardStep2Model? = null
    private val viewModel: CardBottomSheetViewModel by viewModel()
    override val adapter = CardAdapter { card, _ ->
        buttonBinding?.confirmButton?.isEnabled = true
        cardSelected = card
    }

    override val onActionPrimary: (() -> Unit)? = {
        cardSelected?.let { viewModel.selectCard(it) }
    }

    override val onActionSecondary: (() -> Unit)? = {
        actionAddCard.invoke()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so state updates stop once the sheet's view is destroyed.
        viewModel.baseViewState.observe(viewLifecycleOwner) { updateBaseViewState(it) }

        binding.cardList.layoutManager = LinearLayoutManager(context)
        binding.cardList.adapter = adapter
        // Shows the list passed to the constructor, and the sheet does not reload it.
        adapter.submitList(cards)

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of an earlier result if a newer one arrives.
            viewModel.paymentResult.collectLatest { paymentResult ->
                when(paymentResult){
                    is PaymentResult.Success -> { action.invoke() }
                    is PaymentResult.Error -> showError.invoke(paymentResult.message)
                }
                // Runs after both Success and Error, so the sheet closes whatever the outcome.
                dismiss()
            }
        }

        binding.closeDialog.setOnClickListener { dismiss() }
    }

    /**
     * Only Loading and ShowErrorAlert are handled, so this method removes the progress dialog only
     * on an error alert.
     */
    private fun updateBaseViewState(it: BaseViewState){
        when(it){
            is BaseViewState.Loading -> {
                ScreenManager.getInstance().showProgressDialog(null)
            }

            is BaseViewState.ShowErrorAlert -> {
                ScreenManager.getInstance().deleteProgressDialog()
                showError.invoke(it.message)
            }

            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()

        // Opens the sheet expanded, capped at three quarters of the screen height
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { BottomSheetBehavior.from(it) }?.apply {
                val screenHeight = resources.displayMetrics.heightPixels
                // For example, a 2000 px tall screen caps the sheet at 1500 px.
                maxHeight = (screenHeight * 0.75).toInt()
                state = BottomSheetBehavior.STATE_EXPANDED
            }
    }
}
