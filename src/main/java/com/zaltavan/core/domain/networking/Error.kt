/*
 * Sealed root for error kinds; any implementer must sit in this package and module.
 */
package com.zaltavan.core.domain.networking

sealed interface Error
