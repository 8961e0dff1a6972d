/*
 * Publishes an analytics event for a failed service request by building a Bundle from the shopping
 * model and the caller's supplier and phase, then sending it through LiverpoolAnalytics under the
 * event name held in a string resource.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.failedRequest;

import android.os.Bundle;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;

public class RequestInstallServiceFailedPresenter extends BasePresenter<RequestInstallServiceFailedView> {

    public RequestInstallServiceFailedPresenter(RequestInstallServiceFailedView view) {
        super(view);
    }

    /**
     * Both model and supplier must be non-null, since both are dereferenced. Optional model fields
     * that are null are left out, while phase, quantity and seccion are always set. For example, a
     * model with no SKU and supplier "" yields no sku and no supplier entries. The WhatsApp label
     * is added only when isSupplier is true.
     */
    public void tagNewServiceFailed(MyShoppingModel model,  String supplier, String phase, boolean isSupplier) {
        Bundle bundle = new Bundle();
        if (model.getProceesShopping() != null) {
            bundle.putString("action", model.getProceesShopping().getTagName());
        }
        bundle.putString("phase", phase);

        if (model.getShoppingOrderNumber() != null) {
            bundle.putString("order_number", model.getShoppingOrderNumber());
        }

        if (model.getShoppingSourceOrderId() != null) {
            bundle.putString("order_id", model.getShoppingSourceOrderId());
        }

        if (model.getDeliveryDate() != null) {
            bundle.putString("delivery_date", model.getDeliveryDate());
        }

        if (model.getShoppingSku() != null) {
            bundle.putString("sku", model.getShoppingSku());
        }

        if (model.getShoppingTitle() != null) {
            bundle.putString("name", model.getShoppingTitle());
        }
        if(isSupplier){
            bundle.putString("label", "Contactar por WhatsApp");
        }
        // Quantity is always sent, converted to text with String.valueOf.
        bundle.putString("quantity", String.valueOf(model.getShoppingQuantity()));
        if(!supplier.isEmpty()){
            bundle.putString("supplier", supplier);
        }
        bundle.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish(Utilities.getString(R.string.instalaciones_y_citas_tag), bundle, ShoppingAppApplication.getAppContext());
    }

}
