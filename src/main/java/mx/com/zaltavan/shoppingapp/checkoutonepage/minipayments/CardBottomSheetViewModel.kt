/*
 * Runs a card payment for the card picked in a bottom sheet and reports the outcome as one-off
 * events. selectCard shows loading, calls the repository inside viewModelScope, hides loading on
 * both the normal and the exception path, then emits a PaymentResult that the UI collects from
 * paymentResult.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentResult
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model
import mx.com.zaltavan.shoppingapp.common.base.viewModel.BaseViewModel

class CardBottomSheetViewModel(
    private val paymentRepository: PaymentRepository,
) : BaseViewModel() {

    /**
     * Has no replay or buffer, so a result emitted while nothing is collecting is dropped and
     * never reaches a later collector.
     */
    private val _paymentResult = MutableSharedFlow<PaymentResult>()

    val paymentResult: SharedFlow<PaymentResult> = _paymentResult.asSharedFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    private val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    fun selectCard(cardSelected: CardStep2Model) {
        showLoading()
        viewModelScope.launch {
            try {
                val dto = paymentRepository.payWithCard(cardSelected)
                hideLoading()

                // Only a statusCode of 0 counts as success; any other code, such as 5, emits Error
                // with the response's errorDescription.
                if (dto.status.statusCode == 0) {
                    _paymentResult.emit(PaymentResult.Success)
                } else {
                    _paymentResult.emit(PaymentResult.Error(dto.status.errorDescription))
                }

            } catch (e: Exception) {
                hideLoading()
                // Uses a fixed Spanish message when the exception has no message of its own.
                _paymentResult.emit(PaymentResult.Error(e.message ?: "Ocurrió un error"))
            }
        }
    }
}
