/*
 * Wraps a single private link, reachable only through equality or toString.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class ProfileImage(
    private val link: String
)
