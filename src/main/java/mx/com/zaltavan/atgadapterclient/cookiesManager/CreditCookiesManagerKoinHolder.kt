/*
 * Lets callers that are not coroutines save a cookie. Koin resolves the manager on first access,
 * and saveCookie blocks the calling thread until the write finishes.
 */
package mx.com.zaltavan.atgadapterclient.cookiesManager

import java.net.HttpCookie
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CreditCookiesManagerKoinHolder : KoinComponent {
    val creditCookiesManager: CreditCookiesManager by inject()

    fun saveCookie(cookie: HttpCookie) {
        runBlocking {
            creditCookiesManager.saveCookie(cookie)
        }
    }

}
