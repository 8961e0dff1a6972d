package mx.com.zaltavan.atgadapterclient.dto.services


/**
 * One card of a services section.
 */
class Card {
    var title: String = ""
    var description: String = ""
    var target: String = ""
    var component: String = ""
    var url: String = ""
    var image: String = ""
    var icon: String = ""
    var type: String = ""
    var analyticsTag: String = ""
}
