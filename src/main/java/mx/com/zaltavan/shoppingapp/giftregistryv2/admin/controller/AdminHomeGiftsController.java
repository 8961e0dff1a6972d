/*
 * Drives the gift registry admin home screen: it requests registered gifts, received gifts and
 * personal purchases, and changes delivery mode or delivery address or removes selected items,
 * passing itself as the callback. Each request shows a loading dialog first. Replies are
 * dispatched by operation in onSuccessResponse to the AdminHomeInterface view. Mode and address
 * changes are followed by a reload of the registered gifts for the event id given at construction.
 * onErrorResponse removes any visible dialog and turns two known service messages into specific
 * alerts, leaving other errors to the base class.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Category;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CategoryItemsInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.DeliveryAddressInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GiftsReceivedDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GiftsRegisterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PDFGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventPageParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment;

public class AdminHomeGiftsController extends BaseController {

    /**
     * Category name, compared ignoring case, that marks items left out of mode and address
     * changes.
     */
    private final String GIFT_CERTIFICATE = "Gift Certificate";
    private AdminHomeInterface adminHomeInterface;
    /**
     * Event whose registered gifts are reloaded after a delivery mode or address change; the
     * request methods that take their own event id do not use it.
     */
    private String eventId;
    /**
     * Service error description, matched in full and ignoring case, that means the event has no
     * registered gifts.
     */
    private String MESSAGE_ERROR = "zero results found";
    /**
     * Lowercased and matched as a substring of the lowercased error description for address
     * changes.
     */
    private String MESSAGE_ERROR_ADDRESS = "cannot change delivery address";
    /**
     * Count sent to the view when loading registered gifts fails.
     */
    private int DEFAULT_NUMBER = 0;

    public interface AdminHomeInterface {
        void updateNumberRegister(int number);
        void showGiftsRegister(List<CategoryItemsInfo> categoryItemsInfos, List<DeliveryAddressInfo> deliveryAddressInfos);
        void showGiftsReceived(List<CategoryItemsInfo> categoryItemsInfos);
        void showPersonalPurchases(List<CategoryItemsInfo> categoryItemsInfos);
        void saveCategories(List<Category> categoryList);
        void reloadSummaryAndData();
    }

    public AdminHomeGiftsController(AdminHomeInterface adminHomeInterface, String eventId) {
        this.adminHomeInterface = adminHomeInterface;
        this.eventId = eventId;
    }

    public void getGiftsReceived(EventPageParams eventPageParams) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().requestGetGiftsReceived(eventPageParams, this);
    }

    /**
     * isReload is passed to the service unchanged; this controller uses true for its own reloads
     * after a change.
     */
    public void getGiftsRegister(String eventId, boolean isReload) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().requestGetGiftsRegister(eventId, isReload, this);
    }

    public void getPersonalPurchase(EventPageParams eventPageParams) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().requestGetPersonalPurchase(eventPageParams, this);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);
        // Each case casts the response to the DTO its operation returns; operations not listed get
        // only the base class handling done above.
        switch (operation) {
            case GetGiftsRegister:
                GiftsRegisterDto giftsRegisterDto = ((GiftsRegisterDto) response);
                adminHomeInterface.showGiftsRegister(giftsRegisterDto.getCategoryItemsInfo(), giftsRegisterDto.getDeliveryAddressInfo());
                break;
            // Received gifts and personal purchases share the GiftsReceivedDto shape, so both pass
            // the item lists to their own view method and then the category list to
            // saveCategories.
            case GetGitsReceived:
                adminHomeInterface.showGiftsReceived(((GiftsReceivedDto) response).getCategoryItemsInfos());
                adminHomeInterface.saveCategories(((GiftsReceivedDto) response).getCategoryList());
                break;
            case GetPersonalPurchase:
                adminHomeInterface.showPersonalPurchases(((GiftsReceivedDto) response).getCategoryItemsInfos());
                adminHomeInterface.saveCategories(((GiftsReceivedDto) response).getCategoryList());
                break;
            // The PDF screen opens only when the reply is a PDFGiftRegistryDto with non-empty
            // base64 data; otherwise nothing is shown. The file name argument is always an empty
            // string.
            case GiftList:
                if (response instanceof PDFGiftRegistryDto) {
                    PDFGiftRegistryDto pdfGiftRegistryDto = ((PDFGiftRegistryDto) response);
                    if (!TextUtils.isEmpty(pdfGiftRegistryDto.getPdfData())) {
                        Fragment fragment = new ShowPdfFragment();
                        Bundle params = new Bundle();
                        params.putString("base64_pdf", pdfGiftRegistryDto.getPdfData());
                        params.putString("base64_pdf_file_name", "");
                        fragment.setArguments(params);
                        ScreenManager.getInstance().showFragmentAnimation(fragment, "ShowPdfFragment");
                    }
                }
                break;
            // A changed mode or address alters the registered list, so it is fetched again for the
            // stored event with isReload true, which shows a new loading dialog.
            case ChangeDeliveryAddress:
                getGiftsRegister(eventId, true);
                break;
            case ChangeDeliveryMode:
                getGiftsRegister(eventId, true);
                break;
            // After items are removed, the view is asked to reload both its summary and its data;
            // this controller does not refetch a list itself.
            case RemoveItemGifts:
                adminHomeInterface.reloadSummaryAndData();
                break;
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        // The dialog is removed up front, before any branch below runs.
        if (ScreenManager.getInstance().isProgressDialogVisible()) {
            ScreenManager.getInstance().deleteProgressDialog();
        }
        // For a failed registered-gifts load the count is reset to 0 first; a zero-results message
        // then shows the no-results alert in place of the base error handling.
        if (operation == AtgAdapterClient.Operation.GetGiftsRegister) {
            adminHomeInterface.updateNumberRegister(DEFAULT_NUMBER);
            if (response.getStatus().getErrorDescription().equalsIgnoreCase(MESSAGE_ERROR)) {
                AppContext.getInstance().getCurrentActivity().showAlert(false, "", AppContext.getInstance().getContext().getString(R.string.not_results_gr));
            } else {
                super.onErrorResponse(operation, response);
            }
        } else if (operation == AtgAdapterClient.Operation.ChangeDeliveryAddress) {
            // Any description containing the address message in any case, e.g. Cannot change
            // delivery address for this item, gets the electronic mode alert instead of the base
            // error handling.
            if (response.getStatus().getErrorDescription().toLowerCase().contains(MESSAGE_ERROR_ADDRESS.toLowerCase())) {
                AppContext.getInstance().getCurrentActivity().showAlert(false, "", AppContext.getInstance().getContext().getString(R.string.cant_change_delivery_address_for_electronic_mode));
                ScreenManager.getInstance().deleteProgressDialog();
            } else {
                super.onErrorResponse(operation, response);
            }
        } else {
            super.onErrorResponse(operation, response);
        }
    }

    /**
     * Sends the ids of all selected items, gift certificates included; unlike the mode and address
     * changes, nothing is filtered out.
     */
    public void deleteProductSelected(String eventId, List<ItemInfo> itemsSelected) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().requestRemoveItemGifts(eventId, getIds(itemsSelected), this);
    }

    public void changeModeGift(String mode, List<ItemInfo> itemsSelected) {
        // Only the localized physical label maps to physical; any other mode text, including an
        // unknown one, is sent as electronic.
        String deliveryMode = mode.equals(Utilities.getString(R.string.gift_registry_mode_phisic)) ? "physical" : "electronic";
        // Gift certificates are left out; if only certificates were selected, no dialog is shown
        // and no request is sent.
        if (getListWithoutCertificated(itemsSelected).size() != 0) {
            ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
            WebServicesManager.getInstance().requestChangeDeliveryMode(eventId, getIds(getListWithoutCertificated(itemsSelected)), deliveryMode, this);
        }
    }

    public void changeDeliveryAddress(String addressId, String deliveryMode, List<ItemInfo> itemsSelected) {
        if (getListWithoutCertificated(itemsSelected).size() != 0) {
            ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
            WebServicesManager.getInstance().requestChangeDeliveryAddress(addressId, deliveryMode, getIds(getListWithoutCertificated(itemsSelected)), this);
        }
    }

    /**
     * Joins the gift item ids with commas in list order, e.g. ids 11 and 22 give 11,22; an empty
     * list gives an empty string.
     */
    private String getIds(List<ItemInfo> list) {
        String[] stringArray = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            stringArray[i] = list.get(i).getGiftitemid();
        }
        return stringArray.length > 0 ? TextUtils.join(",", stringArray) : "";
    }

    /**
     * Builds a new list of the items whose category is not Gift Certificate in any letter case,
     * keeping their order; the input list is not changed.
     */
    private List<ItemInfo> getListWithoutCertificated(List<ItemInfo> list) {
        List<ItemInfo> listItemInfo = new ArrayList<>();
        for (ItemInfo item : list) {
            if (!item.getCategoryName().equalsIgnoreCase(GIFT_CERTIFICATE)) {
                listItemInfo.add(item);
            }
        }
        return listItemInfo;
    }

}
