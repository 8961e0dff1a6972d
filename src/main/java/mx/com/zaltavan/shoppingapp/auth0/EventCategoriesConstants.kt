package mx.com.zaltavan.shoppingapp.auth0

/**
 * Names of the ways a session can start, as they are stored with the user's data.
 */
object EventCategoriesConstants {
    object TypeInitSession {
        const val FACEBOOK = "Facebook"
        const val APPLE = "Apple"
        const val ATG = "ATG"
    }
}
