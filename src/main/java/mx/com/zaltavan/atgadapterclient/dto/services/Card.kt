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
    // Search navigation of a banner shown as a card (may be null, as the banner's are).
    var search: String? = null
    var encryptedFullUrl: String? = null
    var st: String? = null
}
