/*
 * Declares the callbacks that a presenter uses to drive the purchases tab: handing over the list
 * adapter, reporting errors or empty and no-result states, selecting one purchase, and starting a
 * phone call.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.purchases.myPurchasesTab;

import mx.com.zaltavan.shoppingapp.common.base.IView;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters.MyShoppingAdapter;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;

public interface MyShoppingsView extends IView {

    void showErrorOrders(Boolean error);

    void showShoppings(MyShoppingAdapter adapter);
    
    void selectShopping(MyShoppingModel model);

    void callPhone();

    void notShoppings();
    
    void updateData(Boolean state, Boolean asView, int count, int total);

    void notSearch();
}
