/*
 * Contract for reading login state, user details and the autoplay setting.
 */
package com.zaltavan.core.domain.networking

interface IAppContext {
    fun isLoggedIn(): Boolean
    val getUserEmail: String
    val idATG: String
    fun getIsAutoPlayEnabled(): Boolean
    val getUserCustomerName: String
}
