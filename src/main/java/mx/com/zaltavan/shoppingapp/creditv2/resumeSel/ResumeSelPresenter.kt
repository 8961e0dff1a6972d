/*
 * Forwards label and delete requests to the interactor and wraps each reply in a success result,
 * so callers never receive a failure from this presenter.
 */
package mx.com.zaltavan.shoppingapp.creditv2.resumeSel

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard.CardApplyDto
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditDeleteSel
import mx.com.zaltavan.data.credit.home.CreditLabels

class ResumeSelPresenter(private val interactor: ResumeSelContract.Interactor): ResumeSelContract.Presenter {

    override suspend fun getLabels(s: String): Result<CreditLabels> {
        val response = interactor.getLabels(s)
        var dto: LabelsCredit2DTO? = null
        // Any response other than Result.Success leaves dto null, so failures reach CreditLabels
        // as a null DTO.
        if(response is Result.Success) {
            dto = response.data
        }

        return Result.Success(CreditLabels(dto))
    }

    override suspend fun deleteSel(): Result<CreditDeleteSel> {
        val response = interactor.deleteSel()
        var dto: CardApplyDto? = null
        // Likewise, a failed delete still returns Success, holding CreditDeleteSel with a null
        // DTO.
        if(response is Result.Success) {
            dto = response.data
        }

        return Result.Success(CreditDeleteSel(dto))
    }
}
