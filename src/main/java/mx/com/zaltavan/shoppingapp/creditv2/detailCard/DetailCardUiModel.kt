package mx.com.zaltavan.shoppingapp.creditv2.detailCard

/**
 * States of the SR phone check, collected from DetailCardViewModel.uiState.
 */
sealed class DetailCardUiModel {
    data class SrPhoneLoaded(val phone: String) : DetailCardUiModel()
    data class SrPhoneState(val isLoading: Boolean = false, val isError: Boolean? = null, val msg: String? = null) : DetailCardUiModel()
}
