/*
 * Builds the analytics event for the contact-data phase of a service booking and publishes it
 * through the analytics library under the installations-and-appointments tag string.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepContactData;

import android.os.Bundle;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;

public class StepContactDataPresenter extends BasePresenter<StepContactDataView> {
    public StepContactDataPresenter(StepContactDataView view) {
        super(view);
    }

    /**
     * Order fields from the shopping model go in only when non-null, while quantity, phase,
     * service quantity, supplier and section are always set. defectuoso must not be null, and an
     * empty value leaves out the service_defect key.
     */
    public void tagNewService(MyShoppingModel shopping, String proveedor, String pedidos, String defectuoso) {
        Bundle bundle = new Bundle();
        if (shopping.getProceesShopping() != null)
            bundle.putString("action", shopping.getProceesShopping().getTagName());
        bundle.putString("phase", "3: Datos de contacto");
        if (shopping.getShoppingOrderNumber() != null)
            bundle.putString("order_number", shopping.getShoppingOrderNumber());
        if (shopping.getShoppingSourceOrderId() != null)
            bundle.putString("order_id", shopping.getShoppingSourceOrderId());
        if (shopping.getDeliveryDate() != null)
            bundle.putString("delivery_date", shopping.getDeliveryDate());
        if (shopping.getShoppingSku() != null)
            bundle.putString("sku", shopping.getShoppingSku());
        if (shopping.getShoppingTitle() != null)
            bundle.putString("name", shopping.getShoppingTitle());
        // String.valueOf makes the quantity key present whatever the count is.
        bundle.putString("quantity", String.valueOf(shopping.getShoppingQuantity()));
        bundle.putString("service_quantity", pedidos);
        if (!defectuoso.isEmpty()) {
            bundle.putString("service_defect", defectuoso);
        }
        bundle.putString("supplier", proveedor);
        bundle.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish(Utilities.getString(R.string.instalaciones_y_citas_tag), bundle, ShoppingAppApplication.getAppContext());
    }
}
