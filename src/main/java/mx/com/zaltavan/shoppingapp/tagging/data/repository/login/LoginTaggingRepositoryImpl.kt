/*
 * Turns a LoginAnalytic into a tagging event named "login". It passes that name, the held Context
 * and a block to the builder inherited from BaseTaggingRepository, and the block sets one field
 * per analytic property.
 */
package mx.com.zaltavan.shoppingapp.tagging.data.repository.login

import android.content.Context

import mx.com.mitedor.shoppingapp.tagging.domain.repository.BaseTaggingRepository
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.login.LoginTaggingRepository

class LoginTaggingRepositoryImpl(private val context: Context) : BaseTaggingRepository(),
    LoginTaggingRepository {
    override fun loginTagging(
        loginAnalytic: LoginAnalytic
    ) {
        liverpoolBuilder(
            "login",
            context
        ) {
            // Each property goes through orEmpty, so a null value reaches its setter as an empty
            // string.
            phase(loginAnalytic.phase.orEmpty())
            status(loginAnalytic.status.orEmpty())
            errorPhase(loginAnalytic.errorPhase.orEmpty())
            errorMessage(loginAnalytic.errorMessage.orEmpty())
            errorDetail(loginAnalytic.errorDetail.orEmpty())
            origin(loginAnalytic.origin.orEmpty())
            specificGenerator(loginAnalytic.specificGenerator.orEmpty())
            phaseDetail(loginAnalytic.phaseDetail.orEmpty())
        }
    }

}
