/*
 * Runs the screen that reads a product barcode, either from the camera preview or by manual entry,
 * and hands each code to a ScanBarcodeController that searches for it. Camera permission is
 * checked when the view is created, and the scanner starts straight away or once the permission
 * result grants it, then stops on pause and when the view is destroyed. This fragment is the click
 * listener for its own views and turns clicks into controller calls or view changes, while the
 * controller calls back into the show and set methods to change what is visible. The selected gift
 * table arrives through the SelectedGiftTable callback and is used for tracking labels.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.scanner;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.SkuInfo;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.databinding.FragmentScanBarcodeBinding;

public class ScanBarcodeFragment extends BaseFragment implements ZXingScannerView.ResultHandler, SelectGiftTableFragment.SelectedGiftTable, TabStacker.TabStackInterface, View.OnFocusChangeListener, TextWatcher, TextView.OnEditorActionListener {

    private FragmentScanBarcodeBinding binding;
    private View view = null;
    public OnReadListener onReadListener;
    /**
     * Screen variant read from the "keyType" argument in onCreate; stays 0 when that argument is
     * absent.
     */
    private int type = 0;
    private ScanBarcodeController mController = null;
    /**
     * Set only by the selectedGiftTable callback and cleared in onDestroyView; when null, tracking
     * sends an empty event name.
     */
    private EventInfoDto eventSelected = null;
    private List<EditText> productNumberEditTextList;
    private boolean isRefocused = true;

    /**
     * Becomes "Camara" again whenever showCamScannerContent runs.
     */
    private String selection = "Camara";


    private InputFilter inputFilterMax = new InputFilter.LengthFilter(14);
    int counter = 0;


    public static ScanBarcodeFragment newInstance(Bundle args) {
        ScanBarcodeFragment newFragment = new ScanBarcodeFragment();
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void selectedGiftTable(EventInfoDto eventSelected) {
        this.eventSelected = eventSelected;
    }

    public EventInfoDto getSelectedGifTable(){
        return eventSelected;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checking containsKey keeps the default of 0, because getInt would also return 0 for a
        // missing key.
        if (getArguments() != null && getArguments().containsKey("keyType")) {
            type = getArguments().getInt("keyType");
        }

        // With pan mode the keyboard slides the window instead of resizing it, so the camera
        // preview keeps its size; onDestroy switches back to resize mode.
        AppContext.getInstance().getCurrentActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showBottomNavigation(false);
        // The binding is released in onDestroyView, so every method that touches binding must run
        // between these two callbacks.
        binding = FragmentScanBarcodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    public void startScanner() {
        // Only starts the camera once the permission is granted; otherwise it asks with request
        // code 0, and onRequestPermissionsResult calls this method again on a grant.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(requireActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        0);
            }
        } else {
            try {
                binding.zscanner.setAspectTolerance(0.5f);
                // The handler is set before the camera starts so that the first decoded frame
                // already reaches handleResult.
                binding.zscanner.setResultHandler(this);
                binding.zscanner.startCamera(0);
                binding.zscanner.setAutoFocus(true);
            } catch (Exception ex) {

            }
        }
    }

    public void stopScanner() {
        try {

            binding.zscanner.stopCamera();
        } catch (Exception ex) {

        }
    }

    /**
     * Sends a tag with the given search type and action name plus the selected event name, or an
     * empty name when no event is chosen; the current activity must be a MainActivity or the cast
     * throws.
     */
    public void saveTaggeo(String searchType, String nombreEvento) {

        String nameEvent = "";
        if (eventSelected != null && eventSelected.getEventName() != null)
            nameEvent = eventSelected.getEventName();

        ((MainActivity) AppContext.getInstance().getCurrentActivity()).saveTaggeoScaneoEtiqueta(searchType, nombreEvento, nameEvent);
    }

    private void validatePermissions() {
        // Asks with the same request code 0 that onRequestPermissionsResult handles, so both
        // routes end in startScanner on a grant.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            startScanner();
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        interactionListener.showNavigation(false);
        // Runs before the controller is created below, but decode results arrive later through
        // callbacks, by which time mController is set.
        validatePermissions();

        findAndSetViews();

        if (mController == null) {
            mController = new ScanBarcodeController(this);
        }
    }

    public Bundle getBundle() {
        return getArguments();
    }

    /**
     * Makes this fragment the click listener for the five controls; onClick tells them apart by
     * view id.
     */
    public void findAndSetViews() {
        if (productNumberEditTextList == null) {
            productNumberEditTextList = new ArrayList<>();
        }

        binding.imageviewFlashSwitch.setOnClickListener(this);
        binding.imageviewClose.setOnClickListener(this);
        binding.linearlayoutGiftTable.setOnClickListener(this);
        binding.linearlayoutProductSearcherContent.setOnClickListener(this);
        binding.textviewChangeGiftTable.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imageview_flash_switch:
                // Flips the flash state and then reads it back to pick the icon, so the icon
                // follows what the scanner reports and not the requested value.
                binding.zscanner.setFlash(!binding.zscanner.getFlash());
                binding.imageviewFlashSwitch.setImageResource(binding.zscanner.getFlash() ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
                break;
            case R.id.imageview_close:
                ScreenManager.getInstance().popFragment();
                break;
            case R.id.linearlayout_gift_table:
                mController.onAddGiftTableClicked();
                // Runs after the add click, so it only falls back to the default gift table when
                // no table has been chosen through the callback.
                if (eventSelected == null) mController.checkDefaultGiftTable();

                break;

            case R.id.linearlayout_product_searcher_content:
                showInputSearcherContent();
                break;
            case R.id.textview_change_gift_table:
                mController.onChangeGiftTableClicked();

                // Tags with the controller's current search type, which is "Escrito" after a
                // manual search and whatever the controller set otherwise.
                saveTaggeo( mController.searchType, "Cambiar mesa");
                break;
            default:
                break;

        }
    }



    @Override
    public void handleResult(Result rawResult) {
        // Every camera read is labelled "Camara", which later selects the camera wording in
        // saveTaggeoSiteSearch.
        mController.searchProduct(rawResult.getText(), rawResult.getBarcodeFormat(),"Camara");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // An empty result array, as when the request is cancelled, counts as a denial and
                // shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScanner();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.scann_permission), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Puts back the resize mode that onCreate replaced with pan mode.
        AppContext.getInstance().getCurrentActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );

        try {
            interactionListener.showNavigation(true);


        } catch (Exception ex) {
            ex.getMessage().toString();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mController == null) {
            mController = new ScanBarcodeController(this);
        }
        // The controller may be null after onDestroyView, so it is rebuilt here before it is used.
        mController.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Bundle bundle = new Bundle();
        onSaveInstanceState(bundle);
        // Releases the camera while the screen is not in the foreground.
        stopScanner();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The controller is released in onDestroyView, which may run before the state is saved
        if (mController != null) {
            mController.onSaveFragmentInstance(outState);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The controller is not null-checked here; it comes from onViewCreated, which runs before
        // this callback.
        mController.onRestoreFragmentInstance(savedInstanceState);
    }


    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        if (mController != null) {
            mController.onSaveFragmentInstance(outState);
        }
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {
        // Relies on the controller already existing, as in onViewStateRestored.
        mController.onRestoreFragmentInstance(savedInstanceState);
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    /**
     * Delegates the failure dialog for the code to the controller.
     */
    public void onSearchFailed(String val) {
        mController.showSearchFailedDialog(val);

    }


    /**
     * Undoes showInputSearcherContent by showing the flash button and camera preview again.
     */
    public void showCamScannerContent() {
        selection = "Camara";
        binding.imageviewFlashSwitch.setVisibility(View.VISIBLE);
        binding.zscanner.setVisibility(View.VISIBLE);
    }

    public void showInputSearcherContent() {

        // Sets the search type first, so a search from the manual field and the later tracking
        // both use "Escrito".
        mController.searchType = "Escrito";

        binding.imageviewFlashSwitch.setVisibility(View.GONE);

        // The preview is hidden before the controller opens the manual code sheet.
        if (binding.zscanner != null)
            binding.zscanner.setVisibility(View.GONE);
        mController.inputSearchClicked();
        mController.onClickBottomSheetManualCode();


    }


    public void showCamScannerInstructions(int visibility) {

        binding.linearlayoutScannerContent.setVisibility(visibility);

    }

    public void showAddProductToGiftTable(int visibility) {

        binding.linearlayoutGiftTable.setVisibility(visibility);
    }

    public void showGiftTableSelected(int visibility) {

        binding.textBarcodeMesaDeRegalos.setVisibility(visibility);

    }
    public void setTextGiftTableSelected(String event) {

        binding.textBarcodeMesaDeRegalos.setText(event);

    }

    public void showChangeGiftTableSelected(int visibility) {

        binding.textviewChangeGiftTable.setVisibility(visibility);
    }

    public void setCheckedAddToGiftTable(boolean val){
        binding.switchAddGiftTable.setChecked(val);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {



    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Pressing the keyboard search key acts like clicking the product searcher, which runs
        // showInputSearcherContent; returning false leaves the key to the default editor handling
        // as well.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            binding.linearlayoutProductSearcherContent.callOnClick();
        }
        return false;
    }

    /**
     * Sends "1" with the "found" label on success and "0" with the "not found" label otherwise. A
     * type equal to "Camara" picks the camera wording and any other value picks the written
     * wording, so type must not be null. The event fields become empty strings when event is null.
     */
    public void saveTaggeoSiteSearch(SkuInfo sku, EventInfoDto event, Boolean isSuccess, String code, String type){
        if(isSuccess){
            TrackingManager.getInstance().trackSiteSearch(sku.getSkuid(), "1", "", "", "", type.equals("Camara") ? "Busqueda con escaner camara" : "Busqueda con escaner escrito", "Escaneo etiqueta", "Busqueda exitosa PDP", code, event != null ? event.getEventName() : "", event != null ? event.getEventId() : "", event != null ? event.getEventType() : "");
        }else
            TrackingManager.getInstance().trackSiteSearch(sku.getSkuid(), "0", "", "", "", type.equals("Camara") ? "Busqueda con escaner camara" : "Busqueda con escaner escrito", "Escaneo etiqueta", "No encontramos el producto", code, event != null ? event.getEventName() : "", event != null ? event.getEventId() : "", event != null ? event.getEventType() : "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mController != null) {
            // The controller is detached first, then the camera is stopped while binding still
            // exists, since stopScanner and the next line both read it.
            mController.detach();
        }

        stopScanner();
        // Clearing the handler keeps a late decode from calling into a fragment without views.
        binding.zscanner.setResultHandler(null);
        binding = null;
        productNumberEditTextList = null;
        eventSelected = null;
        mController = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Hides the keyboard the manual input may have left open.
        hideKeyboard();
    }

    public interface OnReadListener {
        void onReadFinish(String code, String type);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

    }


}
