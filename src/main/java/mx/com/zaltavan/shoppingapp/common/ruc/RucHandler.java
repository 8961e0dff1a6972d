/*
 * Callbacks that RucPresenter invokes when card validation ends: continue to the post-validation
 * flow or report an error.
 */
package mx.com.zaltavan.shoppingapp.common.ruc;

public interface RucHandler {
    void showErrorMessage(String message);

    void handleRucPostFlow();
}
