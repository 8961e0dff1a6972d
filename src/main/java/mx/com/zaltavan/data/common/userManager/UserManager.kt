package mx.com.zaltavan.data.common.userManager

import mx.com.zaltavan.data.common.entities.User

/**
 * Handles one User, since no method takes a key. Every call suspends, so call them from a
 * coroutine.
 */
interface UserManager {
    suspend fun getUser(): User?
    suspend fun saveUser(user: User)
    suspend fun removeUser()

    /** The stored user's profileId, or null when no user is stored. */
    suspend fun fetchUserId(): String? = getUser()?.profileId
}
