/*
 * Declares what a delivery status presenter may ask of its screen: read arguments, fill order and
 * product fields, drive the progress bar and tracking stages, and manage recommendations and the
 * barcode.
 */
package mx.com.zaltavan.shoppingapp.order_status;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.StringRes;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.common.base.IView;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProducts;

/**
 * Implementers also act as a touch listener and as a tab stack fragment, so one object receives
 * touches and tab lifecycle callbacks.
 */
public interface IDeliveryOrderStatusView extends IView, View.OnTouchListener, TabStacker.TabStackInterface {
    Bundle getArgs();

    void setOrderId(String orderId);

    void setDeliveryDate(String deliveryDate);

    void setProductName(String productName);

    void setQuantity(Integer quantity);

    void setProductImage(String productImage);

    void setRatingsAndReviewDisable(boolean reviewAlredyShowed);

    void setRepurchaseButtonVisibility(boolean visibility);

    /**
     * Takes a string resource id; the fragment's implementation ignores 0.
     */
    void setRepurchaseTextButton(@StringRes int stringId);

    ProgressBar getProgressBarView();

    void setAnimationParams(int currentStatus, int barProgressAnimationDuration);

    void addStageToTrackingBar(View stageView);

    void changeTrackingStagesVisibility(boolean visibility);

    void changeSeeTrackingStagesDrawable(int newDrawable);

    void clearRecommendations();

    void setRecommendationsVisible(boolean visible);

    void addRecommendations(CarouselProducts carouselProducts);

    void showBarCodeView(boolean visible);

    void setBarCodeImage(Bitmap barCodeImg);

}
