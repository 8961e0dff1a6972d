/*
 * Declares the credit home contracts: an interactor that suspends to fetch session credentials and
 * label DTOs by key, and a presenter that exposes labels as the CreditLabels model.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.contract

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditSessionCredentialsModel
import mx.com.zaltavan.data.credit.home.CreditLabels

interface CreditHomeContract {

    interface Interactor : RemoteDataSourceCall {
        suspend fun getCredentials(): Result<CreditSessionCredentialsModel>
        suspend fun getLabels(key:String): Result<LabelsCredit2DTO>
    }

    interface Presenter {
        /**
         * Takes the same key as the interactor's getLabels but returns CreditLabels, not the DTO.
         */
        suspend fun getLabels(key: String): Result<CreditLabels>
    }
	
}
