/*
 * Contract for presenters, giving them a single teardown callback, onDestroy.
 */
package mx.com.zaltavan.shoppingapp.common.base;

public interface IPresenter {
    void onDestroy();
}
