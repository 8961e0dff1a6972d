/*
 * Declares the layers for loading credit SEO content. The interactor returns the raw SeoV2DTO
 * result, the presenter maps it to CreditSeo, and the view model takes CreditSeoActions and
 * publishes CreditSeoStates.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2

import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.seo.CreditSeo

interface CreditSeoContract {

    interface Presenter {
        suspend fun getSeo(prefix : String): Result<CreditSeo>
    }

    interface Interactor : RemoteDataSourceCall {
        suspend fun getSeo(prefix: String): Result<SeoV2DTO>
    }

    sealed class CreditSeoActions{
        data class GetSeo(val prefix: String): CreditSeoActions()
        data class GetExtraSeoData(val prefix: String): CreditSeoActions()
    }

    /**
     * GetSeo is answered with OnGetSeo and GetExtraSeoData with OnGetExtraSeoData. Loading and
     * ErrorScreen are emitted only for GetSeo.
     */
    sealed class CreditSeoStates {
        data class OnGetSeo(val result: Result<CreditSeo>): CreditSeoStates()
        data class ErrorScreen(val msg: String? = "") : CreditSeoStates()
        data class OnGetExtraSeoData(val result: Result<CreditSeo>): CreditSeoStates()
        data object Loading: CreditSeoStates()
    }

}
