/*
 * Turns chat messages and suggested-prompt lists into display data for the chat screen. map copies
 * origin and intent, then takes only the first content value for human messages. For other
 * messages it picks each field from the first content value of the matching type.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper.model

import com.mitedor.apigeeshoppings.dto.personalshopper.SuggestedPromptsDto

class ChatMapper {
    companion object {
        fun map(chatMessage: ChatMessage): BubbleItem {
            val bubbleItem = BubbleItem()

            bubbleItem.messageOrigin = chatMessage.message_type
            bubbleItem.messageIntent = chatMessage.intent

            if (chatMessage.message_type == "HumanMessage") {
                // Requires at least one content value, because indexing an empty list throws.
                bubbleItem.bubbleMessage = chatMessage.content.content_value[0].value
                return bubbleItem
            }

            val contentValue = chatMessage.content.content_value
            bubbleItem.bubbleMessage = contentValue.firstOrNull { item -> item.type == "text" }?.value?:""
            // Extra fields are read only when there are two or more values. For example, a lone
            // TEL item gives an empty message and nothing else.
            if(contentValue.size > 1){
                bubbleItem.bubbleRecords = contentValue.firstOrNull { item -> item.type == "carousel_product" }?.output?.records?: emptyList()
                bubbleItem.bubbleMessageUrl = contentValue.firstOrNull { item -> item.type == "URL" }?.value?:""
                bubbleItem.bubblePhoneNumber = contentValue.firstOrNull { item -> item.type == "TEL" }?.value?:""
                bubbleItem.isbubblePhoneNumber = contentValue.any { it.type == "TEL" }
                bubbleItem.bubbleMessageKey = contentValue.firstOrNull { item -> item.type == "key_word" }?.value?:""
                // The key word and its copy both come from the same first key_word item.
                bubbleItem.bubbleMessageCopy = contentValue.firstOrNull { item -> item.type == "key_word" }?.copy?:""
            }
            return bubbleItem
        }

        fun fromSuggestedPromptsToListString(list: List<SuggestedPromptsDto.SuggestedPrompt>): List<String>{

            val chipsList = arrayListOf<String>()
            list.forEach { chipsList.add(it.suggestedPrompt) }
            return chipsList
        }
    }
}
