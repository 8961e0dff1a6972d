/*
 * Contract for reading a promotion's id, totals, months, monthly price and descriptions.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.base

interface Promotable{
    fun id(): String
    fun total(): Double
    fun months(): String
    fun monthlyPrice(): Double
    fun description(): String
    fun descriptionPwa(): String
}
