/*
 * Gson model of one message's content: its value string and the type of that content.
 */
package com.mitedor.apigeeshoppings.dto.personalshopper

import com.google.gson.annotations.SerializedName

class MessageContentDto {

    @SerializedName("value")
    var value: String = ""

    @SerializedName("content_type")
    var contentType: String = ""
}
