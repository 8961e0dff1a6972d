/*
 * Implements the cash advance interactor by forwarding each request to a remote service inside
 * safeApiCall and returning the resulting Result. Labels are fetched through CreditService, using
 * a time header derived from CreditCacheManager's default cache minutes. The other requests go to
 * CashAdvanceService, and all of them except getListSpei pass the fixed "POKET-SUB-DISP" value.
 * deleteSpei reduces the service response to a Boolean Result.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.interactor

import java.util.Objects

import org.koin.java.KoinJavaComponent

import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceCalculateBody
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceCalculateDTO
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceService
import mx.com.zaltavan.data.credit.cashAdvance.ResponceValidateCashAdvanceDTO
import mx.com.zaltavan.data.credit.cashAdvance.ResponceVoucherCashAdvanceDTO
import mx.com.zaltavan.data.credit.cashAdvance.ResponseSpeiListDTO
import mx.com.zaltavan.data.credit.cashAdvance.ValidateCashAdvanceModel
import mx.com.zaltavan.data.personaldataloans.LoansConsultBankDTO
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract

class CashAdvanceInteractorImpl(
    private val service: CashAdvanceService,
    private val cacheManager: CreditCacheManager,
) : CashAdvanceContract.CashAdvanceInteractor {
    /**
     * This is resolved lazily from Koin on first access, which happens only in getLabels, instead
     * of being passed through the constructor.
     */
    private val creditService: CreditService by KoinJavaComponent.inject(
        CreditService::class.java
    )

    override suspend fun getLabels(prefix: String) = safeApiCall {
        // The default cache time is read first and then converted into the header value that is
        // sent along with the prefix.
        val timeInMinutes = cacheManager.getDefaultTimeInMinutes()
        val defaultTimeHeaderInMinutes = cacheManager.getTimeForHeader(timeInMinutes)
        creditService.getLabels(prefix, defaultTimeHeaderInMinutes)
    }

    override suspend fun getValidateSpeiBank(
        idBanco: String
    ): Result<LoansConsultBankDTO> = safeApiCall {
        service.getValidateSpeiBank("POKET-SUB-DISP", idBanco)
    }

    override suspend fun postCalculateCashAdvance(
        cardCalculate: CashAdvanceCalculateBody
    ): Result<CashAdvanceCalculateDTO> = safeApiCall {
        service.postCashAdvanceCalculate("POKET-SUB-DISP", cardCalculate)
    }

    override suspend fun postValidateCashAdvance(cardValidate: ValidateCashAdvanceModel): Result<ResponceValidateCashAdvanceDTO> {
        return safeApiCall {
            service.postCashAdvanceValidate("POKET-SUB-DISP", cardValidate)

        }
    }

    override suspend fun getVoucherCashAdvance(voucher: String): Result<ResponceVoucherCashAdvanceDTO> {
        // Unlike the other calls, getVoucher takes the fixed value as its second argument, so
        // argument order must follow each service method.
        return safeApiCall { service.getVoucher(voucher, "POKET-SUB-DISP") }
    }

    override suspend fun getListSpei(cardID: String): Result<ResponseSpeiListDTO> {
        return safeApiCall {
            // This is the only service call here that is made without the fixed "POKET-SUB-DISP"
            // value.
            service.getListSpei(cardID)

        }
    }

    override suspend fun deleteSpei(
        cardID: String,
        clabe: String,
    ): Result<Boolean> {
        val deleteResult = safeApiCall {
            service.deleteSpei(
                "POKET-SUB-DISP", cardID, clabe
            )

        }
        // Only a Success whose data code is 200 becomes a Success. A Success with null data or any
        // other code, and every non-Success result, map to the same "Error al eliminar" error, so
        // callers cannot tell these cases apart.
        if (deleteResult is Result.Success) {
            return if (deleteResult.data?.code == 200) {
                // deleteResult is non-null at this point, so the value passed is always true.
                Result.Success(Objects.nonNull(deleteResult))
            } else {
                Result.Error(Exception("Error al eliminar"))
            }
        } else {
            return Result.Error(Exception("Error al eliminar"))
        }

    }

}
