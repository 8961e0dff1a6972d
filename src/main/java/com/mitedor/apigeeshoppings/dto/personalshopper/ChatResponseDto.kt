/*
 * Gson model of a chat reply holding a text message plus the human and AI message records.
 */
package com.mitedor.apigeeshoppings.dto.personalshopper

import com.google.gson.annotations.SerializedName
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto

class ChatResponseDto : ApigeeAdapterDto() {

    @SerializedName("text_message")
    var textMessage: String? = ""

    /**
     * Non-null defaults stay in place when the key is absent from the JSON.
     */
    @SerializedName("human_message")
    var humanMessage: MessageInfoDto = MessageInfoDto()

    @SerializedName("ai_message")
    var aiMessage: MessageInfoDto = MessageInfoDto()


}
