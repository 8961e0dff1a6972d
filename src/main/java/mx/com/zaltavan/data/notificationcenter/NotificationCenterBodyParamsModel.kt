/*
 * Request parameters: an active flag and an optional custom string.
 */
package mx.com.zaltavan.data.notificationcenter

data class NotificationCenterBodyParamsModel(
    private val active: Boolean,
    private val custom: String? = null
)
