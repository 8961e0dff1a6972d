/*
 * Supports the number-of-pieces step of a service request: it checks whether a department appears
 * in a JSON array and publishes an analytics event for the order being serviced. The event is a
 * Bundle built from the order model, with optional fields added only when present.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPieces;

import android.os.Bundle;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;

import org.json.JSONArray;

public class StepSelectNumberPiecesPresenter extends BasePresenter<StepSelectNumberPiecesView> {
    public StepSelectNumberPiecesPresenter(StepSelectNumberPiecesView view) {
        super(view);
    }

    /**
     * Scans each index and compares its optString value exactly and case-sensitively. It returns
     * true on the first match and false for an empty array. A null departamento never matches,
     * because equals(null) is false.
     */
    public boolean departamentosContainsDep(JSONArray departamentos, String departamento) {
        for (int i = 0; i < departamentos.length(); i++) {
            if (departamentos.optString(i).equals(departamento)) {
                return true;
            }
        }
        return false;
    }

    public void tagNewService(MyShoppingModel myShoppingModel, String provedorName) {

        Bundle bundle = new Bundle();
        // Each optional field is added only when non-null, so a missing value leaves its key out
        // instead of storing null.
        if (myShoppingModel.getProceesShopping() != null) {
            bundle.putString("action", myShoppingModel.getProceesShopping().getTagName());
        }
        bundle.putString("phase", "2: N\u00famero de piezas");
        if (myShoppingModel.getShoppingOrderNumber() != null) {
            bundle.putString("order_number", myShoppingModel.getShoppingOrderNumber());
        }
        if (myShoppingModel.getShoppingSourceOrderId() != null) {
            bundle.putString("order_id", myShoppingModel.getShoppingSourceOrderId());
        }
        if (myShoppingModel.getDeliveryDate() != null) {
            bundle.putString("delivery_date", myShoppingModel.getDeliveryDate());
        }
        if (myShoppingModel.getShoppingSku() != null) {
            bundle.putString("sku", myShoppingModel.getShoppingSku());
        }
        if (myShoppingModel.getShoppingTitle() != null) {
            bundle.putString("name", myShoppingModel.getShoppingTitle());
        }

        // The quantity is always present; for example, 2 is sent as "2". The phase, supplier and
        // seccion keys are also set on every call.
        bundle.putString("quantity", String.valueOf(myShoppingModel.getShoppingQuantity()));
        bundle.putString("supplier", provedorName);
        bundle.putString("seccion", "Ecommerce");
        // The event name comes from a string resource, and the event is published with the
        // application context rather than an activity.
        LiverpoolAnalytics.publish(Utilities.getString(R.string.instalaciones_y_citas_tag), bundle, ShoppingAppApplication.getAppContext());
    }
}
