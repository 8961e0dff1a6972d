/*
 * Pairs a SpeiItemDTO with a mutable selection flag for choosing among entries.
 */
package mx.com.zaltavan.data.credit.cashAdvance

class SpeiItemRB(
    var spei: SpeiItemDTO,
    var isSelected:Boolean
){}
