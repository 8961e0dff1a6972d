package mx.com.zaltavan.atgadapterclient.dto.services


/**
 * One card of a services section.
 */
class Card {
    var title: String? = null
    var description: String? = null
    var target: String? = null
    var component: String? = null
    var url: String? = null
    var image: String? = null
    var icon: String? = null
    var type: String? = null
    var analyticsTag: String? = null
}
