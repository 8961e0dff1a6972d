/*
 * Callback that receives the friction-free whitelist answer from RucPresenter.isFrictionFreeCard.
 */
package mx.com.zaltavan.shoppingapp.common.ruc;

public interface RucWhiteListHandler {

    void handleFrictionFreeResponse(boolean isFrictionFreeCard);
}
