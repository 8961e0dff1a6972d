/*
 * Holds one chat bubble ready for display, filled by ChatMapper.map; every field starts empty,
 * false or an empty list.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper.model

class BubbleItem {
    var messageOrigin: String? = ""
    private var bubbleType: String = ""
    var bubbleMessage: String = ""

    var bubbleMessageUrl: String = ""
    var bubbleMessageKey: String = ""
    var bubbleMessageCopy: String = ""
    var bubblePhoneNumber: String = ""
    /**
     * The mapper sets this true when any content value has type TEL, even if that value is empty.
     */
    var isbubblePhoneNumber: Boolean? = false
    var messageIntent: String = ""

    var bubbleRecords: List<Records> = ArrayList()

}
