/*
 * Contract for any type that exposes one read-only displayText string.
 */
package com.zaltavan.core.domain.models.bazarvoice.categories

interface Displayable {
    val displayText:String
}
