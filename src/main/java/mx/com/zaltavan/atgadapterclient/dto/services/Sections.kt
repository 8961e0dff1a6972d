/*
 * Pairs a nullable name with a nullable list of Card values.
 */
package mx.com.zaltavan.atgadapterclient.dto.services

class Sections(var name: String?, var cards: List<Card>?)
