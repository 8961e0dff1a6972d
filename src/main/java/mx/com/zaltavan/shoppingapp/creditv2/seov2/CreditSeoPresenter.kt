/*
 * Maps the interactor's DTO result into the domain CreditSeo type.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.seo.CreditSeo

class CreditSeoPresenter(
    private val interactor: CreditSeoContract.Interactor
) : CreditSeoContract.Presenter {

    override suspend fun getSeo(prefix: String): Result<CreditSeo> {
        // Any non-success result becomes a Result.Error holding a fresh Exception, so the original
        // cause is not passed on.
        return when (val data = interactor.getSeo(prefix)) {
            is Result.Success -> {
                Result.Success(CreditSeo(data.data))
            }

            else -> Result.Error(Exception())
        }
    }

}
