/*
 * Gson model of a list of suggested prompts, each with a display order and text.
 */
package com.mitedor.apigeeshoppings.dto.personalshopper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto

@Keep
class SuggestedPromptsDto: ApigeeAdapterDto() {

    var listSuggestedPrompts: List<SuggestedPrompt> = ArrayList()

    @Keep
    inner class SuggestedPrompt {
        var order: Int = 0
        @SerializedName("suggested_prompt")
        var suggestedPrompt: String = ""
    }

}
