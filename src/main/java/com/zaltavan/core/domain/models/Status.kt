/*
 * Holds a status text together with its numeric code.
 */
package com.zaltavan.core.domain.models

data class Status (
    val status : String,
    val statusCode : Int
)
