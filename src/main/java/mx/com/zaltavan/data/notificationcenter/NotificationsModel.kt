/*
 * Holds the text, buttons and assets of one notification; iterator() turns part of it into
 * name-value pairs.
 */
package mx.com.zaltavan.data.notificationcenter

data class NotificationsModel(
    private val pushKey: String,
    val pushTitle: String,
    val title: String,
    val text: String,
    val textButton: String,
    val buttonVisible: Boolean,
    val assets: AssetsModel,
    val secondaryButtonVisible: Boolean,
    val secondaryButtonText: String?,
    val terms: String,
    val conditions: String,
    val productType: String?
) {
    /**
     * Lists seven string fields, including the private pushKey, in a fixed order; the flags,
     * assets, secondaryButtonText and productType are left out.
     */
    fun iterator(): List<Pair<String, String>> {
        return listOf(
            "pushKey" to this.pushKey,
            "pushTitle" to this.pushTitle,
            "title" to this.title,
            "text" to this.text,
            "textButton" to this.textButton,
            "terms" to this.terms,
            "conditions" to this.conditions,
        )
    }
}
