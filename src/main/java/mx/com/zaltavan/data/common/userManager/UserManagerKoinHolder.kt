/*
 * Gives non-coroutine callers a blocking way to clear the stored user, with the UserManager
 * resolved lazily from Koin on first use.
 */
package mx.com.zaltavan.data.common.userManager

import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserManagerKoinHolder : KoinComponent {
    private val userManager: UserManager by inject()

    fun removeUser() {
        runBlocking {
            userManager.removeUser()
        }
    }
}
