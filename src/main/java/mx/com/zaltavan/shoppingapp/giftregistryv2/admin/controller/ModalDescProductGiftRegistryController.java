/*
 * Adds a gift-registry product to the shopping bag, or starts an express checkout with the same
 * product data when buy-now is requested, and then reports an add-to-cart event to the tracking
 * and Facebook managers. Each product is first checked against the user's events. Gift
 * certificates are refused for an event the user has, and the listener's showErrorSelected is
 * called instead. The buy-now choice is kept in a field so that the later asynchronous success
 * callback can tell the listener which path finished.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import android.text.TextUtils;

import com.google.gson.Gson;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.express.StartCheckoutExpressParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.FacebookEventsManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.AddToCartEventModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.AddGiftToBagModel;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class ModalDescProductGiftRegistryController extends BaseController{

    public ModalDescProductGiftRegistryController(DataLoad listener) {
        this.listener = listener;
    }

    private DataLoad listener;
    /**
     * Set on every addGiftToBag call and read later in onSuccessResponse. A second call made
     * before the first response arrives overwrites it, so the listener is told about the latest
     * mode.
     */
    private boolean buyNowAction;

    public void addGiftToBag(AddGiftToBagModel addGiftToBagModel, String eventNumber, boolean buyNowAction) {
        this.buyNowAction = buyNowAction;

        // Validation runs before any request or tracking. When it fails, nothing is sent and
        // nothing is tracked.
        if (validateProductForGift(addGiftToBagModel.getProducttype(), eventNumber)) {
            if (buyNowAction) {
                // Puts expressCheckout=true into the app-wide global params. It is set only on
                // this path and is not cleared here.
                AppContext.getInstance().getGlobalParams().put("expressCheckout", true);
                ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);

                // The express-checkout request is built field by field from the model. The single
                // postal code fills both the EDD zip code and the postal code.
                StartCheckoutExpressParams parameters = new StartCheckoutExpressParams();
                parameters.setProductType(addGiftToBagModel.getProducttype());
                parameters.setProductId(addGiftToBagModel.getCatalogrefids());
                parameters.setCatalogRefIds(addGiftToBagModel.getCatalogrefids());
                parameters.setState(addGiftToBagModel.getState());
                parameters.setCountry(addGiftToBagModel.getCountry());
                parameters.setEddZipCode(addGiftToBagModel.getPostalcode());
                parameters.setPostalCode(addGiftToBagModel.getPostalcode());
                // The model's quantity is sent as its string form.
                parameters.setQuantity(String.valueOf(addGiftToBagModel.getQuantity()));
                parameters.setColor(addGiftToBagModel.getColor());
                parameters.setAddress1(addGiftToBagModel.getAddress1());
                parameters.setAddress2(addGiftToBagModel.getAddress2());
                parameters.setCelebrity1Name(addGiftToBagModel.getCelebrity1name());
                parameters.setCelebrity2Name(addGiftToBagModel.getCelebrity2name());
                parameters.setDeliveryMode(addGiftToBagModel.getDeliverymode());
                parameters.setFirstName(addGiftToBagModel.getFirstname());
                parameters.setLastName(addGiftToBagModel.getLastname());
                parameters.setOwnerName(addGiftToBagModel.getOwnername());
                parameters.setEventRecipientIndex(addGiftToBagModel.getEventrecipientindex());
                parameters.setEventDate(addGiftToBagModel.getEventdate());
                parameters.setEventType(addGiftToBagModel.getEventtype());
                parameters.setGiftRegistryEventNumber(addGiftToBagModel.getGiftregistryeventnumber());
                parameters.setGiftRegistryItemName(addGiftToBagModel.getGiftregistryitemname());
                parameters.setSalePrice(Double.valueOf(addGiftToBagModel.getSaleprice()));
                parameters.setPrice(addGiftToBagModel.getPrice());
                parameters.setDepartmentNumber(addGiftToBagModel.getDepartmentnumber());
                parameters.setImageURL(addGiftToBagModel.getImageurl());
                parameters.setSize(addGiftToBagModel.getSize());
                parameters.setTexture(addGiftToBagModel.getTexture());
                parameters.setMaterial(addGiftToBagModel.getMaterial());
                parameters.setCity(addGiftToBagModel.getCity());

                // This controller is passed as the callback, so the result arrives in
                // onSuccessResponse or onErrorResponse below.
                getWebServicesManager().requestStartCheckoutExpress(parameters, this);
            } else {
                // For a regular add, the whole model is serialized to JSON with Gson and handed to
                // ShoppingBagManager, which reports back to this controller.
                Gson gson = new Gson();
                String json = gson.toJson(addGiftToBagModel);
                ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
                ShoppingBagManager.getInstance().addGiftToBag(this, json);
            }

            // Tracking runs right after the request is sent, without waiting for its response.
            // Both price strings have '$' and ',' removed before parsing, so "$1,299.50" becomes
            // 1299.5, and a null price counts as 0. Both values then go to
            // Utilities.getLowestPrice.
            Double lowestPrice = Utilities.getLowestPrice(
                    Double.parseDouble(addGiftToBagModel.getPrice() != null ? addGiftToBagModel.getPrice().replace("$","").replace(",",""):"0"),
                    Double.parseDouble(addGiftToBagModel.getSaleprice() != null ? addGiftToBagModel.getSaleprice().replace("$","").replace(",",""):"0")
            );

            // The sale price is passed only when it is plain digits with an optional decimal part:
            // "899.00" passes, while "$899" fails the pattern and 0 is sent. The location is the
            // selected store's address name, else its cpSelect value, else an empty string.
            AddToCartEventModel addToCartEventModel = new AddToCartEventModel("Ecommerce"
                    , addGiftToBagModel.getSaleprice() != null && addGiftToBagModel.getSaleprice().matches("\\d+(?:\\.\\d+)?") ? Double.parseDouble(addGiftToBagModel.getSaleprice()) : 0
                    , null
                    , lowestPrice
                    , !TextUtils.isEmpty(SelectedStore.getInstance().addressName)
                    ? SelectedStore.getInstance().addressName :
                    (!TextUtils.isEmpty(SelectedStore.getInstance().cpSelect) ? SelectedStore.getInstance().cpSelect : "")
                    , null
                    , SelectedStore.getInstance().storeName
                    , addGiftToBagModel.getSize()
                    , addGiftToBagModel.getColor()
                    , null
                    , addGiftToBagModel.getMaterial()
                    , "GiftRegistry"
                    , addGiftToBagModel.getTexture()
                    , Utilities.convertFrom(new AddGiftToBagModel[]{addGiftToBagModel}));
            // The stored user email is hashed with UiUtils.encryptSHA256 before it goes into the
            // event. When no email is stored, an empty string is used.
            addToCartEventModel.setUserEmail(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ?
                    UiUtils.encryptSHA256(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail)): "");
            TrackingManager.getInstance().trackingAddToCart(addToCartEventModel);

            // Facebook receives the catalog ref ids, the quantity as a string, and the same lowest
            // price computed above.
            FacebookEventsManager.getInstance().trackingAddToCart(addGiftToBagModel.getCatalogrefids(), String.valueOf(addGiftToBagModel.getQuantity()), lowestPrice);

        } else {
            // This is reached only when validation fails. No progress dialog was shown on this
            // path and no request was made.
            listener.showErrorSelected();
        }

    }


    /**
     * Returns false only when eventNumber matches an event in the user's event list and the
     * product type is "GC" or "Gift Certificate". With no user events loaded, or with no matching
     * event, every product is allowed.
     */
    private boolean validateProductForGift(String productType, String eventNumber) {
        boolean allowed = true;

        if (AppContext.getUserEvents()!=null) {
            for (EventInfoDto event : AppContext.getUserEvents().getEventList()) {
                if (event.getEventId().equals(eventNumber)) {
                    if (productType.equals("GC") || productType.equals("Gift Certificate")) {
                        allowed = false;
                        break;
                    }
                }
            }
        }

        return allowed;
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);

        // A null response triggers no listener call. Otherwise the buyNowAction stored by the last
        // addGiftToBag chooses between onResponseBuyNow and onResponse.
        if (response != null) {
            if (buyNowAction) {
                listener.onResponseBuyNow();
            }
           else listener.onResponse();
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onErrorResponse(operation, response);
        // Failures are reported through the same listener method for both the express-checkout
        // path and the bag path.
        listener.onErrorResponse();
    }

    /**
     * The screen implements these callbacks: onResponse for a bag add, onResponseBuyNow for
     * express checkout, onErrorResponse for either failed request, and showErrorSelected for a
     * refused product.
     */
    public interface DataLoad {
        void onResponse();
        void onErrorResponse();
        void onResponseBuyNow();
        void showErrorSelected();
    }
}
