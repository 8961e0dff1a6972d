/*
 * Declares the resume-application operations at two layers. The Interactor returns raw DTO results
 * for labels and for deleting the saved application. The Presenter exposes the same two suspend
 * calls mapped to domain types.
 */
package mx.com.zaltavan.shoppingapp.creditv2.resumeSel

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard.CardApplyDto
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditDeleteSel
import mx.com.zaltavan.data.credit.home.CreditLabels

interface ResumeSelContract {

    interface Interactor : RemoteDataSourceCall {

        suspend fun getLabels(section: String): Result<LabelsCredit2DTO>

        suspend fun deleteSel(): Result<CardApplyDto>
    }

    interface Presenter {

        suspend fun getLabels(section: String): Result<CreditLabels>

        suspend fun deleteSel(): Result<CreditDeleteSel>
    }
}
