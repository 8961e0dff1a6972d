/*
 * Lets the user choose how the opening gift is delivered, either picked up in store or sent to one
 * of the event's addresses, or shows the delivery already chosen. onCreate reads the model that
 * newInstance stored under "keyOpeningModel", along with the current event, and creates the
 * controller once with dataLoadListener. onViewCreated binds the views and calls
 * switchByTypeOfGiftTable to show either the selection form or the detail of the selected
 * delivery. A save button records idSelection and homeDelivery, onValidateForm checks them, and
 * onValidationSuccess sends the choice through the controller. When the PutSetOpeninClosingGift
 * response succeeds, an alert is shown and the screen switches to the detail.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.giftopening.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.AddressItem;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OpenAddressInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OpeningGiftDetailsForEventInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.SkuInfoOpening;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.giftopening.controller.GiftForOpeningController;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;
import mx.com.zaltavan.uicomponents.AdvertisementView;
import mx.com.zaltavan.uicomponents.ValidationEditText;

public class GiftForOpeningFragment extends BaseFragment implements View.OnClickListener, TabStacker.TabStackInterface {

    // views
    private LinearLayout mLlContentSelectDelivery = null;
    private LinearLayout mLlContentDeliverySelected = null;
    private LinearLayout mLlContentPickAddress = null;
    private Button mBtnSaveGetInShop = null;
    private Button mBtnSaveSendToAddress = null;
    private ValidationEditText mEdtSelectAddress = null;

    private GiftForOpeningController controller;
    /**
     * Filled in onCreate from the arguments; onViewCreated and onClick dereference it, so the
     * fragment has to be built through newInstance.
     */
    private OpeningGiftDetailsForEventInfo info = null;
    /**
     * Maps each address's display name to the address, in the list's order, so the picker shows
     * names in that order. When two addresses share a name, the later one replaces the earlier
     * one.
     */
    private LinkedHashMap<String, OpenAddressInfo> addressRelation = null;
    /**
     * Set only when a picked name passes field validation; while it is null, onValidateForm
     * rejects selection 200.
     */
    private OpenAddressInfo selectedAdress = null;
    private boolean homeDelivery = false;
    private EventInfoDto mEvent = null;

    /**
     * 0 means nothing saved yet; otherwise it holds 100 or 200, as set by saveDeliverySelection.
     */
    private int idSelection;
    /**
     * Cached so onCreateView can reuse the same layout, and so onSaveTabFragmentInstance can
     * return it.
     */
    private View view;

    public static GiftForOpeningFragment newInstance(OpeningGiftDetailsForEventInfo info) {

        Bundle bundle = new Bundle();
        // The key has to match the one onCreate checks; otherwise info stays null.
        bundle.putParcelable("keyOpeningModel", info);
        GiftForOpeningFragment fragment = new GiftForOpeningFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setGiftRegistry(true);
        if (getArguments() != null && getArguments().containsKey("keyOpeningModel"))
            info = getArguments().getParcelable("keyOpeningModel");

        // The null check keeps a reused instance from creating a second controller and starting a
        // second background load.
        if (controller == null) {
            controller = new GiftForOpeningController(this);
            // dataLoadListener is a field initializer, so it is already assigned when the instance
            // is constructed and is not null here.
            controller.loadDataOnBackground(dataLoadListener);
        }

        mEvent = AppContext.getCurrentEvent();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates only the first time; later calls return the same view, which keeps the user's
        // earlier selections.
        if (view == null)
            view = inflater.inflate(R.layout.fragment_gift_for_opening, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configToolbar();
        initViews(view);

        // On first display it uses the model's own already-selected flag and address item.
        switchByTypeOfGiftTable(info.isAlreadySelected(), info.getSkuInfo(), info.getAddressItem(), getAddressDelivery());

    }

    private void configToolbar() {

        getInteractionListener().initCustomHeader(true, false, true, true,
                true, "", false, true, "Regalo por Apertura");
        getInteractionListener().enableMegaMenu(false);
        setHasOptionsMenu(true);
    }

    private void initViews(View vw) {

        if (vw != null) {

            mLlContentSelectDelivery = vw.findViewById(R.id.linear_content_select_delivery);
            mLlContentDeliverySelected = vw.findViewById(R.id.linear_content_delivery_selected);
            mLlContentPickAddress = vw.findViewById(R.id.linear_content_pick_address);
            RadioButton mRadioSendToAddress = vw.findViewById(R.id.radio_send_to_address);
            RadioButton mRadioGetInShop = vw.findViewById(R.id.radio_get_in_shop);

            mBtnSaveGetInShop = vw.findViewById(R.id.btn_save_get_in_shop);
            mBtnSaveSendToAddress = vw.findViewById(R.id.btn_save_send_to_address);
            mEdtSelectAddress = vw.findViewById(R.id.edit_select_address);

            mBtnSaveGetInShop.setOnClickListener(this);
            mBtnSaveSendToAddress.setOnClickListener(this);
            mEdtSelectAddress.setOnClickListener(this);
            mRadioGetInShop.setOnClickListener(this);
            mRadioSendToAddress.setOnClickListener(this);

            // When the remote flag is false, the send-to-address option is hidden and a click is
            // simulated on the in-store radio. That click runs onClick, which hides the address
            // section and shows the in-store save button. It only works because the listeners were
            // attached just above.
            boolean isAllowedGetOption = FirebaseManager.getInstance()
                    .getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.GetOption_GiftForOpening);

            if (!isAllowedGetOption) {
                mRadioSendToAddress.setVisibility(View.GONE);
                mRadioGetInShop.performClick();
            }
        }
    }

    private void setGiftTitle(String title) {
        View view = getView();

        if (view != null) {

            // Both title views receive the same text; either one may be missing from the current
            // layout.
            TextView textGiftTitle = getView().findViewById(R.id.text_gift_opening_gift_title);
            if (textGiftTitle != null) textGiftTitle.setText(title);

            TextView textGift = getView().findViewById(R.id.text_gift_opening);
            if (textGift != null) textGift.setText(title);
        }
    }

    private void setGiftDelivery(String delivery) {
        View v = getView();

        if (v != null) {

            TextView textDelivery = v.findViewById(R.id.text_gift_opening_delivery);
            if (textDelivery != null) {
                textDelivery.setText(delivery);
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.text_got_to_delivery_from_gift:
                // Navigates to the orders section only when the model carries an order number.
                if (!TextUtils.isEmpty(info.getPedidoNumber()))
                    controller.requestGoTo(info.getPedidoNumber(), "myorders", "", "gift", "", "", "", "");
                break;
            case R.id.edit_select_address:
                showPickerOfAddress(info.getAddressInfo());
                break;
            case R.id.btn_save_get_in_shop:
                // The selection has to be saved first, because onValidateForm reads idSelection
                // and homeDelivery.
                saveDeliverySelection(100);
                onValidateForm();
                break;
            case R.id.btn_save_send_to_address:
                saveDeliverySelection(200);
                onValidateForm();
                break;
            case R.id.radio_get_in_shop:
                handleActionWithRadioGetInShop();
                break;

            case R.id.radio_send_to_address:
                handleActionWithSendToAddress();
                break;
            default:
                break;
        }
    }

    private void showPickerOfAddress(List<OpenAddressInfo> addressInfo) {

        if (addressInfo != null && !addressInfo.isEmpty()) {

            // Rebuilt on each opening, so the picker always reflects the current address list.
            addressRelation = new LinkedHashMap<>();

            for (OpenAddressInfo item : addressInfo) {
                addressRelation.put(item.getAddressName(), item);
            }

            Utilities utilities = new Utilities();
            // The chosen name goes into the field first so isValidField can check it. Only when it
            // is valid is the address looked up by name and the send-to-address save button shown.
            utilities.setOnClickListener((value, position) -> {

                mEdtSelectAddress.setText(value);
                if (mEdtSelectAddress.isValidField()) {

                    selectedAdress = findAddress(value);
                    UiUtils.showView(mBtnSaveSendToAddress, true);
                }
            });
            // show alert of picker
            String title = AppContext.getInstance().getContext().getResources().getString(R.string.gift_registry_select_option);
            // The picker receives the map keys as an array, which keeps the list order.
            utilities.makeDialogPicker(AppContext.getInstance().getContext(), "", 0, addressRelation.keySet().toArray(new String[addressRelation.keySet().size()]), title);

        } else {

            // A null or empty address list shows an alert instead of the picker.
            AppContext.getInstance().getCurrentActivity().showAlert(false, "", getString(R.string.msg_address_not_found));
        }

    }

    public OpenAddressInfo findAddress(String item) {

        // addressRelation is built only in showPickerOfAddress, so lookups depend on a picker
        // having been shown. A name that is not in the map returns null.
        return addressRelation.get(item);
    }

    private void handleActionWithSendToAddress() {

        // Shows the address section and hides the in-store save button; the send-to-address button
        // stays hidden until an address is picked.
        if (!mLlContentPickAddress.isShown()) mLlContentPickAddress.setVisibility(View.VISIBLE);
        if (mBtnSaveGetInShop.isShown()) mBtnSaveGetInShop.setVisibility(View.GONE);
    }

    private void handleActionWithRadioGetInShop() {

        // Reverses the send-to-address state: it hides the address section and that section's save
        // button, and shows the in-store save button.
        if (mLlContentPickAddress.isShown()) mLlContentPickAddress.setVisibility(View.GONE);
        if (!mBtnSaveGetInShop.isShown()) mBtnSaveGetInShop.setVisibility(View.VISIBLE);
        if (mBtnSaveSendToAddress.isShown()) mBtnSaveSendToAddress.setVisibility(View.GONE);
    }

    private void saveDeliverySelection(int id) {

        idSelection = id;

        // 100 sets homeDelivery to true and 200 sets it to false. Any other id resets idSelection
        // to 0 and leaves homeDelivery unchanged.
        switch (idSelection) {

            case 100:
                homeDelivery = true;
                break;

            case 200:
                homeDelivery = false;
                break;

            default:
                idSelection = 0;
                break;

        }
    }

    private void handleSetOpeninClosingGiftResponse(AtgAdapterDto dto) {

        // A null response is ignored without showing any alert.
        if (dto != null) {

            if (dto.isSuccessful()) {
                showAlertNotifications(AdvertisementView.Type.DONE, getString(R.string.success_delivery));
                // Switches to the detail view with a null address item, so the delivery line comes
                // only from getAddressDelivery.
                switchByTypeOfGiftTable(true, info.getSkuInfo(), null, getAddressDelivery());

            } else {
                // On failure the form stays as it is and the service's error description is shown.
                showAlertNotifications(AdvertisementView.Type.ERROR, dto.getStatus().getErrorDescription());
            }
        }
    }

    private void switchByTypeOfGiftTable(boolean alreadySelected, List<SkuInfoOpening> skuInfo, AddressItem addressItem, String addressDelivery) {

        if (alreadySelected) {

            mLlContentDeliverySelected.setVisibility(View.VISIBLE);
            mLlContentSelectDelivery.setVisibility(View.GONE);
            // The tracking block appears only if the model has an order number.
            showViewOfDetailDelivery(info.getPedidoNumber());

            if (skuInfo != null && !skuInfo.isEmpty()) {
                setAddressSelected(skuInfo, addressItem, addressDelivery);

            }

        } else {

            mLlContentDeliverySelected.setVisibility(View.GONE);
            mLlContentSelectDelivery.setVisibility(View.VISIBLE);

            if (skuInfo != null && !skuInfo.isEmpty()) {

                // SKU names are joined in list order, for example "Mug" and "Plate" become "Mug,
                // Plate".
                List<String> skuNames = new ArrayList<>();
                for (SkuInfoOpening item : skuInfo) {
                    skuNames.add(item.getSkuName());
                }

                setGiftTitle(TextUtils.join(", ", skuNames));
            }
        }
    }

    private String getAddressDelivery() {

        // Prefers the selected name, then the store name; returns null when both are empty.
        if (!TextUtils.isEmpty(info.getSelectedCelebrityName()))
            return info.getSelectedCelebrityName();
        else if (!TextUtils.isEmpty(info.getStoreName()))
            return info.getStoreName();
        return null;
    }

    private void setAddressSelected(List<SkuInfoOpening> skuInfo, AddressItem addressItem, String addressDelivery) {

        if (skuInfo != null && skuInfo.size() > 0) {
            View vContentDelivery = null;
            List<String> skuNames = new ArrayList<>();

            for (SkuInfoOpening items : skuInfo) {
                skuNames.add(items.getSkuName());
            }

            setGiftTitle(TextUtils.join(", ", skuNames));

            // With no delivery text, the whole content_delivery block is hidden instead of showing
            // an empty line.
            if (!TextUtils.isEmpty(addressDelivery)) {
                setGiftDelivery(addressDelivery);
            } else {

                if (getView() != null)
                    vContentDelivery = getView().findViewById(R.id.content_delivery);
                if (vContentDelivery != null) vContentDelivery.setVisibility(View.GONE);
            }
        }
    }

    private void showViewOfDetailDelivery(String pedidoNumber) {
        View view = getView();

        if (view == null) return;

        if (pedidoNumber != null) {

            View root = view.findViewById(R.id.linear_content_delivery_status);
            if (root != null) {

                root.setVisibility(View.VISIBLE);

                TextView textIdTracking = root.findViewById(R.id.text_id_tracking_delivery);
                TextView textGoToDelivery = root.findViewById(R.id.text_got_to_delivery_from_gift);
                TextView txtMessageInfo = root.findViewById(R.id.txt_message_info);

                // The status message comes from the dynamic-key text under the given group and
                // key.
                txtMessageInfo.setText(DynamicKeyController.getInstance(getContext()).getString("gift_table_editEventClosingGift", "editEventClosingGift.delivery.status.message"));

                if (textGoToDelivery != null) {
                    // Clicks are routed to onClick, which opens the order through the controller.
                    textGoToDelivery.setOnClickListener(this);
                }

                if (textIdTracking != null) {
                    textIdTracking.setText(getString(R.string.gift_text_id_tracking_delivery, pedidoNumber));
                }
            }
        }
    }

    private void showAlertNotifications(AdvertisementView.Type alertType, String message) {

        // Does nothing when the view or the alert view is missing.
        if (getView() != null) {
            AdvertisementView advertisementView = getView().findViewById(R.id.advertisement_delivery);
            if (advertisementView != null) {
                advertisementView.setVisibility(View.VISIBLE);
                advertisementView.setType(alertType);
                advertisementView.setText(message);
            }
        }
    }

    public void onValidateForm() {

        // Checks run in order: no saved option shows one message, and send-to-address without a
        // picked address shows another. Anything else submits, so the in-store option goes through
        // without an address.
        if ((idSelection == 0)) {
            showMessage(getString(R.string.select_one_delivery));
        } else if ((idSelection == 200) && (selectedAdress == null)) {
            showMessage(getString(R.string.select_or_change_delivery));
        } else {

            onValidationSuccess();
        }
    }

    public void onValidationSuccess() {
        // Sends null for the address id when none is picked, and null for the event id when there
        // is no current event.
        controller.putOpeningGiftSelection((selectedAdress != null) ? selectedAdress.getAddressId() : null, (mEvent != null) ? mEvent.getEventId() : null, homeDelivery);
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returns the cached view so TabStacker can keep the same layout.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    /**
     * Responses to other operations are ignored; only the delivery-selection save is handled here.
     */
    private GiftForOpeningController.DataLoadListener dataLoadListener = (dto, op) -> {

        if (op != null && op == AtgAdapterClient.Operation.PutSetOpeninClosingGift) {
            handleSetOpeninClosingGiftResponse(dto);
        }
    };
}
