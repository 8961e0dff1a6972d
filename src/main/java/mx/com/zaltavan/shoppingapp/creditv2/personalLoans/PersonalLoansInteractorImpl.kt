/*
 * Fetches the data for the personal-loan screens through PersonalLoansService. It covers labels,
 * loan offers, monthly-payment calculations, loan validation, SPEI bank checks, card details, and
 * listing or deleting SPEI accounts. Every method runs its service call inside safeApiCall, so
 * callers get the outcome as a Result value. All methods except deleteSpei return that Result
 * unchanged, while deleteSpei reduces the generic response to a Boolean by checking its code. The
 * class keeps no state beyond the injected service.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans

import java.util.Objects

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.app.AppGenericResponseDto
import mx.com.zaltavan.data.credit.cashAdvance.ResponseSpeiListDTO
import mx.com.zaltavan.data.personaldataloans.CheckPersonalLoanCardDTO
import mx.com.zaltavan.data.personaldataloans.LabelPersonalLoansDTO
import mx.com.zaltavan.data.personaldataloans.LoanCalculationModel
import mx.com.zaltavan.data.personaldataloans.LoansConsultBankDTO
import mx.com.zaltavan.data.personaldataloans.PersonalLoansService
import mx.com.zaltavan.data.personaldataloans.ResponseLoanCalculationDTO
import mx.com.zaltavan.data.personaldataloans.ResponseLoanDetailCardDTO
import mx.com.zaltavan.data.personaldataloans.ResponseValidateLoanApplicationDTO
import mx.com.zaltavan.data.personaldataloans.ValidatePersonalLoanModel

class PersonalLoansInteractorImpl (private val service : PersonalLoansService): PersonalLoansContract.Interactor {
    override suspend fun getLabelsPersonalLoans(prefix: String, rows: Int): Result<LabelPersonalLoansDTO> =safeApiCall {
        // The service takes the row count as a string, so the Int is converted here; for example,
        // rows 20 is sent as "20".
        service.getPersonalLoansLabels(labelsPrefix = prefix, rows = rows.toString())
    }

    override suspend fun personalLoanOffer(card: String): Result<CheckPersonalLoanCardDTO> = safeApiCall {
        // Offer, bank and card-detail lookups send the fixed origin "POKET-ZALTAVAN"; deleteSpei
        // sends "POKET-SUB-DISP", and getListSpei sends none.
        service.getPersonalLoanOffer(channel = "POKET-ZALTAVAN" ,cardId = card)
    }

    override suspend fun calculateMonthlyPayment(model : LoanCalculationModel ): Result<ResponseLoanCalculationDTO> = safeApiCall {
        service.postLoanMonthlyPayment(model)
    }

    override suspend fun validateLoan(model: ValidatePersonalLoanModel): Result<ResponseValidateLoanApplicationDTO> = safeApiCall {
        service.postValidateLoan(model)
    }



    override suspend fun validateSpeiBank(idBanco: String): Result<LoansConsultBankDTO> = safeApiCall {
        service.getValidateSpeiBank(channel = "POKET-ZALTAVAN", bancoId = idBanco)
    }



    override suspend fun getCardDetailsCredit2(idCard: String): Result<ResponseLoanDetailCardDTO> = safeApiCall {
         service.getCardDetailsCredit(channel = "POKET-ZALTAVAN",cardId = idCard)
    }

    override suspend fun getListSpei(
        cardID: String
    ): Result<ResponseSpeiListDTO> = safeApiCall {
        service.getListSpei(
            cardId = cardID
        )
    }

    override suspend fun deleteSpei(
        cardID: String,
        clabe: String
    ): Result<Boolean> {
        // The type argument is given explicitly so the response below can be inspected as a Result
        // holding an AppGenericResponseDto.
        val response = safeApiCall<AppGenericResponseDto> {
            service.deleteSpei(
                channel = "POKET-SUB-DISP",
                cardId = cardID,
                clabe = clabe
            )
        }
        // A delete counts as done only when safeApiCall succeeded and the body code is 200. A body
        // with code 500 and a failed call both become an Error with the same message, so the
        // caller cannot tell them apart.
        return if (response is Result.Success) {
            if (response.data.code == 200){
                // response is already known to be non-null here, so the Success value is always
                // true.
                Result.Success(Objects.nonNull(response))
            }else{
                Result.Error(Exception("Error al eliminar"))
            }
        }else{
            Result.Error(Exception("Error al eliminar"))
        }
    }
}
