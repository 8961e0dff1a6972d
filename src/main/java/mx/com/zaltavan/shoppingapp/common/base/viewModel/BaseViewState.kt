/*
 * States that BaseViewModel posts: loading, loading hidden, or an error alert message.
 */
package mx.com.zaltavan.shoppingapp.common.base.viewModel

sealed class BaseViewState {
    data object Loading : BaseViewState()
    data object HideLoading : BaseViewState()
    data class ShowErrorAlert(val message: String) : BaseViewState()
}
