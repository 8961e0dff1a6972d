/*
 * Builds the tax-regime picker for a person type. It takes the regime list already held in the
 * view model's state, converts each entry into a CatalogOption, stores the options in
 * itemsTaxRegimen and then opens the tax-regime bottom sheet.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import kotlinx.coroutines.flow.update
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.BottomSheetContent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.CatalogOption
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypePerson

internal class TaxElementsLoader(
    private val typePerson: TypePerson?,
    private val viewModel: GenerateInvoiceV2ViewModel
) {
    suspend fun load() {
        // A null type, or any type other than FISICA or MORAL, yields an empty list, which takes
        // the error path below.
        val data = when (typePerson) {
            TypePerson.FISICA -> viewModel._invoiceUiState.value.regimesFisicos
            TypePerson.MORAL -> viewModel._invoiceUiState.value.regimesMoral
            else -> listOf()
        }

        if (data.isEmpty()) {
            viewModel.emitError(
                message = "No hay regímenes fiscales disponibles para este tipo de persona."
            )
            // Returning here leaves itemsTaxRegimen unchanged and the bottom sheet closed.
            return
        }

        // The string templates turn a null codigo or descripcion into the text "null" instead of
        // failing.
        val formattedData = data.map {
            CatalogOption(
                code = "${it.codigo}",
                description = "${it.descripcion}"
            )
        }

        viewModel._invoiceUiState.update {
            it.copy(
                itemsTaxRegimen = formattedData.toMutableList()
            )
        }
        // The sheet opens only after the options are stored, so it shows the new list.
        viewModel.onOpenBottomSheet(BottomSheetContent.TAX_REGIMEN_CONTENT)
    }
}
