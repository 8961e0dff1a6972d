package mx.com.zaltavan.atgadapterclient.cookiesManager

import java.net.HttpCookie

/**
 * Every member suspends, so callers must run them inside a coroutine. Cookies saved here are
 * returned together as one string.
 */
interface CreditCookiesManager {


    /**
    * @brief Handles the saveCookie process by storing a cookie acquired from a previous
    * transaction.
    *
    * @param cookie An object representing the cookie to be stored, obtained from a previous
    * transaction.
    */
    suspend fun saveCookie(cookie: HttpCookie)


    /**
     * @brief Retrieves all stored cookies associated with a user as a string.
     *
     * @return A string containing all cookies associated with the user.
     */
    suspend fun getAllCookiesAsString():String


    /**
    * @brief Clears all cookies associated with a user.
    */
    suspend fun clearAllCookies()

}
