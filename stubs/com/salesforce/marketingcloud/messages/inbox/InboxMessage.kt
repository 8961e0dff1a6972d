// Stand-in for the Marketing Cloud SDK's InboxMessage (not served): one inbox message kept on the device.
package com.salesforce.marketingcloud.messages.inbox

import java.util.Date

class InboxMessage(
    @get:JvmName("id") val id: String,
    @get:JvmName("subject") val subject: String? = null,
    @get:JvmName("alert") val alert: String? = null,
    @get:JvmName("sendDateUtc") val sendDateUtc: Date? = null,
    @get:JvmName("endDateUtc") val endDateUtc: Date? = null,
    @get:JvmName("customKeys") val customKeys: Map<String, String>? = null,
) {
    @get:JvmName("read")
    var read: Boolean = false

    @get:JvmName("deleted")
    var deleted: Boolean = false
}
