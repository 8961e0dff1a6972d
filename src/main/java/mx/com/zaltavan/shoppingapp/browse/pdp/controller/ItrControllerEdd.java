/*
 * Requests an estimated delivery date for one product by postal code, by store or by a saved
 * delivery address, then publishes the result. Callers set the product params, flags and product
 * details first, then call getDeliveryDateByPostalCode or loadDataEddOnBackground. The service
 * answer, or no answer at all for marketplace products, flows through onSuccessResponse into
 * prepareEstimateDeliveryDate. That method either writes the estimate and the chosen method into
 * AppContext global params keyed by SKU and backs out of the activity, or, when isList is set,
 * hands the DTO to the DataLoadListener. loadAvailableAddresses runs a separate CheckProfile then
 * GetDeliveryAddresses chain that reports through the inherited controllerUpdatesListener.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.controller;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.atgadapterclient.dto.account.checkprofile.CheckProfileDto;
import mx.com.zaltavan.atgadapterclient.dto.common.PostalCodeDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.EstimatedDeliveryDateDto;
import mx.com.zaltavan.atgadapterclient.params.itr.RealTimeInventoryDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.shipments.EstimatedDeliveryDateParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DeliveryDateProductParams;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.utils.LogUtil;

public class ItrControllerEdd extends BaseController {
    /**
     * Sent as the API key, together with PRODUCT_TYPE as the product type, whenever eddEnable is
     * false.
     */
    private static String APIKEY = "edd";
    private static String PRODUCT_TYPE = "Soft Line";
    private static int FIRST_ELEMENT = 0;

    /**
     * Read by the address branch of prepareEstimateDeliveryDate for municipality, state, country
     * and postal code; getDeliveryDateByPostalCode replaces it only with a non-null argument, so
     * an earlier address survives a null one.
     */
    private DeliveryAddress deliveryAddress = null;
    /**
     * Last postal code given to getDeliveryDateByPostalCode; stored under "eddCP" plus the SKU and
     * used in the postal-code tracking label.
     */
    private String zipCodeWrite = "";
    /**
     * In the postal-code branch, switches preference, selection and tracking to the store name
     * instead of the postal-code label.
     */
    private boolean isClickAndCollect = false;
    /**
     * True selects the postal-code branch of prepareEstimateDeliveryDate (eddMethod 1), false the
     * delivery-address branch (eddMethod 0); each getDeliveryDateByPostalCode call overwrites it.
     */
    public boolean isCP = true;
    private String nickName = "";
    /**
     * When true and not in list mode, "isJumpPdp" and "isPdp" are added to the global params
     * before the activity is closed.
     */
    public boolean isPdp = false;
    /**
     * Must be non-null when a request is built, because the negation there unboxes it.
     */
    private Boolean eddEnable =  false;
    private String productName;
    private String price;
    private String storeName;
    /**
     * Picks the result route: false stores results in global params and presses back, true
     * delivers them to dataLoadListener and leaves the screen open.
     */
    public boolean isList = false;

    /**
     * Indicates if the work handled by the Controller in the background (this
     * is, running on an async thread) is finished or not. If it is TRUE, it
     * means the data is available and can be delivered to the listener. It FALSE.
     */
    private boolean backgroundWorkFinished = false;
    /**
     * The listener to be notified when the work has been finished in the background.
     * This means, after the data has been fetched from db/network etc.
     */
    public DataLoadListener dataLoadListener;
/*  ======================================================================
    Public Interfaces
    ====================================================================== */

    /**
     * DataLoadListener interface to be implemented on the fragement, Only when we want to
     * fetch data from server or database in background so we can block the UI
     * and send notification when it is ready.
     */
    public interface DataLoadListener {
        /**
         * Receives the DTO of the finished operation, or null when the call failed or the finished
         * flag was not set.
         */
        void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation op);
    }

    /*  ======================================================================
        Public Constructor
        ====================================================================== */

    public ItrControllerEdd() {
    }

    /**
     * Product being estimated; its SKU is part of every per-product global-param key, so it must
     * be set before requests are made or responses handled.
     */
    private DeliveryDateProductParams productParams;
    /**
     * Filled by the GetDeliveryAddresses response.
     */
    private DeliveryAddressesDto deliveryAddressesDto;

    public void setClickAndCollect(boolean clickAndCollect) {
        this.isClickAndCollect = clickAndCollect;
    }

    /**
     * Optional receiver given each raw estimate DTO with the SKU before the DTO is reshaped or
     * stored.
     */
    private DeliveryDateInterface objeto;

    public void setObjectInterface(DeliveryDateInterface objeto){
        this.objeto = objeto;
    }

    /**
     * Strips dollar signs and thousands separators and keeps the stripped value in the field, so
     * "$1,299.00" becomes "1299.00"; a null price gives an empty string.
     */
    public String getPrice() {
        if(price != null){
            price = price.replace("$", "");
            price = price.replace(",", "");
            return price;
        }
        return "";
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setProductParams(DeliveryDateProductParams productParams) {
        this.productParams = productParams;
    }

    public void setEddEnable(Boolean eddEnable) {
        this.eddEnable = eddEnable;
    }

    /**
     * Loads delivery dates from real time inventory request or estimated delivery date depending product conditions.
     * @param dataLoadListener Data load listener
     * @param request Request parameter
     */
    public void loadDataOnBackground(DataLoadListener dataLoadListener, RealTimeInventoryDetailsParams request) {
        // The listener is replaced so this caller gets the response, and the flag is reset so a
        // finished state from an earlier load is not reused.
        this.dataLoadListener = dataLoadListener;
        backgroundWorkFinished = false;

        // Blocks the UI while the data is being fetched
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.msg_loader_loading), R.id.fragment_container);

        // Invokes the real-time inventory webservice
        WebServicesManager.getInstance().requestRealTimeInventoryDetails(this, request);
    }

    /**
     * Loads delivery dates from real time inventory request or estimated delivery date depending product conditions.
     * @param dataLoadListener Data load listener
     */
    public void loadDataEddOnBackground(final DataLoadListener dataLoadListener, String storeId) {
        // This path shows the loader itself, unlike getDeliveryDateByPostalCode; the response
        // handlers or prepareEstimateDeliveryDate dismiss it.
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.msg_loader_loading), R.id.fragment_container);

        this.dataLoadListener = dataLoadListener;
        backgroundWorkFinished = false;

        // Marketplace products skip the service and go straight to prepareEstimateDeliveryDate
        // with no DTO.
        if (!productParams.isMarketPlace()) {
            // Invokes the estimated delivery date webservice
            EstimatedDeliveryDateParams request = new EstimatedDeliveryDateParams();
            request.setPageName(productParams.getPage().getPageId());
            request.setProductType(productParams.getProductType());
            request.setSkuId(productParams.getSku());
            request.setQuantity(productParams.getQuantity());
            // The store identifier is sent where getDeliveryDateByPostalCode sends a postal code.
            request.setStoreId(storeId);

            // Without EDD enabled, the product's own type is overwritten with PRODUCT_TYPE and
            // APIKEY is attached.
            if (!eddEnable) {
                request.setProductType(PRODUCT_TYPE);
                request.setApiKey(APIKEY);
            }

            WebServicesManager.getInstance().requestEstimatedDeliveryDate(this, request);
        } else {
            prepareEstimateDeliveryDate(null);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operationCompleted, AtgAdapterDto dto) {
        // Each success dismisses the loader first, whichever branch follows.
        ScreenManager.getInstance().deleteProgressDialog();
        switch (operationCompleted) {
            case CheckProfile:
                CheckProfileDto itrDTO = (CheckProfileDto) dto;
                // Addresses are requested only when both the server profile and the local app
                // context report a logged-in user; otherwise the chain stops without a callback.
                if (itrDTO.isLoggedIn() && AppContext.getInstance().isLoggedIn()) {
                    WebServicesManager.getInstance().requestGetDeliveryAddresses(this);
                }
                break;
            case GetDeliveryAddresses:
                deliveryAddressesDto = (DeliveryAddressesDto) dto;
                // Addresses go to the inherited controllerUpdatesListener under "updateAddresses",
                // not to dataLoadListener.
                if (controllerUpdatesListener != null) {
                    controllerUpdatesListener.onControllerUpdateNotification("updateAddresses", dto);
                }
                break;
            case EstimatedDeliveryDate:
                // Both the store and the postal-code requests answer with this operation, so all
                // estimate shaping happens in one method.
                prepareEstimateDeliveryDate(dto);
                break;
            default:
                // Other operations, such as the real-time inventory request from
                // loadDataOnBackground, pass through the base handler and reach the listener with
                // their DTO because the flag is set first.
                super.onSuccessResponse(operationCompleted, dto);
                backgroundWorkFinished = true;
                onDataLoadWorkFinished(dto, operationCompleted);
                break;
        }
    }

    /**
     * Turns an estimate DTO, or null for marketplace products, into stored global state or a
     * listener callback; the branch depends on isCP, isClickAndCollect and isList set beforehand.
     */
    private void prepareEstimateDeliveryDate(AtgAdapterDto dto) {
        // Reset to false on every estimate before anything else is stored.
        AppContext.getInstance().getGlobalParams().put("EDD_DUMMY_MARKETPLACE_IS_CC", false);
        EstimatedDeliveryDateDto estimatedDeliveryDateDtoWithoutDeliveryAddress = null;
        EstimatedDeliveryDateDto estimatedDeliveryDateDto = null;
        if (dto != null) {
            estimatedDeliveryDateDto = (EstimatedDeliveryDateDto) dto;
            // Second reference to the raw response; the address branch uses it to decide on
            // tracking and as the DTO handed on in list mode.
            estimatedDeliveryDateDtoWithoutDeliveryAddress = estimatedDeliveryDateDto;
        }
        if(isCP) {
            if (estimatedDeliveryDateDto != null) {
                if (objeto != null) {
                    objeto.GetObject(estimatedDeliveryDateDto, productParams.getSku());
                }
                // When postal info is present, a non-empty neighborhood list leaves the service
                // error text as sent; otherwise the first error message, if there is one, becomes
                // the wrong-postal-code text.
                if (estimatedDeliveryDateDto.getPostalCodeInfo() != null) {
                    if (estimatedDeliveryDateDto.getPostalCodeInfo().getNeighborhoodList() != null && !estimatedDeliveryDateDto.getPostalCodeInfo().getNeighborhoodList().isEmpty()) {
                        if (estimatedDeliveryDateDto.getEddErrorMessages() != null && !estimatedDeliveryDateDto.getEddErrorMessages().isEmpty()) {
                            estimatedDeliveryDateDto.getEddErrorMessages().get(FIRST_ELEMENT).setErrorMessage(estimatedDeliveryDateDto.getEddErrorMessages().get(FIRST_ELEMENT).getErrorMessage());
                        }
                    } else {
                        if (estimatedDeliveryDateDto.getEddErrorMessages() != null && !estimatedDeliveryDateDto.getEddErrorMessages().isEmpty()) {
                            estimatedDeliveryDateDto.getEddErrorMessages().get(FIRST_ELEMENT).setErrorMessage(Utilities.getString(R.string.wrong_cp_delivery));
                        }
                    }
                }
            } else {
                // With no response, an empty estimate with empty postal info is built so the
                // storing and tracking steps below can read it.
                estimatedDeliveryDateDto = new EstimatedDeliveryDateDto();
                PostalCodeDto postalCodeDto = new PostalCodeDto();
                estimatedDeliveryDateDto.setPostalCodeInfo(postalCodeDto);
            }

            // Stored per product, so SKU "123" gives the key "eddValue123".
            AppContext.getInstance().getGlobalParams().put("eddValue" + productParams.getSku(), estimatedDeliveryDateDto != null ? estimatedDeliveryDateDto : estimatedDeliveryDateDto);

            // Marks the postal-code method and clears nickname, state and store selections left by
            // an earlier estimate.
            AppContext.getInstance().getGlobalParams().put("eddMethod", 1);  //CP - 1, Nickname- 0
            AppContext.getInstance().getGlobalParams().put("nickSelected", "");
            AppContext.getInstance().getGlobalParams().put("stateSelected", "");
            AppContext.getInstance().getGlobalParams().put("storeSelected", "");

            if (!isClickAndCollect) {
                AppContext.getInstance().getGlobalParams().put("preference", Utilities.getString(R.string.cp_estimation));

                String settlement = "";
                String state = "";

                // Settlement and state are used only when postal info and both names are present;
                // otherwise both stay empty in the tracking label.
                if (estimatedDeliveryDateDto.getPostalCodeInfo() != null && estimatedDeliveryDateDto.getPostalCodeInfo().getSettlementName() != null && estimatedDeliveryDateDto.getPostalCodeInfo().getStateName() != null) {
                    settlement = estimatedDeliveryDateDto.getPostalCodeInfo().getSettlementName();
                    state = estimatedDeliveryDateDto.getPostalCodeInfo().getStateName();
                }

                // Tracking successful delivery date estimation by CP
                TrackingManager.getInstance().trackFEE(Utilities.getString(R.string.cp_estimation), estimatedDeliveryDateDto.getEstimatedDeliveryDate() != null ? estimatedDeliveryDateDto.getEstimatedDeliveryDate() : (estimatedDeliveryDateDto.getEddErrorMessages() != null && estimatedDeliveryDateDto.getEddErrorMessages().isEmpty() != true && estimatedDeliveryDateDto.getEddErrorMessages().get(0) != null && TextUtils.isEmpty(estimatedDeliveryDateDto.getEddErrorMessages().get(0).getErrorMessage()) != true ? estimatedDeliveryDateDto.getEddErrorMessages().get(0).getErrorMessage() : ""), Utilities.getString(R.string.CP_concatenation) + zipCodeWrite + Utilities.getString(R.string.comma_space) + settlement + Utilities.getString(R.string.comma_space) + state, productParams.getProductId(), productParams.getSku(), Utilities.getString(R.string.PDP), getPrice(), getProductName());
            } else {
                // Click and collect records the store name as the selection and as the tracking
                // location instead of the postal-code label.
                AppContext.getInstance().getGlobalParams().put("preference", Utilities.getString(R.string.pdp_title_cc_edd));
                AppContext.getInstance().getGlobalParams().put("storeSelected", getStoreName());
                // The tracked result is the estimated date, else the first non-empty error
                // message, else an empty string.
                TrackingManager.getInstance().trackFEE(Utilities.getString(R.string.pdp_title_cc_edd), estimatedDeliveryDateDto.getEstimatedDeliveryDate() != null ? estimatedDeliveryDateDto.getEstimatedDeliveryDate() : (estimatedDeliveryDateDto.getEddErrorMessages() != null && estimatedDeliveryDateDto.getEddErrorMessages().isEmpty() != true && estimatedDeliveryDateDto.getEddErrorMessages().get(0) != null && TextUtils.isEmpty(estimatedDeliveryDateDto.getEddErrorMessages().get(0).getErrorMessage()) != true ? estimatedDeliveryDateDto.getEddErrorMessages().get(0).getErrorMessage() : ""), getStoreName(), productParams.getProductId(), productParams.getSku(), Utilities.getString(R.string.PDP), getPrice(), getProductName());
            }

        } else {
            // In list mode this branch stores and tracks nothing and only passes the raw response
            // on.
            if (!isList) {
                // A new DTO is built so the stored estimate carries the saved address as its
                // postal info; only the date and error messages are copied from the response.
                EstimatedDeliveryDateDto deliveryDateDtoWithDeliveryAddress = new EstimatedDeliveryDateDto();
                if (dto != null) {
                    estimatedDeliveryDateDto = (EstimatedDeliveryDateDto) dto;
                    estimatedDeliveryDateDtoWithoutDeliveryAddress = estimatedDeliveryDateDto;
                    if (objeto != null) {
                        objeto.GetObject(estimatedDeliveryDateDto, productParams.getSku());
                    }
                    deliveryDateDtoWithDeliveryAddress.setEstimatedDeliveryDate(estimatedDeliveryDateDto.getEstimatedDeliveryDate());
                    deliveryDateDtoWithDeliveryAddress.setEddErrorMessages(estimatedDeliveryDateDto.getEddErrorMessages());
                }
                PostalCodeDto postalCodeDto = new PostalCodeDto();
                // deliveryAddress must already be set here, since it is read without a null check.
                postalCodeDto.setSettlementName(deliveryAddress.getDelegationMunicipality());
                postalCodeDto.setStateName(deliveryAddress.getState());
                postalCodeDto.setCountry(deliveryAddress.getCountry());
                deliveryDateDtoWithDeliveryAddress.setPostalCodeInfo(postalCodeDto);

                // Same per-SKU key as the postal-code branch, so whichever method ran last wins.
                AppContext.getInstance().getGlobalParams().put("eddValue" + productParams.getSku(), deliveryDateDtoWithDeliveryAddress);

                // Marks the address method and records the nickname, clearing state and store
                // selections.
                AppContext.getInstance().getGlobalParams().put("eddMethod", 0);  //CP - 1, Nickname- 0
                AppContext.getInstance().getGlobalParams().put("nickSelected", nickName);
                AppContext.getInstance().getGlobalParams().put("stateSelected", "");
                AppContext.getInstance().getGlobalParams().put("storeSelected", "");
                AppContext.getInstance().getGlobalParams().put("preference", Utilities.getString(R.string.delivery_preference));

                // Tracking successful delivery date estimation by delivery address
                if (estimatedDeliveryDateDtoWithoutDeliveryAddress != null) {
                    // Tracked only when the service answered; the label is built from the saved
                    // address's postal code, municipality and state.
                    TrackingManager.getInstance().trackFEE(Utilities.getString(R.string.delivery_preference), estimatedDeliveryDateDto.getEstimatedDeliveryDate() != null ? estimatedDeliveryDateDto.getEstimatedDeliveryDate() : (estimatedDeliveryDateDto.getEddErrorMessages() != null && estimatedDeliveryDateDto.getEddErrorMessages().isEmpty() != true && estimatedDeliveryDateDto.getEddErrorMessages().get(0) != null && TextUtils.isEmpty(estimatedDeliveryDateDto.getEddErrorMessages().get(0).getErrorMessage()) != true ? estimatedDeliveryDateDto.getEddErrorMessages().get(0).getErrorMessage() : ""), Utilities.getString(R.string.CP_concatenation) + deliveryAddress.getPostalCode() + Utilities.getString(R.string.comma_space) + deliveryAddress.getDelegationMunicipality() + Utilities.getString(R.string.comma_space) + deliveryAddress.getState(), productParams.getProductId(), productParams.getSku(), Utilities.getString(R.string.PDP), getPrice(), getProductName());
                }
            }

            // For the list route below, dto becomes the raw response or null, not the
            // address-based copy.
            dto = estimatedDeliveryDateDtoWithoutDeliveryAddress;
        }

        if (!isList){
            ScreenManager.getInstance().deleteProgressDialog();
            // Per-SKU postal code and nickname are kept for the screen returned to, so SKU "123"
            // gives "eddCP123" and "eddNickname123".
            AppContext.getInstance().getGlobalParams().put("eddCP" + productParams.getSku(), zipCodeWrite);
            AppContext.getInstance().getGlobalParams().put("eddNickname" + productParams.getSku(), nickName);
            if (isPdp) {
                AppContext.getInstance().getGlobalParams().put("isJumpPdp", true);
                AppContext.getInstance().getGlobalParams().put("isPdp", isPdp);
            }

            // The back press is posted through a Handler on the current thread, so it runs after
            // this callback returns instead of inside it.
            Handler mHandler = new Handler();
            mHandler.post(() -> AppContext.getInstance().getCurrentActivity().onBackPressed());
        } else {
            if (dto != null) {
                // The base handler treats the estimate as an EstimatedDeliveryDate success even
                // when it came from the marketplace path.
                super.onSuccessResponse(AtgAdapterClient.Operation.EstimatedDeliveryDate, dto);
            } else {
                ScreenManager.getInstance().deleteProgressDialog();
            }
            backgroundWorkFinished = true;
            // The flag is set first so the listener gets this DTO; a missing response becomes an
            // empty estimate, so this route never delivers null.
            onDataLoadWorkFinished(dto != null ? dto : new EstimatedDeliveryDateDto(), AtgAdapterClient.Operation.EstimatedDeliveryDate);
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operationCompleted, AtgAdapterDto dto) {
        ScreenManager.getInstance().deleteProgressDialog();
        switch (operationCompleted) {
            case CheckProfile:
            case GetDeliveryAddresses:
                // Profile and address failures go only to the base handler; dataLoadListener is
                // not called.
                super.onErrorResponse(operationCompleted, dto);
                break;
            case EstimatedDeliveryDate:
                ScreenManager.getInstance().deleteProgressDialog();
                // Removes the per-SKU estimate values and the selections so an earlier estimate is
                // not read after a failure.
                AppContext.getInstance().getGlobalParams().remove("eddNickname" + productParams.getSku());
                AppContext.getInstance().getGlobalParams().remove("eddValue" + productParams.getSku());
                AppContext.getInstance().getGlobalParams().remove("eddCP" + productParams.getSku());
                AppContext.getInstance().getGlobalParams().remove("nickSelected");
                AppContext.getInstance().getGlobalParams().remove("stateSelected");
                AppContext.getInstance().getGlobalParams().remove("storeSelected");
                super.onErrorResponse(operationCompleted, dto);
                // The listener receives null for a failed estimate.
                onDataLoadWorkFinished(null, operationCompleted);
                break;
            default:
                // Other failures, such as real-time inventory, also reach the listener with null.
                backgroundWorkFinished = true;
                onDataLoadWorkFinished(null, operationCompleted);
                break;
        }
    }

    /*  ======================================================================
        Private Methods
        ====================================================================== */

    /**
     * Called the work is done in the background, checks the
     * dataLoadListener is available and tell it to continue the work
     * with the data received.
     * @param dto Data to process
     * @param operation Operation performed
     */
    private void onDataLoadWorkFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation) {
        // The DTO is passed only when the finished flag is set; otherwise the listener still gets
        // a call, with null. Without a listener nothing happens.
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(dto, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    /**
     * Starts the CheckProfile then GetDeliveryAddresses chain handled in onSuccessResponse; no
     * loader is shown.
     */
    public void loadAvailableAddresses() {
        WebServicesManager.getInstance().requestCheckprofileService(this);
    }

    /**
     * @param zipCodeWrite zipCode to make a request
     * @param isCP Zip code value or nickname
     * @param nickName Selected nickname
     * @param deliveryAddress Selected delivery address
     */
    public void getDeliveryDateByPostalCode(DataLoadListener dataLoadListener, @NonNull String zipCodeWrite, boolean isCP, String nickName, DeliveryAddress deliveryAddress) {
        // The listener is set before the checks below, so an early return leaves it in place
        // without ever calling it.
        this.dataLoadListener = dataLoadListener;
        backgroundWorkFinished = false;

        // Returns with no request and no callback when there is no product or the postal code is
        // blank.
        if (productParams == null) {
            return;
        } else if (Toolbox.isNullOrEmptyOrWhiteSpace(zipCodeWrite)) {
            return;
        }

        this.isCP = isCP;
        this.nickName = nickName;
        this.zipCodeWrite = zipCodeWrite;
        if (deliveryAddress != null) {
            this.deliveryAddress = deliveryAddress;
        }

        if (!productParams.isMarketPlace()) {
            // Invokes the estimated delivery date webservice
            EstimatedDeliveryDateParams request = new EstimatedDeliveryDateParams();
            request.setPageName(productParams.getPage().getPageId());
            request.setProductType(productParams.getProductType());
            request.setSkuId(productParams.getSku());
            request.setQuantity(productParams.getQuantity());
            // The postal code is sent where loadDataEddOnBackground sends a store identifier.
            request.setZipCode(zipCodeWrite);

            if (!eddEnable) {
                request.setProductType(PRODUCT_TYPE);
                request.setApiKey(APIKEY);
            }

            // Logs the request serialized to JSON with Gson.
            LogUtil.getInstance().print("DATA REQUEST ITR", new Gson().toJson(request));
            WebServicesManager.getInstance().requestEstimatedDeliveryDate(this, request);
        } else {
           prepareEstimateDeliveryDate(null);
        }
    }
}
