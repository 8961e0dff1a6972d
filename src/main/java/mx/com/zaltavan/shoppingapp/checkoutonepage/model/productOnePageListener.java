/*
 * Callbacks that a product item in the one-page checkout uses to report taps on gift, registry,
 * promotion, tooltip and option controls, and to have a button disabled.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.model;

import android.view.View;

public interface productOnePageListener {
    void onClickGiftProduct(ModelItemOnePage modelItem);
    void onClickGiftRegistryInfo(ModelItemOnePage modelItem);
    void onClickPromotion();
    void onClickPromotion(ModelItemOnePage modelItem);
    void onClickToolTip(View view);
    void optionPress(String type, ModelItemOnePage mModelItemOnePage, int position);
    void disableButtonFromProductItem();
}
