/*
 * Section kinds of the promotions dialog; each picks its title, header and disclaimer.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.dto;

public enum SectionType {

    SMALL_PAYMENTS,
    INTERNAL_PROMO,
    EXTERNAL_PROMO,
    CASH_PAY,
    OTHER_PROMO

}
