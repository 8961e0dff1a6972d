/*
 * Modal shown after a barcode scan that displays the scanned product, lets the user choose a
 * quantity and a physical or electronic delivery, and asks the controller to add that item to the
 * current event's gift list. The product arrives as a parcelable argument from newInstance and is
 * read in onCreate, where the controller is also created and given the listener. When the add
 * reply arrives, the listener routes it to handleAddMultipleResponse, which switches the dialog to
 * a success layout. From then on both action buttons change meaning, so onClick checks the success
 * flag first.
 */
package mx.com.zaltavan.shoppingapp.utils.dialog.result_scanner;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.InvalidSkuDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.SkuInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.utils.dialog._base.GenericModalDialog;

public class ModalResultScannerDialog extends GenericModalDialog {

    private SkuInfo PDP = null;
    /**
     * Quantity to add; starts at 1 and the minus button never takes it below 1.
     */
    private int count = 1;
    /**
     * Becomes true only after a successful add reply and then decides what both action buttons do.
     */
    private boolean success = false;
    private ModalResultScannerController controller = null;
    /**
     * Value sent as deliveryMode; initViews sets it to "physical" and the radio listener switches
     * it between "physical" and "electronic".
     */
    private String deliveryMode;
    AppCompatRadioButton radioPhysical;
    AppCompatRadioButton radioElectronic;

    /**
     * Modalities codes certificates
     */
    private String[] SKUOfCertificate = {"790000002501", "790000005003", "790000007502", "790000010007"};

    /**
     * @param sku SkuInfo object.
     * @return DialogFragment
     */
    public static ModalResultScannerDialog newInstance(SkuInfo sku) {
        Bundle args = new Bundle();
        // The key must match the one read in onCreate.
        args.putParcelable("keyPdp", sku);
        ModalResultScannerDialog fragment = new ModalResultScannerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // read the PDP data passed as argument, if present
        if (getArguments() != null) {
            if (getArguments().containsKey("keyPdp"))
                PDP = getArguments().getParcelable("keyPdp");
        }
        // The null check keeps a single controller per fragment instance, so the listener is
        // registered once.
        if (controller == null) {
            controller = new ModalResultScannerController(this);
            controller.loadDataOnBackground(dataLoadListener);
        }
    }

    /**
     * Method to create de view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the existing view when there is one instead of inflating the layout again.
        return getView() == null ? inflater.inflate(R.layout.dialog_modal_find_result_barcode, container, false) : getView();
    }

    /**
     * onViewCreated() is called after the view is created alter onCreateView, the view shouldn't be null, whe set custom visibility
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Runs after initViews because hideViewsForCertificades uses the radio buttons it assigns;
        // a match on any listed SKU switches to certificate mode once.
        for (String sku : SKUOfCertificate) {
            if (PDP != null && sku.equals(PDP.getSkuid())) {
                hideViewsForCertificades();
                break;
            }
        }
    }

    /**
     * Certificates are forced to electronic delivery with the physical option disabled, and the
     * count controls are hidden so the quantity stays as it is. Checking the electronic button
     * fires the group listener, which sets deliveryMode to "electronic".
     */
    private void hideViewsForCertificades() {
        radioPhysical.setChecked(false);
        radioElectronic.setChecked(true);
        radioPhysical.setEnabled(false);
        getView().findViewById(R.id.text_modal_less_count).setVisibility(View.GONE);
        getView().findViewById(R.id.text_modal_add_count).setVisibility(View.GONE);
        getView().findViewById(R.id.txt_message_certificate).setVisibility(View.VISIBLE);
    }

    /**
     * Method to initialize the views
     */
    private void initViews(View view) {
        if (view != null) {
            setOnClickListenerView(view.findViewById(R.id.btn_modal_action_one));
            setOnClickListenerView(view.findViewById(R.id.btn_modal_action_two));
            setOnClickListenerView(view.findViewById(R.id.btn_modal_scanner_close));
            setOnClickListenerView(view.findViewById(R.id.text_modal_less_count));
            setOnClickListenerView(view.findViewById(R.id.text_modal_add_count));

            setText(((TextView) view.findViewById(R.id.text_modal_scanner_count)), String.valueOf(count));

            if (PDP != null) {
                setText(((TextView) view.findViewById(R.id.text_result_product_description)), PDP.getDisplayname());
                setText(((TextView) view.findViewById(R.id.text_result_product_sku)), PDP.getSkuid());
            }

            radioPhysical = (AppCompatRadioButton) view.findViewById(R.id.radio_modal_physical_gift);
            // Unchecked buttons are tinted dark gray and checked ones take the app's primary
            // color; both radio buttons share this list.
            ColorStateList colorStates = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}},
                    new int[]{Color.DKGRAY, ContextCompat.getColor(getActivity(), R.color.colorPrimary)});
            radioPhysical.setButtonTintList(colorStates);

            radioElectronic = (AppCompatRadioButton) view.findViewById(R.id.radio_modal_electronic_gift);
            radioElectronic.setButtonTintList(colorStates);

            RadioGroup deliveryRadioGroup = (RadioGroup) view.findViewById(R.id.radiogrup_deliverymode);
            // Physical is the default until the selection changes.
            deliveryMode = "physical";

            if (deliveryRadioGroup != null) {
                deliveryRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int id) {
                        if (id == R.id.radio_modal_physical_gift) {
                            // For the physical id the button's own checked state picks the mode;
                            // any other id means electronic.
                            deliveryMode = radioPhysical.isChecked() ? "physical" : "electronic";
                        } else {
                            deliveryMode = "electronic";
                        }
                    }
                });
            }

        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_modal_action_one:
                // Before a successful add this button sends the request; afterwards it cancels and
                // closes the dialog.
                if (success) {
                    if (getDialogActions() != null) {
                        getDialogActions().onCancelDialog();
                    }
                    dismiss();
                } else {
                    if (getView() != null) {
                        // Uses the current count and delivery mode; the dialog stays open so the
                        // reply can switch it to the success layout.
                        controller.requestAddItemGift(AppContext.getCurrentEvent().getEventId(), PDP.getSkuid(), count, deliveryMode);
                    }
                }
                break;

            // Before success this button cancels; after success it triggers the primary action;
            // either way the dialog then closes.
            case R.id.btn_modal_action_two:
                if (success) {
                    if (getDialogActions() != null) {
                        getDialogActions().onPrimaryAction();
                    }
                } else {
                    if (getDialogActions() != null) {
                        getDialogActions().onCancelDialog();
                    }
                }
                dismiss();
                break;

            case R.id.btn_modal_scanner_close:
                if (getDialogActions() != null) {
                    getDialogActions().onCancelDialog();
                }
                dismiss();
                break;

            case R.id.text_modal_add_count:
                count += 1;
                setText(((TextView) getView().findViewById(R.id.text_modal_scanner_count)), String.valueOf(count));
                break;

            case R.id.text_modal_less_count:
                // Decreasing stops at 1, but the text is rewritten either way.
                if (count > 1) {
                    count -= 1;
                }
                setText(((TextView) getView().findViewById(R.id.text_modal_scanner_count)), String.valueOf(count));
                break;
        }

    }

    @Override
    public String setFragmentTag() {
        return "ResultScannerDialog";
    }

    /**
     * @param invalidSku the object response of the service
     */
    private void handleAddMultipleResponse(InvalidSkuDto invalidSku) {
        // A null or unsuccessful reply leaves the dialog unchanged, so the first action button
        // still sends the request again.
        if (invalidSku != null && invalidSku.isSuccessful()) {
            success = true;
            // For a count of 3 the summary reads "Cantidad: 3"; the preference and count controls
            // are then hidden and the success image shown.
            setText(((TextView) getView().findViewById(R.id.text_modal_scanner_the_count)), "Cantidad: " + count);
            setViewVisibility(getView().findViewById(R.id.linear_modal_prefs_container), View.GONE);
            setViewVisibility(getView().findViewById(R.id.space_modal_scanner), View.VISIBLE);
            setViewVisibility(getView().findViewById(R.id.linear_modal_scanner_add_count), View.GONE);
            setViewVisibility(getView().findViewById(R.id.image_success_result_barcode), View.VISIBLE);
            setText(((TextView) getView().findViewById(R.id.text_title_result_barcode)), getString(R.string.text_title_add_article));
            ((Button) getView().findViewById(R.id.btn_modal_action_one)).setText(R.string.go_to_scan);
            ((Button) getView().findViewById(R.id.btn_modal_action_two)).setText(R.string.go_to_gift_table);
        }
    }

    /**
     * Initialized when the fragment is constructed, before onCreate, so the listener passed to the
     * controller there is never null.
     */
    private ModalResultScannerController.DataLoadListener dataLoadListener = new ModalResultScannerController.DataLoadListener() {
        @Override
        public void onDataLoadFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation) {

            // Only the add-multiple-items operation is acted on; other operations and a null
            // operation are ignored.
            if (operation != null) {
                switch (operation) {
                    case AddMultipleItemsGift:
                        handleAddMultipleResponse((InvalidSkuDto) data);
                        break;
                    default:
                        break;
                }
            }
        }
    };

}
