/*
 * Contract that PromotionsSectionController uses to hand over its adapter and show or hide the
 * section.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.promotions;

public interface PromotionsSectionIView {
    void setAdapter(PdpPromotionsAdapter adapter);
    void changeVisibility(boolean visible);
}
