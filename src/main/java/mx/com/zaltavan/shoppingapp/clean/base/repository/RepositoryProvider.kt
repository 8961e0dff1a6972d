/*
 * Holds one shared reference to each of four repositories, each taken from getInstance() on a
 * holder kept in that repository's companion. Only the white-list and RUC-type repositories are
 * public; the other two stay private.
 */
package mx.com.zaltavan.shoppingapp.clean.base.repository

import androidx.compose.runtime.internal.StabilityInferred
import mx.com.zaltavan.shoppingapp.clean.modules.credit.repository.RepositorySwitchCreditRUC
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.repository.RepositoryRucType
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.repository.RepositoryUserIdShapp
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.repository.RepositoryWhiteListZeroFriction

@StabilityInferred(parameters = 1)
object RepositoryProvider {

    /**
     * All four fields are filled once, in declaration order, when the object is first accessed.
     */
    val repositoryWhiteListZeroFriction: RepositoryWhiteListZeroFriction = RepositoryWhiteListZeroFriction.repository.getInstance()

    private val repositorySwitchCreditRUC: RepositorySwitchCreditRUC = RepositorySwitchCreditRUC.singleton.getInstance()

    val repositoryRucType: RepositoryRucType = RepositoryRucType.repository.getInstance()

    private val repositoryUserIdShapp: RepositoryUserIdShapp = RepositoryUserIdShapp.instanceRepository.getInstance()

}
