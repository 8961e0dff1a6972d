/*
 * Fetches static label text for a page, builds the label key used to pick the policy text, and
 * publishes an analytics event for a new service request. getData reports back through the view's
 * single callback, so the view handles success and failure in one place and receives null on
 * failure.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepShowInfo;

import android.os.Bundle;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.staticLabels.StaticLabelsDto;
import mx.com.zaltavan.atgadapterclient.params.staticLabels.StaticLabelsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;

public class StepShowInfoBeforePresenter extends BasePresenter<StepShowInfoBeforeView> {
    public StepShowInfoBeforePresenter(StepShowInfoBeforeView view) {
        super(view);
    }

    public void getData(String pageName) {
        StaticLabelsParams staticLabelsParams = new StaticLabelsParams();
        staticLabelsParams.setPageNames(pageName);

        // The error path also calls handleSuccessResponse, passing null, so the view's null check
        // treats a failed request as a response with no labels.
        WebServicesManager.getInstance().staticLabels(staticLabelsParams, new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                view.handleSuccessResponse((StaticLabelsDto) atgAdapterDto);

            }
            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                view.handleSuccessResponse(null);
            }
        });
    }

    /**
     * Optional order fields go into the bundle only when present, while phase, quantity, supplier
     * and section are always set; supplierName may be an empty string when the caller has no
     * supplier.
     */
    public void tagNewService(MyShoppingModel myShoppingModel, String supplierName) {
        Bundle bundle = new Bundle();
        if(myShoppingModel.getProceesShopping() != null){
            bundle.putString("action", myShoppingModel.getProceesShopping().getTagName());
        }
        bundle.putString("phase", "1: Requisitos y recomendaciones");
        if(myShoppingModel.getShoppingOrderNumber()!=null){
            bundle.putString("order_number", myShoppingModel.getShoppingOrderNumber());
        }
        if(myShoppingModel.getShoppingSourceOrderId()!=null){
            bundle.putString("order_id", myShoppingModel.getShoppingSourceOrderId());
        }
        if(myShoppingModel.getDeliveryDate() != null){
            bundle.putString("delivery_date", myShoppingModel.getDeliveryDate());
        }
        if(myShoppingModel.getShoppingSku()!=null){
            bundle.putString("sku", myShoppingModel.getShoppingSku());
        }
        if(myShoppingModel.getShoppingTitle()!=null){
            bundle.putString("name", myShoppingModel.getShoppingTitle());
        }
        bundle.putString("quantity", String.valueOf(myShoppingModel.getShoppingQuantity()));
        bundle.putString("supplier", supplierName);
        bundle.putString("seccion", "Ecommerce");

        // The event name comes from a string resource, and the event is published with the
        // application context rather than the view.
        LiverpoolAnalytics.publish(Utilities.getString(R.string.instalaciones_y_citas_tag), bundle, ShoppingAppApplication.getAppContext());
    }

    /**
     * Builds the key by concatenation: department 123 with process key abc gives
     * 123_installationycitas_politicas_abc. Without a process the key ends at the trailing
     * underscore, and a null department id turns into the text null.
     */
    public String getFormatKey(MyShoppingModel model, String departmentId){
        String keyName = "";
        keyName += departmentId + "_installationycitas_politicas_";
        if (model != null && model.getProceesShopping() != null){
            keyName += model.getProceesShopping().getKeyName();
        }
        return keyName;
    }
}
