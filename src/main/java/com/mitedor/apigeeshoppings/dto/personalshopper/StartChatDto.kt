/*
 * Gson model of the reply that opens a chat, carrying its creation time, user, session id and
 * conversational lock.
 */
package com.mitedor.apigeeshoppings.dto.personalshopper

import com.google.gson.annotations.SerializedName
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto

class StartChatDto : ApigeeAdapterDto() {

    @SerializedName("created_at")
    var createdAt: String = ""

    @SerializedName("user_id")
    var userId: String = ""

    /**
     * Kept as a string, exactly as it arrives in the JSON.
     */
    @SerializedName("conversational_lock")
    var conversationalLock: String = ""

    @SerializedName("session_id")
    var sessionId: String = ""

}
