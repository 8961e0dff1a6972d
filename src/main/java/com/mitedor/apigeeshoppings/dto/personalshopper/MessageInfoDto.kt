/*
 * Gson model of one chat message, giving its time, visitor, session, user, type, intent and nested
 * content.
 */
package com.mitedor.apigeeshoppings.dto.personalshopper

import com.google.gson.annotations.SerializedName

class MessageInfoDto{

    @SerializedName("created_at")
    var createdAt: String = ""

    @SerializedName("visitor_id")
    var visitorId: String = ""

    @SerializedName("session_id")
    var sessionId: String = ""

    @SerializedName("message_type")
    var messageType: String = ""

    /**
     * Starts as an empty content object, so readers need not null-check it when the key is
     * missing.
     */
    @SerializedName("content")
    var content: MessageContentDto = MessageContentDto()

    @SerializedName("user_name")
    var userName: String = ""

    @SerializedName("intent")
    var intent: String = ""

    @SerializedName("user_id")
    var userId: String = ""
}
