/*
 * Lists the user actions and lifecycle events the delivery status screen forwards to its
 * presenter, which also takes review-sent callbacks through the inherited listener.
 */
package mx.com.zaltavan.shoppingapp.order_status;

import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;

public interface IDeliveryOrderStatusPresenter extends ProductReviewFragment.ReviewAlreadySendedListener {

    void onSeeTrackingStagesClick();

    void onSeePurchaseDetailClick();

    void onReviewClick();

    void onDetach();

    void onTouch();

    void onRepurchaseClick();

    void onStop();

    void onBarCodeClicked();
}
