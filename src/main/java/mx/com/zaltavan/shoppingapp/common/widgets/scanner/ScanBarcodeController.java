/*
 * Drives the barcode scanner screen: it takes scanned or typed codes, looks products up, and can
 * link results to one of the user's gift-registry events. The view passes in its bundle, and the
 * constructor reads the mode from it; search mode then loads the user's events through
 * WebServicesManager, with this object as the callback. Responses come back through
 * onSuccessResponse and onErrorResponse, which update the view only while it is attached. The view
 * must call detach when it goes away so that late callbacks skip view work, and it calls onResume
 * to restart the scanner and refresh the event labels.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.scanner;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mx.com.mitedor.shoppingapp.common.widgets.scanner.ScanBarcodeBottomSheet;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.FetchSkuDetailInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.SkuInfo;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.FetchSkuEANDetailsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.widgets.alerts.ConfirmationAlertDialog;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.HomeAdminGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.invoice.createinvoice.CreateInvoiceFragment;
import mx.com.zaltavan.shoppingapp.utils.dialog.DialogFactory;
import mx.com.zaltavan.shoppingapp.utils.dialog._base.IDialogBasicActions;

public class ScanBarcodeController extends BaseController {

    /**
     * Stays TYPE_SEARCH when the view has no bundle; the values 0 and 99 also pick their own
     * branches below.
     */
    private int type = CreateInvoiceFragment.TYPE_SEARCH;
    /**
     * Holds only the events left after filterOnlyActiveEvents; it is reused and refilled on each
     * events response.
     */
    private ArrayList<EventInfoDto> mList;
    private EventInfoDto mCurrentEvent;
    private boolean enableGiftTableMode;
    private boolean haveChangesToApply;
    /**
     * True while the user types a code; it stops the scanner from being started or stopped until
     * restoreUiViews clears it.
     */
    private boolean isSearcherModeActive;
    private ScanBarcodeBottomSheet bottomSheet = null;
    private ScanBarcodeFragment mView;
    private SkuInfo skuInfo;
    private String kioscoId;
    /**
     * Tag label for analytics; searchProduct overwrites it with the caller's value.
     */
    String searchType = "Camara";

    public ScanBarcodeController(ScanBarcodeFragment view) {
        this.mView = view;
        // When a bundle is present but lacks "keyType", getInt returns 0, which hides the camera
        // instructions.
        BaseBundle extras = view.getBundle();
        if (extras != null) {
            type = extras.getInt("keyType");
            enableGiftTableMode = extras.getBoolean("keyEnableGiftTableMode");
        }
        initIU();
    }

    private void initIU() {
        // Mode 99 works on the event already chosen in AppContext and does not fetch the event
        // list.
        if (type == 99) {
            enableGiftTableMode = true;
            haveChangesToApply = !haveChangesToApply;
            mCurrentEvent = AppContext.getCurrentEvent();
            restoreUiViews();
        } else if (type == CreateInvoiceFragment.TYPE_SEARCH) {
            requestEvents();
        }
        // Runs after either branch, so the instructions show for every mode except 0.
        mView.showCamScannerInstructions(type == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Brings the scanner and the event label back in line with the current state, after an events
     * response and on resume.
     */
    private void restoreUiViews() {
        if (!isSearcherModeActive) {
            mView.showCamScannerInstructions(type == 0 ? View.GONE : View.VISIBLE);
            mView.startScanner();
        }
        // Mode 0 never reaches the reset below, so in that mode the flag stays set once typing
        // begins.
        if (type != 0) {
            mView.showAddProductToGiftTable(View.GONE);
            if (type == CreateInvoiceFragment.TYPE_SEARCH) {
                // In search mode the event label appears only with two or more active events; one
                // event is chosen only through onChangeGiftTableClicked.
                if (userHasMultipleGiftTables()) {
                    setGiftTableSelectedInfo();
                    mView.setCheckedAddToGiftTable(enableGiftTableMode);
                }
            } else if (type == 99) {
                setGiftTableSelectedInfo();
            }
            isSearcherModeActive = false;
        }
    }

    /**
     * Logged-out users get no gift-table option; logged-in users get the event list, answered in
     * handleUserEventsResponse.
     */
    private void requestEvents() {
        if (AppContext.getInstance().isLoggedIn()) {
            // An event chosen in the view wins; otherwise the one in AppContext is used, and
            // gift-table mode is on only if one exists.
            mCurrentEvent = mView.getSelectedGifTable();
            if (mCurrentEvent != null) {
                enableGiftTableMode = true;
                AppContext.setSelectedEvent(mCurrentEvent);
            } else {
                mCurrentEvent = AppContext.getCurrentEvent();
                enableGiftTableMode = (mCurrentEvent != null);
            }
            ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.progress_text_loading_info), R.id.fragment_container);

            String email = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail);
            String profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
            getWebServicesManager().requestGetUserEvents(email, profileId, this);
        } else {
            mView.showAddProductToGiftTable(View.GONE);
        }
    }

    /**
     * Keeps a SkuInfo holding the raw code so that showSearchFailedDialog can tag the failed
     * search.
     */
    private void findProduct(String code, BarcodeFormat barcodeType) {
        skuInfo = new SkuInfo();
        skuInfo.setSkuid(code);

        // Only EAN_8 and EAN_13 are sent as EAN; every other format, such as QR_CODE, is looked up
        // as a SKU.
        FetchSkuEANDetailsParams.NumberType numberType = FetchSkuEANDetailsParams.NumberType.SKU;
        switch (barcodeType){
            case EAN_8:
            case EAN_13:
                numberType = FetchSkuEANDetailsParams.NumberType.EAN;
                break;
        }

        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.progress_text_loading_info), R.id.fragment_container);
        WebServicesManager.getInstance().requestGetFetchSkuEANDetails(code, numberType, this);
    }


    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);

        // A null operation gets only the base handling.
        if (operation != null) {
            switch (operation) {
                case GetFetchSkuEANDetails:
                    handleSearchResponse((FetchSkuDetailInfoDto) response);
                    break;
                case GetUserEvents:
                    handleUserEventsResponse((GetUserEventsDto) response);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        // The progress dialog is removed first, so it goes away on every error path, a null
        // operation included.
        ScreenManager.getInstance().deleteProgressDialog();

        if (operation != null) {
            switch (operation) {
                case GetFetchSkuEANDetails:
                    // The base error handling runs only when this check passes, but the not-found
                    // dialog is shown whenever the view is still attached.
                    if(Utilities.checkToShowNoInternetConnectionAlert(response))
                        super.onErrorResponse(operation, response);
                    if (mView != null) showSearchFailedDialog(null);
                    break;
                // A failed event load hides the add-to-gift-table control, so the scanner is left
                // to work on its own.
                case GetUserEvents:
                    super.onErrorResponse(operation, response);
                    if (mView != null) mView.showAddProductToGiftTable(View.GONE);
                    break;
                default:
                    super.onErrorResponse(operation, response);
            }
        }
    }

    /**
     * Unsuccessful responses return without touching the view; the view checks after it cover a
     * response that lands after detach.
     */
    private void handleUserEventsResponse(GetUserEventsDto result) {
        if (result == null || !result.isSuccessful()) return;
        if (mView != null) {

            // With no events the add-to-gift-table control is hidden; with events, any that do not
            // pass the filter are dropped from the response's own list.
            if (result.getEventList() == null || result.getEventList().isEmpty()) {
                mView.showAddProductToGiftTable(View.GONE);
            } else {
                List<EventInfoDto> events = result.getEventList();
                filterOnlyActiveEvents(events);
                // The list is reused rather than replaced, so a new response replaces the old
                // contents.
                if (mList == null) {
                    mList = new ArrayList<>();
                } else {
                    mList.clear();
                }
                mList.addAll(events);

                restoreUiViews();

            }
        }
    }

    /**
     * Removes, in place, each event whose status is not one of three values, ignoring case;
     * statuses "ACTIVO" and "Cancelado" leave only the first event.
     */
    private void filterOnlyActiveEvents(List<EventInfoDto> eventList) {
        // Removing through the iterator lets the list shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<EventInfoDto> it = eventList.listIterator();
        while (it.hasNext()) {
            EventInfoDto event = it.next();
            if (!event.getEventStatus().equalsIgnoreCase("Activo") &&
                    !event.getEventStatus().equalsIgnoreCase("Validity off active") &&
                    !event.getEventStatus().equalsIgnoreCase("Admin process")) {
                it.remove();
            }
        }
    }

    /**
     * A missing result or a result with no SKU id is treated as "not found", just like an
     * unsuccessful response.
     */
    private void handleSearchResponse(FetchSkuDetailInfoDto response) {
        if(mView==null) return;

        if (response.isSuccessful()) {
            if (response.getSkuInfo() != null && response.getSkuInfo().getSkuid() != null) {
                showModalResultScan(response.getSkuInfo());
            } else {
                showSearchFailedDialog(null);
            }
        } else {
            showSearchFailedDialog(null);
        }
    }

    /**
     * Tags the search as found, then shows the product; the scanner stopped in searchProduct stays
     * stopped until the dialog is cancelled.
     */
    public void showModalResultScan(final SkuInfo skuInfo) {
        mView.saveTaggeoSiteSearch(skuInfo, mCurrentEvent, true, kioscoId, searchType);
        DialogFactory.showModalResultScanner(AppContext.getInstance().getCurrentActivity(), skuInfo, new IDialogBasicActions() {
            @Override
            public void onPrimaryAction(Object... data) {
                // In gift-table mode the main action opens gift registry admin for the current
                // event; otherwise it goes back to the "OptionBuyGiftRegistryFragment" entry on
                // the back stack.
                if (enableGiftTableMode) {
                    AppContext.setSelectedEvent(mCurrentEvent);

                    ScreenManager.getInstance().showFragmentAnimation(new HomeAdminGiftRegistryFragment(), "HomeAdminGiftRegistryFragment");
                } else {
                    ScreenManager.getInstance().popFragment("OptionBuyGiftRegistryFragment");
                }
            }

            @Override
            public void onCancelDialog(Object... data) {
                // Cancelling restarts the scanner that searchProduct stopped.
                mView.startScanner();
            }

            @Override
            public void onSecondaryAction(Object... data) {

            }
        });
    }

    /**
     * Multiple means more than one; one event counts as having tables but not as multiple.
     */
    private boolean userHasMultipleGiftTables() {
        return mList != null && mList.size() > 1;
    }

    private boolean userHasGiftTables() {
        return mList != null && !mList.isEmpty();
    }

    /**
     * Unchecks every event before the list goes to the selection screen, so no earlier check mark
     * shows there.
     */
    private void clearSelectedEvent() {
        if (mList != null) {
            for (EventInfoDto ev : mList) {
                ev.setChecked(false);
            }
        }
    }

    public void inputSearchClicked() {
        if (isSearcherModeActive) return;
        isSearcherModeActive = true;
    }

    /**
     * A non-null kioscoId is used for tagging; with null, the field is used instead.
     */
    public void showSearchFailedDialog(String kioscoId) {
        String message = Utilities.getString(R.string.error_description_product_not_found);
        final String title = Utilities.getString(R.string.error_product_not_found);
        final String action = Utilities.getString(R.string.retry_search);

        mView.saveTaggeo(Utilities.getString(R.string.product_scan), message);
        if (skuInfo != null) {
            if (enableGiftTableMode) {
                mView.saveTaggeoSiteSearch(skuInfo, mCurrentEvent, false, kioscoId == null ? this.kioscoId: kioscoId, searchType);
            } else {
                mView.saveTaggeoSiteSearch(skuInfo, null, false, kioscoId == null ? this.kioscoId: kioscoId, searchType);
            }
        }

        ConfirmationAlertDialog.createConfirmAlertDialog(AppContext.getInstance().getCurrentActivity(),
                "QuantityMoreSelectorDialog",
                title,
                message,
                Utilities.getString(R.string.error_button_product_not_found),
                false,
                true,
                () -> {

                    String trackerMessage = Utilities.getString(R.string.product_not_found);
                    // Mode 99 uses its own tracker message for the retry action.
                    if (type == 99)
                        trackerMessage = Utilities.getString(R.string.error_description_gift_table_product_not_found);
                    mView.saveTaggeo(trackerMessage, action);
                    // The scanner restarts on retry unless the user is typing a code.
                    if (!isSearcherModeActive)
                        mView.startScanner();

                    // The dialog is removed here as well, because the path that does not use gift
                    // tables shows one without a web request.
                    ScreenManager.getInstance().deleteProgressDialog();

                });
    }

    /**
     * Stops the scanner unless a code is being typed, then either looks the code up (gift-table
     * mode) or hands it to the view's read listener.
     */
    public void searchProduct(String code, BarcodeFormat barcodeType, String searchType) {
        this.searchType = searchType;
        if (!isSearcherModeActive) {
            mView.stopScanner();
        }
        if (enableGiftTableMode)
            findProduct(code, barcodeType);
        else {
            // The code is stored in skuInfo even here, so a later "not found" dialog can tag it.
            skuInfo = new SkuInfo();
            skuInfo.setSkuid(code);
            ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
            mView.onReadListener.onReadFinish(code, searchType);
        }
    }

    /**
     * Shows the chosen event's name, type, status and id in one formatted label when an event is
     * set.
     */
    private void setGiftTableSelectedInfo() {
        if (mCurrentEvent != null) {

            mView.setTextGiftTableSelected(
                    Utilities.getString(R.string.gift_formatted_scanner_text,
                            mCurrentEvent.getEventName(),
                            mCurrentEvent.getEventType(),
                            mCurrentEvent.getEventStatus(),
                            mCurrentEvent.getEventId()));

            mView.showGiftTableSelected(View.VISIBLE);
            mView.saveTaggeo(searchType, "Agregar al evento");
        }
        // The change control shows only when all three hold: with gift-table mode on, TYPE_SEARCH
        // and two events it is visible, while with one event it is hidden.
        mView.showChangeGiftTableSelected(enableGiftTableMode && userHasMultipleGiftTables() && type == CreateInvoiceFragment.TYPE_SEARCH ? View.VISIBLE : View.GONE);
    }

    /**
     * Works as a toggle: turning it on goes through the change flow, and turning it off hides both
     * event controls.
     */
    public void onAddGiftTableClicked() {
        if (!enableGiftTableMode) {
            onChangeGiftTableClicked();
        } else {
            enableGiftTableMode = false;
            mView.setCheckedAddToGiftTable(false);
            mView.showGiftTableSelected(View.GONE);
            mView.showChangeGiftTableSelected(View.GONE);
        }
    }

    /**
     * With two or more events the user picks one on SelectGiftTableFragment; with exactly one it
     * is chosen right away; a null or empty list does nothing.
     */
    public void onChangeGiftTableClicked() {
        if (mList != null) {
            if (userHasMultipleGiftTables()) {
                clearSelectedEvent();
                Bundle bundle = new Bundle();
                bundle.putInt("keyTo", 0);
                // The whole filtered list is handed over, and the view gets the chosen event as
                // the fragment's listener.
                bundle.putParcelableArrayList("KEY_EVENTS", mList);

                SelectGiftTableFragment fragment = SelectGiftTableFragment.newInstance(bundle);
                fragment.setListener(mView);
                ScreenManager.getInstance().showFragmentAnimation(fragment, "SelectGiftTableFragment");
                mView.showChangeGiftTableSelected(View.VISIBLE);
            } else if (userHasGiftTables()) {
                // The one event is saved to AppContext so other screens see the same choice.
                mCurrentEvent = mList.get(0);
                mView.showChangeGiftTableSelected(View.GONE);
                AppContext.setSelectedEvent(mCurrentEvent);

                enableGiftTableMode = true;
                mView.setCheckedAddToGiftTable(true);
                haveChangesToApply = !haveChangesToApply;
                setGiftTableSelectedInfo();
            }
        }
    }

    /**
     * The sheet is kept in a field so that detach can dismiss it; closing it brings the camera
     * view back only if the view is still attached.
     */
    public void onClickBottomSheetManualCode() {
        bottomSheet = new ScanBarcodeBottomSheet(this);
        bottomSheet.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), bottomSheet.getTag());
        bottomSheet.setOnDismissListener(() -> {
            if (mView != null) mView.showCamScannerContent();
        });
    }

    public void onResume() {
        restoreUiViews();
    }

    /**
     * Clearing the view makes the response handlers and the dismiss listener skip view work after
     * the screen is gone.
     */
    public void detach(){
        mView = null;
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    /**
     * Only the event list and the chosen event are saved; mode flags are read again from the
     * bundle when the controller is rebuilt.
     */
    public void onSaveFragmentInstance(Bundle outState) {
        if(outState == null) return;
        outState.putParcelableArrayList("EventList", mList);
        outState.putParcelable("SelectedEvent",mCurrentEvent);
    }

    /**
     * Uses the same keys as onSaveFragmentInstance.
     */
    public void onRestoreFragmentInstance(Bundle savedInstanceState) {
        if(savedInstanceState == null) return;
        mList = savedInstanceState.getParcelableArrayList("EventList");
        mCurrentEvent = savedInstanceState.getParcelable("SelectedEvent");
    }

    /**
     * Takes the current event from AppContext again, but only when events are loaded and
     * gift-table mode is on.
     */
    public void checkDefaultGiftTable() {
        if (userHasGiftTables() && enableGiftTableMode) {
            mCurrentEvent = AppContext.getCurrentEvent();
        }
    }
}
