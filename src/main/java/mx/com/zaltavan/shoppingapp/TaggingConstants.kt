package mx.com.zaltavan.shoppingapp

/** Keys of the tagging events. */
object TaggingConstants {
    object Keys {
        const val SHOPPING_APP_EVENT_LOAD_STATE = "shopping_app_event_load_state"
    }
}
