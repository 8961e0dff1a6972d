/*
 * Edits one gift registry item in a modal screen, starting from the gift id, favourite flag,
 * delivery mode, address, quantity, address list and event id passed in the launching intent. The
 * user toggles the star, chooses mode and address through the controller, and either picks a
 * quantity from a ListQuantityFragment or types one. The choices are stored in the shared mode,
 * address and isFavourite fields and are read again at save time. Saving checks the address, turns
 * the mode label into "physical" or "electronic", finds the address id, and sends everything
 * through updateGiftItem. A finished load returns RESULT_OK, while close or back returns
 * RESULT_CANCELED.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.DeliveryAddressInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.utils.customviews.edittextfield.EditTextField;

public class ModalSelectFavouriteGiftActivity extends BaseActivity  implements ModalSelectFavouriteGiftController.DataLoadListener{

    private EditTextField edtSelectOptionMode;
    private EditTextField edtSelectOptionAddress;
    private TextInputLayout layoutSelectOptionMode;
    private TextInputLayout layoutSelectOptionAddress;
    private ImageView imgStar;
    private Button btnGuardar;
    LinearLayout btnClose = null;
    public String idGift = "";
    public String address = "";
    public String mode = "";
    public String quantity = "";
    public String eventId = "";
    /**
     * Replaced in onCreate by the "addressList" extra, which must be present, since onCreate and
     * showAddress call size() on it.
     */
    public List<DeliveryAddressInfo> addressInfo = new ArrayList<>();
    private Boolean isFavourite = false;
    private ModalSelectFavouriteGiftController controller;
    private EditText txtQuantity = null;
    private KeyListener keyListener;
    /**
     * Holds the last number parsed from the quantity field before typed entry starts; being
     * static, it is shared by every instance.
     */
    private static int lastValue = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal_select_favourite_gift);

        // The intent must carry extras, or the getString calls below throw on a null bundle.
        Bundle bundle = getIntent().getExtras();
        idGift = bundle.getString("idGift");
        isFavourite = bundle.getBoolean("isFavourite");
        mode = bundle.getString("mode");
        address = bundle.getString("address");
        quantity = bundle.getString("quantity");
        addressInfo = bundle.getParcelableArrayList("addressList");
        eventId = bundle.getString("eventId");
        btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(closeModal);

        btnGuardar = findViewById(R.id.btnGuardar);
        btnGuardar.setOnClickListener(saveInfo);
        txtQuantity = findViewById(R.id.txtQuantity);
        txtQuantity.setFocusableInTouchMode(false);
        txtQuantity.setText(quantity);
        // Keep the original key listener so manual entry can be re-enabled later
        if (txtQuantity.getKeyListener() != null) {
            keyListener = txtQuantity.getKeyListener();
        }
        // With no key listener and no touch focus, the field cannot be typed into, so a tap opens
        // the quantity list instead.
        txtQuantity.setKeyListener(null);
        txtQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chosen value, or a request to type a custom amount, comes back through
                // dataLoadListener.
                ListQuantityFragment.createListQuantityFragment(getSupportFragmentManager(), 1, 0, dataLoadListener);
            }
        });
        txtQuantity.setOnEditorActionListener(onEditorActionListener);
        imgStar = findViewById(R.id.imgStar);
        imgStar.setOnClickListener(checkFavourite);

        controller = new ModalSelectFavouriteGiftController();
        controller.setOnClickListener(this);
        if(isFavourite){
            imgStar.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_gold));
        }else{
            imgStar.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_transparent));
        }

        edtSelectOptionMode = findViewById(R.id.edtSelectOptionMode);
        layoutSelectOptionMode = findViewById(R.id.layoutSelectoOptionMode);
        edtSelectOptionAddress = findViewById(R.id.edtSelectOptionAddress);
        layoutSelectOptionAddress =  findViewById(R.id.layoutSelectoOptionAddress);
        edtSelectOptionAddress.setText(address);

        edtSelectOptionMode.setOnClickListener(showMode);
        edtSelectOptionAddress.setOnClickListener(showAddress);

        // Runs after the address views are looked up, because both mode handlers touch them; the
        // "mode" extra must be non-null, since it is compared with equals.
        onGiftModeSelected(mode);
        // With exactly one address it is preselected by owner name; with several the user picks
        // one through showAddress.
        if(addressInfo.size() == 1)
            onGiftAddressSelected(addressInfo.get(0).getDeliveryOwnerName());

    }

    public View.OnClickListener showMode = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            controller.showGiftMode();
        }
    };
    public View.OnClickListener showAddress = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker opens only for two or more addresses; with one it is already chosen and
            // with none nothing happens.
            if(addressInfo.size() > 1)
                controller.showGiftAddress(addressInfo);
        }
    };
    View.OnClickListener checkFavourite = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Only flips local state and the star icon; nothing is sent until save.
            if(isFavourite){
                isFavourite = false;
                imgStar.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_transparent));
            }else{
                isFavourite = true;
                imgStar.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_gold));
            }
        }
    };

    View.OnClickListener closeModal = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setResult(RESULT_CANCELED, null);
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        }
    };

    View.OnClickListener saveInfo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stays empty in electronic mode, so no address id is sent then.
            String addressId = "";
            if(mode.equals(Utilities.getString(R.string.gift_registry_mode_phisic))) {
                if(TextUtils.isEmpty(address)){
                    layoutSelectOptionAddress.setError("Se debe de selección una dirección de entrega");
                    return;
                }
                else{
                    layoutSelectOptionAddress.setError("");
                }

                // Matches on owner name; if several entries share it the last one wins, and if
                // none matches addressId stays empty.
                for (DeliveryAddressInfo item: addressInfo) {
                    if(address.equals(item.getDeliveryOwnerName())){
                        addressId = item.getDeliveryAddressId();
                    }
                }
            }
                // The physical mode label maps to "physical" and any other text, including an
                // unknown label, maps to "electronic".
                String giftMode;
                if (mode.equals(Utilities.getString(R.string.gift_registry_mode_phisic))) {
                    giftMode = "physical";
                } else {
                    giftMode = "electronic";
                }
            // Sends the field's current text as the quantity, not the quantity field, and the
            // favourite flag as "true" or "false".
            controller.updateGiftItem(eventId, idGift, isFavourite.toString(), addressId, giftMode, txtQuantity.getText().toString());
        }
    };

    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // An empty entry falls back to "1", so confirming a blank field sends quantity 1.
                if (txtQuantity.getText().toString().equalsIgnoreCase("")) {
                    txtQuantity.setText("1");
                }
                quantity = txtQuantity.getText().toString();
                txtQuantity.setFocusableInTouchMode(false);
                txtQuantity.setKeyListener(null);
                InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getCurrentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current visibility rather than hiding it
                // outright; at this point the keyboard was opened for typing, so it closes.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                txtQuantity.clearFocus();
                return true;
            }
            return false;
        }
    };


    ListQuantityFragment.DataLoadListener dataLoadListener = new ListQuantityFragment.DataLoadListener() {
        @Override
        public void onSelectQuantity(String value) {

            // Locks the field again, because a previous onMoreQuantity may have restored the key
            // listener.
            txtQuantity.setKeyListener(null);
            txtQuantity.setText(value);
            txtQuantity.clearFocus();
            InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getCurrentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(txtQuantity.getWindowToken(), 0);

        }

        @Override
        public void onMoreQuantity() {

            if (!txtQuantity.getText().toString().equalsIgnoreCase("")) {
                // The field text must be numeric here, or parseInt throws NumberFormatException.
                lastValue = Integer.parseInt(txtQuantity.getText().toString());
            }
            // Each call adds one more watcher, and earlier ones stay attached.
            txtQuantity.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clears a lone leading zero, so typing "0" then "7" leaves "7".
                    if ((txtQuantity.getText().toString().length() == 1) && (txtQuantity.getText().toString().equalsIgnoreCase("0"))) {
                        txtQuantity.setText("");
                    }
                }
            });
            // Restores the saved key listener and sets the Done action, so onEditorActionListener
            // ends the typed entry; the keyboard is then forced visible.
            txtQuantity.setFocusableInTouchMode(true);
            txtQuantity.setText("");
            txtQuantity.setKeyListener(keyListener);
            txtQuantity.setImeOptions(EditorInfo.IME_ACTION_DONE);
            txtQuantity.requestFocus();
            AppContext.getInstance().getCurrentActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        }
    };

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, null);
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    @Override
    public void onDataLoadFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation) {
        setResult(RESULT_OK, null);
        finish();
        overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    @Override
    public void onGiftModeSelected(String selectedGiftMode) {
        edtSelectOptionMode.setText(selectedGiftMode);
        // The display label is kept as is and is compared with the physical label again on save.
        mode = selectedGiftMode;
        if (mode.equals(Utilities.getString(R.string.gift_registry_mode_phisic))){
            onGiftModePhisic();
        }
        else {
            onGiftModeElectronic();
        }
    }

    @Override
    public void bagAnimationUpdate() {

    }
    @Override
    public void onGiftAddressSelected(String deliveryAddress) {
        edtSelectOptionAddress.setText(deliveryAddress);
        address = deliveryAddress;
    }
    public void onGiftModePhisic() {
        // Shows the address field again and restores the remembered address text.
        layoutSelectOptionAddress.setVisibility(View.VISIBLE);
        edtSelectOptionAddress.setText(address);
        layoutSelectOptionAddress.setError("");
    }
    public void onGiftModeElectronic() {
        layoutSelectOptionAddress.setVisibility(View.GONE);
        layoutSelectOptionAddress.setError("");
        edtSelectOptionAddress.setText("");
        // A null address becomes an empty string, while a non-empty one is kept so switching back
        // to physical restores it.
        if(TextUtils.isEmpty(address))
            address = "";
    }
}
