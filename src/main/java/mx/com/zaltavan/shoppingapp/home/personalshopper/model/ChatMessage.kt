/*
 * Holds one chat message deserialized with Gson, with each property bound to its snake_case JSON
 * key. ChatMapper decides how to build a bubble from message_type and content.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
open class ChatMessage {
    //Always verify the proguard keep direction
    //Variable from dto
    @SerializedName("content")
    var content: Content = Content()

    /**
     * Gson uses the no-arg constructor, so an absent created_at keeps the Date of creation.
     */
    @SerializedName("created_at")
    var created_at: Date = Date()

    @SerializedName("intent")
    var intent: String = ""

    @SerializedName("message_type")
    var message_type: String = ""

    @SerializedName("session_id")
    var session_id: String = ""

    @SerializedName("is_active")
    var is_active: String = ""

    @SerializedName("user_id")
    var user_id: String = ""

    @SerializedName("user_name")
    var user_name: String = ""

    @SerializedName("visitor_id")
    var visitor_id: String = ""


}
