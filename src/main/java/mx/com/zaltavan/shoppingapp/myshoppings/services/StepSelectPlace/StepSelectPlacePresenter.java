/*
 * Handles data and analytics for the install-address step. loadData fetches the user's delivery
 * addresses through the shared web-services manager and passes a successful result to the view's
 * initRecycler. sortAddress orders that list so the order's own address comes first. tagNewService
 * publishes one analytics event built from the shopping model and the values the fragment
 * supplies.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPlace;

import android.os.Bundle;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;

public class StepSelectPlacePresenter extends BasePresenter<StepSelectPlaceView> {
    public StepSelectPlacePresenter(StepSelectPlaceView view) {
        super(view);
    }

    /**
     * Stable partition: matching addresses keep their relative order at the front, and the rest
     * follow in their original order. For example, [Work, Home, Mom] with "Home" gives [Home,
     * Work, Mom]. Duplicate matches all stay at the front. The objects passed in are changed, not
     * copied: every one has its default flag cleared.
     */
    public static List<DeliveryAddress> sortAddress(List<DeliveryAddress> addresses, String nickNameDefualt){
        List<DeliveryAddress> addressesSorted = new ArrayList<>();
        List<DeliveryAddress> addressesNoSorted = new ArrayList<>();
        for (DeliveryAddress address : addresses) {
            // Each address must have a non-null nickname, because equals is called on it; a null
            // default nickname simply matches nothing.
            if (address.getNickName().equals(nickNameDefualt)) {
                address.setDefaultAddress(false);
                addressesSorted.add(address);
            }else {
                addressesNoSorted.add(address);
                address.setDefaultAddress(false);
            }
        }
        // The guard skips an addAll that would add nothing.
        if (!addressesNoSorted.isEmpty()) {
            addressesSorted.addAll(addressesNoSorted);
        }
        return addressesSorted;
    }

    /**
     * The result arrives asynchronously through the listener; only a successful response reaches
     * the view.
     */
    public void loadData() {
        WebServicesManager.getInstance().requestGetDeliveryAddresses(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                // The response is cast to DeliveryAddressesDto, so this listener assumes the
                // delivery-address request returns that type.
                DeliveryAddressesDto deliveryAddressesDto = (DeliveryAddressesDto) atgAdapterDto;

                view.initRecycler(deliveryAddressesDto);
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {

            }
        });

    }

    /**
     * Optional model values are added only when non-null, so absent ones are left out of the event
     * rather than sent as empty. quantity, phase, supplier and seccion are always present.
     */
    public void tagNewService(MyShoppingModel shoppingModel, String nombre, String quantity, String detailDefect) {
        String phase = "4: Dirección de instalación";
        Bundle tagBundle = new Bundle();

        if (shoppingModel.getProceesShopping() != null)
            tagBundle.putString("action", shoppingModel.getProceesShopping().getTagName());
        tagBundle.putString("phase", phase);
        if (shoppingModel.getShoppingOrderNumber() != null)
            tagBundle.putString("order_number", shoppingModel.getShoppingOrderNumber());
        if (shoppingModel.getShoppingSourceOrderId() != null)
            tagBundle.putString("order_id", shoppingModel.getShoppingSourceOrderId());
        if (shoppingModel.getDeliveryDate() != null)
            tagBundle.putString("delivery_date", shoppingModel.getDeliveryDate());
        if (shoppingModel.getShoppingSku() != null)
            tagBundle.putString("sku", shoppingModel.getShoppingSku());
        if (shoppingModel.getShoppingTitle() != null)
            tagBundle.putString("name", shoppingModel.getShoppingTitle());
        // The purchased quantity is always sent, converted to text; service_quantity carries the
        // service count the caller passes in.
        tagBundle.putString("quantity", String.valueOf(shoppingModel.getShoppingQuantity()));
        tagBundle.putString("service_quantity", quantity);
        // detailDefect must be non-null because isEmpty is called on it; an empty value leaves
        // service_defect out.
        if (!detailDefect.isEmpty())
            tagBundle.putString("service_defect", detailDefect);
        tagBundle.putString("supplier", nombre);
        tagBundle.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish(Utilities.getString(R.string.instalaciones_y_citas_tag),
                tagBundle, ShoppingAppApplication.getAppContext());
    }
}
