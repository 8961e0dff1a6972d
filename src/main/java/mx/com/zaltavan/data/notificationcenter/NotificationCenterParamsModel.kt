/*
 * App-side copy of one setting. active, custom and isHideLine can be changed in place, and the
 * mapper leaves isHideLine null.
 */
package mx.com.zaltavan.data.notificationcenter

data class NotificationCenterParamsModel(
    val idNotification: String,
    var active: Boolean,
    var custom: String? = null,
    val title: String,
    val description: String,
    val listOptions: List<String>? = null,
    val typeOption: Int? = null,
    var isHideLine: Boolean? = null
)
