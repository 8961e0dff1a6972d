/*
 * Maps a login response DTO to the User entity field by field; the DTO's emailId becomes the
 * entity's email.
 */
@file:JvmName("UserMapperKt")

package mx.com.zaltavan.data.common.mappers

import mx.com.zaltavan.atgadapterclient.dto.account.login.LoginDto
import mx.com.zaltavan.data.common.entities.User

fun LoginDto.toUserEntity() =
    User (
        profileId = profileId,
        firstName = firstName,
        lastName = lastName,
        maternalName = maternalName,
        email = emailId,
        gender = gender,
        birthday = birthday
    )
