/*
 * Validates an RFC and then searches for it. Each response goes to SearchRfcCollector, a thrown
 * exception goes to SearchRfcOnError, and the end of the flow goes to SearchRfcOnCompletion.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import java.net.URLEncoder

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.SearchRfcUseCase

internal class SearchRfcAction(
    private val rfc: String,
    private val viewModel: GenerateInvoiceV2ViewModel
){
    suspend operator fun invoke() {
        // Trims outer whitespace and strips hyphens, so " ABC-123 " becomes "ABC123". Inner spaces
        // stay, and the regex decides whether the result is valid.
        val cleanRfc = rfc.trim().replace("-", "")
        if (!viewModel.regexRfc.matches(cleanRfc)) {
            viewModel.emitError("RFC invalido")
            return
        }

        // onCompletion sits upstream of catch, so it runs on both success and failure, before
        // catch receives the exception.
        viewModel.searchRfcUseCase.invoke(
            rfc = URLEncoder.encode(cleanRfc, "UTF-8"),
            email = ""
        ).onCompletion { cause ->
            SearchRfcOnCompletion(viewModel).invoke(this, cause)
        }.catch { throwable ->
            SearchRfcOnError(viewModel).invoke(this, throwable)
        }.collect(SearchRfcCollector(viewModel))
    }
}
