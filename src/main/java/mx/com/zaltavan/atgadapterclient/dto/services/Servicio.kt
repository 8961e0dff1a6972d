package mx.com.zaltavan.atgadapterclient.dto.services

/**
 * One section of the services targeter: its cards and how they are shown.
 */
class Servicio {
    var sectionName: String = ""
    var bannerType: String? = null
    var redirectsTo: String = ""
    var cards: List<Card> = ArrayList()
}
