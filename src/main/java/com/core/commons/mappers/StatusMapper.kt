/*
 * Converts a status DTO into the domain Status, copying status and statusCode unchanged.
 */
package com.core.commons.mappers

import com.core.commons.dto.Status as StatusDto
import com.zaltavan.core.domain.models.Status

fun StatusDto.toDomain(): Status {
    return Status(
        status = status,
        statusCode = statusCode,
    )
}
