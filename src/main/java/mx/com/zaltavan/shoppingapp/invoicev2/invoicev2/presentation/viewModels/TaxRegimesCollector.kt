/*
 * Collects a tax-regime response from a flow and hands the regime list back to the caller through
 * Ref.ObjectRef holders, which act as shared out-parameters that the caller reads after
 * collection. Both success and error responses clear the loading flag. Error responses and
 * unexpected payload types are reported through the view model instead, and the unexpected-payload
 * message is tagged with type.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.invoice.AllTaxRegimesDto
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypePerson

internal class TaxRegimesCollector(
    private val viewModel: GenerateInvoiceV2ViewModel,
    private val typePerson: TypePerson,
    private val regimensFisica: Ref.ObjectRef<ArrayList<AllTaxRegimesDto.RegimenesFiscales>>,
    private val regimensMoral: Ref.ObjectRef<ArrayList<AllTaxRegimesDto.RegimenesFiscales>>,
    private val type: String,
) : FlowCollector<ResponseAtgDto<AtgAdapterDto>> {

    /**
     * The person type given at construction, not anything in the response, decides which holder
     * receives the list.
     */
    override suspend fun emit(value: ResponseAtgDto<AtgAdapterDto>) {
        when (value) {
            is ResponseAtgDto.Success -> {
                viewModel.setLoading(false)

                val dto = value.data
                if (dto is AllTaxRegimesDto) {
                    // Results are written into the caller's holder for the matching person type
                    if (typePerson == TypePerson.FISICA) {
                        // A null regimenesFiscales becomes an empty list, so this path never
                        // stores null in a holder.
                        regimensFisica.element = dto.regimenesFiscales ?: arrayListOf()
                    } else {
                        regimensMoral.element = dto.regimenesFiscales ?: arrayListOf()
                    }
                } else {
                    // When the payload is some other DTO, both holders keep whatever they held
                    // before.
                    viewModel.emitError(
                        message = "Respuesta inesperada para $type"
                    )
                }
            }

            is ResponseAtgDto.Error -> {
                viewModel.setLoading(false)
                // A null at any step of the error chain still results in a call, with an empty
                // description.
                viewModel.emitError(
                    value.errorResponseDto?.status?.errorDescription.orEmpty()
                )
            }
        }
    }
}
