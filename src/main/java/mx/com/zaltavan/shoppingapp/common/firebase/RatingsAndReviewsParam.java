/*
 * Receives the flag read by FirebaseParamsManager.getParameter; a missing or non-boolean value
 * arrives as false.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

public interface RatingsAndReviewsParam {
    public void paramHasChanged(boolean hasValue);
}
