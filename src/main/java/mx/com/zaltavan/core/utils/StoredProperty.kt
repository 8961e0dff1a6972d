/*
 * Preference keys for stored values, each paired with a secure flag kept private and not read
 * within the enum.
 */
package mx.com.zaltavan.core.utils

enum class StoredProperty(val propertyKey: String, private val secure: Boolean) {
    UserEmail("user_email", true),
    UserFirstName("user_firstname", false),
    ProfileId("user_pro", false),
    SessionId("session_id", true),
    EmailId("user_email_id", false),
    Credit2DetailHeaderImage("credit2_detail_header_imeage", false),
    Credit2MedBalance("credit2_med_balance", false),
}
