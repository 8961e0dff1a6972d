/*
 * Shows a gift registry item in a modal and lets the user pick a quantity and one of the event's
 * celebrated recipients. From there the user can add the item to the bag or buy it at once.
 * onCreate reads the item, celebrated list, address list, event info and a preselected celebrated
 * name from the intent extras, then binds views, fills them and attaches listeners, in that order.
 * The checked radio button links a celebrated to an address by address id, and getModelToAdd
 * merges that address with the item and event into the request the controller sends. The
 * controller answers through the DataLoad callbacks, which either close the modal with a result or
 * enable the add button again.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.AddressInfoGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CelebratedGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.quantity.QuantityMoreSelectorDialog;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.ModalDescProductGiftRegistryController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.AddGiftToBagModel;
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;
import mx.com.zaltavan.uicomponents.AdvertisementView;

public class ModalDescProductGiftRegistryActivity extends BaseActivity implements ModalDescProductGiftRegistryController.DataLoad {
    /**
     * Key used both to read the item from the extras and to return the updated item in onResponse.
     */
    private static String PRODUCT = "product";
    private static String EVENT_INFO = "EVENT_INFO";
    private ModalDescProductGiftRegistryController controller;
    ImageView btnClose = null;
    private EditText txtQuantity = null;
    private TextView txtDescriptionExperience, txtProductName, txtDisponibility, txtPriceExperience, txtPrice, txtCelebrated1, txtCelebrated2, txtPromoPrice;
    private LinearLayout lnFavourite;
    private RadioGroup radioGroupCelebrates;
    private ImageView imgProduct;
    private Button btnAddMyBag, buyNowButton;
    private NestedScrollView scrollView;
    private KeyListener keyListener;
    private LinearLayout lnProduct, lnExperience;
    /**
     * Starts at 1 and changes only on the keyboard Done action; the request and the returned item
     * read the quantity field's text instead.
     */
    public int quantity;
    /**
     * Item shown in the modal; when it is null, customViews configures nothing and the layout
     * keeps its default visibility.
     */
    private ItemInfo productsMyGiftRegistryDto;
    private AdvertisementView advertisement;
    private String typeProduct = "";
    private EventInfoDto eventInfoDto;
    /**
     * One radio button is built per entry, and getModelToAdd always reads the first entry, so a
     * request needs this list non-empty.
     */
    private List<CelebratedGiftRegistryDto> celebrateds;
    /**
     * Starts as the name passed in the extras and is replaced when a radio button is clicked; it
     * decides the initial check and supplies the owner, first and last names in the request.
     */
    private String currentCelebrated;
    /**
     * Set as a side effect of getAddressSelected, so it is only current after that method has run
     * for the checked button.
     */
    private Integer eventRecipientIndexSelected = 0;
    /**
     * Searched by address id to find the address that belongs to the checked celebrated.
     */
    private List<AddressInfoGiftRegistryDto> address = null;
    private AddressInfoGiftRegistryDto addressSelected = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal_des_product_gift_registry);
        // If the intent carries no extras, getExtras returns null and the next line throws.
        Bundle bundle = getIntent().getExtras();
        productsMyGiftRegistryDto = bundle.getParcelable(PRODUCT);
        quantity = 1;

        celebrateds = bundle.getParcelableArrayList("CELEBRATES");
        address = bundle.getParcelableArrayList("ADDRESS");

        eventInfoDto = bundle.getParcelable(EVENT_INFO);
        currentCelebrated = bundle.getString("celebratedSelected");

        // The activity passes itself as the controller's DataLoad listener, so the callback
        // methods below run when a request finishes.
        controller = new ModalDescProductGiftRegistryController(this);

        // findViews must run first because customViews and listeners use the fields it binds.
        findViews();
        customViews();
        listeners();
    }

    public void findViews() {
        btnClose = (ImageView) findViewById(R.id.btnClose);
        txtQuantity = (EditText) findViewById(R.id.txtQuantity);
        txtProductName = (TextView) findViewById(R.id.txtProductName);
        txtPrice = (TextView) findViewById(R.id.txtPrice);
        txtPromoPrice = (TextView) findViewById(R.id.txtPricePromo);
        txtCelebrated1 = (TextView) findViewById(R.id.txtCelebrated1);
        txtCelebrated2 = (TextView) findViewById(R.id.txtCelebrated2);
        lnFavourite = (LinearLayout) findViewById(R.id.lnFavourite);
        radioGroupCelebrates = (RadioGroup) findViewById(R.id.rgrCelebrates);
        imgProduct = (ImageView) findViewById(R.id.imgProduct);
        btnAddMyBag = (Button) findViewById(R.id.btnAddMyBag);
        buyNowButton = (Button) findViewById(R.id.button_buy_now_modal_gift_registry);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        lnProduct = (LinearLayout) findViewById(R.id.lnProduct);
        lnExperience = (LinearLayout) findViewById(R.id.lnExperience);
        txtDescriptionExperience = (TextView) findViewById(R.id.txtDescriptionExperience);
        txtPriceExperience = (TextView) findViewById(R.id.txtPriceExperience);
        txtDisponibility = (TextView) findViewById(R.id.txtDisponibility);
        advertisement = (AdvertisementView) findViewById(R.id.advertisement);
    }


    /**
     * Sets up the product section only when an item was passed, building the quantity picker,
     * prices, celebrated radio buttons, favourite marker and image.
     */
    public void customViews() {

        if (productsMyGiftRegistryDto != null) {
            this.typeProduct = "product";
            lnProduct.setVisibility(View.VISIBLE);
            lnExperience.setVisibility(View.GONE);
            // Removing touch focus and the key listener stops the keyboard from opening, so a tap
            // goes to the click listener and opens the quantity list; the original key listener is
            // kept in keyListener.
            txtQuantity.setFocusableInTouchMode(false);
            txtQuantity.setText(String.valueOf(quantity));
            if (txtQuantity.getKeyListener() != null)
                keyListener = txtQuantity.getKeyListener();
            txtQuantity.setKeyListener(null);
            txtQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the list picker, whose chosen value comes back through
                    // dataLoadListener.
                    ListQuantityFragment.createListQuantityFragment(getSupportFragmentManager(),
                            1, 0,
                            dataLoadListener);
                }
            });

            txtQuantity.setOnEditorActionListener(onEditorActionListener);

            // An exception in this block, such as from a null price, skips its remaining text
            // updates and leaves those views as laid out.
            try {
                txtProductName.setText(productsMyGiftRegistryDto.getName());
                // The list price is shown only when it differs from the sale price; for example
                // list 500 and sale 400 shows both amounts, while list 400 and sale 400 hides the
                // list price and shows only 400 in the promo field.
                if (productsMyGiftRegistryDto.getListprice().doubleValue() != productsMyGiftRegistryDto.getSaleprice().doubleValue()) {
                    txtPrice.setText(UiUtils.cashFormat(productsMyGiftRegistryDto.getListprice().doubleValue()));
                    txtPrice.setVisibility(View.VISIBLE);
                } else
                    txtPrice.setVisibility(View.GONE);

                txtPromoPrice.setText(UiUtils.cashFormat(productsMyGiftRegistryDto.getSaleprice().doubleValue()));
            } catch (Exception ex) {

            }


            //llenar las celebrities
            for (CelebratedGiftRegistryDto c : celebrateds) {
                // Each button stores its celebrated in the tag so the click listener and
                // getAddressSelected can recover it without an index.
                final RadioButton radioButton = new RadioButton(radioGroupCelebrates.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                radioButton.setLayoutParams(params);
                radioButton.setPadding(4, 4, 4, 4);
                radioButton.setTag(c);
                radioButton.setText(c.getCelebratedName());
                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Reads the tag rather than the loop variable, so the name is the one
                        // bound to this button.
                        CelebratedGiftRegistryDto c = (CelebratedGiftRegistryDto) radioButton.getTag();
                        currentCelebrated = c.getCelebratedName();

                    }
                });
                radioGroupCelebrates.addView(radioButton);
                // Preselects the button whose name matches the passed name, ignoring case. The
                // check must come after addView, which is when the group gives a button without an
                // id a generated one. A programmatic check does not fire the click listener, so
                // currentCelebrated keeps the passed spelling.
                if (currentCelebrated != null && !currentCelebrated.isEmpty()) {
                    if (currentCelebrated.equalsIgnoreCase(c.getCelebratedName())) {
                        radioGroupCelebrates.check(radioButton.getId());
                    }
                }

            }

            // The favourite marker stays visible only for items flagged as favourites.
            if (!productsMyGiftRegistryDto.isIsfavourite()) {
                lnFavourite.setVisibility(View.GONE);
            }

            try {
                // A gift certificate type uses a fixed drawable, other types load the image URL
                // through Picasso with the placeholder shown while loading and on error, and a
                // null type, empty URL or any exception shows the placeholder directly.
                if (productsMyGiftRegistryDto.getProducttype() != null) {
                    switch (productsMyGiftRegistryDto.getProducttype()) {
                        case "Gift Certificate": {
                            // gift certificate artwork
                            Drawable d = ContextCompat.getDrawable(AppContext.getInstance().getContext(), 2131231278);
                            imgProduct.setImageDrawable(d);
                            break;
                        }
                        default: {
                            if (!TextUtils.isEmpty(productsMyGiftRegistryDto.getImageurl())) {
                                Context context = AppContext.getInstance().getContext();
                                Picasso.get()
                                        .load(productsMyGiftRegistryDto.getImageurl())
                                        .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_placeholder_gift))
                                        .error(ContextCompat.getDrawable(context, R.drawable.ic_placeholder_gift))
                                        .into(imgProduct);
                            } else {
                                imgProduct.setImageDrawable(ContextCompat.getDrawable(
                                        AppContext.getInstance().getContext(), R.drawable.ic_placeholder_gift));
                            }

                        }
                    }
                } else {
                    imgProduct.setImageDrawable(ContextCompat.getDrawable(
                            AppContext.getInstance().getContext(), R.drawable.ic_placeholder_gift));
                }
            } catch (Exception ex) {
                imgProduct.setImageDrawable(ContextCompat.getDrawable(
                        AppContext.getInstance().getContext(), R.drawable.ic_placeholder_gift));
            }

        }


    }

    /**
     * Both action buttons route through the same address check before calling the controller.
     */
    public void listeners() {
        btnClose.setOnClickListener(closeModal);
        btnAddMyBag.setOnClickListener(addProduct);
        buyNowButton.setOnClickListener(buyNow);
    }

    /**
     * Cancels with no data and closes the activity AppContext reports as current with the
     * slide-down transition, the same steps as onBackPressed.
     */
    View.OnClickListener closeModal = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setResult(RESULT_CANCELED, null);
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().
                    overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        }
    };

    /**
     * Resolves the address for the checked celebrated. Without one it shows a warning and enables
     * the add button again. When the user is logged in it sends a buy-now request at once.
     * Otherwise it starts login, and onActivityResult picks up from there. The add button stays
     * disabled until a controller callback or the login result.
     */
    View.OnClickListener buyNow = v -> {
        addressSelected = getAddressSelected();
        btnAddMyBag.setEnabled(false);
        if (addressSelected != null) {

            if (AppContext.getInstance().isLoggedIn()) {
                controller.addGiftToBag(getModelToAdd(), eventInfoDto.getEventId(), true);
            } else {
                loginForExpressCheckout();
            }
            return;
        }
        AlertUtil.showMessageAccept(v.getContext(), null, getString(R.string.warning_choose_an_address), getString(R.string.aceptar), null);
        btnAddMyBag.setEnabled(true);
    };

    /**
     * Same address check as buy now but sends a plain add request. The button stays disabled
     * during the request so a second tap cannot send it twice, and onResponse, showErrorSelected
     * or onErrorResponse enable it again.
     */
    View.OnClickListener addProduct = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addressSelected = getAddressSelected();
            btnAddMyBag.setEnabled(false);
            if (addressSelected != null) {
                controller.addGiftToBag(getModelToAdd(), eventInfoDto.getEventId(), false);
            } else {
                AlertUtil.showMessageAccept(v.getContext(), null, getString(R.string.warning_choose_an_address), getString(R.string.aceptar), null);
                btnAddMyBag.setEnabled(true);
            }
        }
    };

    private void loginForExpressCheckout() {
        startActivityForResult(new Intent(this, LoginActivity.class), 33);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login under request code 33 resumes buy now. Any other result under
        // that code leaves the modal open and enables the add button again.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            controller.addGiftToBag(getModelToAdd(), eventInfoDto.getEventId(), true);
        } else if (requestCode == 33) {
            btnAddMyBag.setEnabled(true);
        }
    }

    /**
     * Needs addressSelected set, celebrateds non-empty and an integer in the quantity field; a
     * non-numeric quantity makes Integer.valueOf throw.
     */
    private AddGiftToBagModel getModelToAdd() {
        AddGiftToBagModel model = new AddGiftToBagModel();
        model.setAddress1(addressSelected.getAddress1());
        // An empty second address line falls back to the first line, so the request always carries
        // a value there.
        model.setAddress2(TextUtils.isEmpty(addressSelected.getAddress2()) ? addressSelected.getAddress1() : addressSelected.getAddress2());
        model.setCatalogrefids(productsMyGiftRegistryDto.getSkuid());
        model.setCelebrity1name(celebrateds.get(0).getCelebratedName());
        // The second celebrity name is sent only when the event has at least two celebrated
        // entries, otherwise null.
        model.setCelebrity2name(celebrateds.size() > 1 ? celebrateds.get(1).getCelebratedName() : null);
        model.setCity(addressSelected.getCity());
        model.setColor(productsMyGiftRegistryDto.getColor());
        model.setCountry(addressSelected.getCountry());
        model.setDeliverymode(productsMyGiftRegistryDto.getDeliverymode());
        model.setDepartmentnumber(productsMyGiftRegistryDto.getDepartmentid());
        model.setEventdate(eventInfoDto.getEventDate());
        // Uses the recipient index that getAddressSelected stored for the checked celebrated.
        model.setEventrecipientindex(eventRecipientIndexSelected);
        model.setEventtype(eventInfoDto.getEventType());
        // First name is the text before the first space of the chosen celebrated name. Last name
        // is everything after that space. For example, "Ana Maria Lopez"
        // gives "Ana" and "Maria Lopez". A name with no space takes both names from the selected
        // address instead. A null currentCelebrated throws here.
        model.setFirstname(this.currentCelebrated.indexOf(" ") >= 0 ? this.currentCelebrated.substring(0, this.currentCelebrated.indexOf(" ")) : addressSelected.getFirstName());
        model.setGiftregistryeventnumber(eventInfoDto.getEventId());
        model.setGiftregistryitemname(productsMyGiftRegistryDto.getName());
        model.setImageurl(productsMyGiftRegistryDto.getImageurl());
        // Starts after the space, so the last name has no leading space.
        model.setLastname(this.currentCelebrated.indexOf(" ") >= 0 ? this.currentCelebrated.substring(this.currentCelebrated.indexOf(" ") + 1) : addressSelected.getLastName());
        model.setMaterial(productsMyGiftRegistryDto.getMaterial());
        model.setOwnername(this.currentCelebrated);
        model.setPostalcode(addressSelected.getPostalCode());
        // Both prices are sent as the text form of the item's price values, with the list price as
        // price and the sale price as sale price.
        model.setPrice(String.valueOf(productsMyGiftRegistryDto.getListprice()));
        model.setProducttype(productsMyGiftRegistryDto.getProducttype());
        model.setQuantity(Integer.valueOf(txtQuantity.getText().toString()));
        model.setSaleprice(String.valueOf(productsMyGiftRegistryDto.getSaleprice()));
        model.setSize(productsMyGiftRegistryDto.getSize());
        model.setState(addressSelected.getState());
        model.setTelephonenumber(addressSelected.getPhoneNumber());
        model.setTexture(productsMyGiftRegistryDto.getTexture());

        return model;
    }

    /**
     * Returns null when no button is checked, and also when no address id matches the checked
     * celebrated's address id; callers treat both cases as no selection and show the warning. For
     * example, a celebrated with address id "A2" and recipient index "1" sets the index to 1 and
     * returns the address whose id is "A2".
     */
    private AddressInfoGiftRegistryDto getAddressSelected() {
        if (radioGroupCelebrates.getCheckedRadioButtonId() == -1) return null;

        RadioButton button = radioGroupCelebrates.findViewById(radioGroupCelebrates.getCheckedRadioButtonId());
        CelebratedGiftRegistryDto c = (CelebratedGiftRegistryDto) button.getTag();
        // A missing recipient index counts as 0.
        eventRecipientIndexSelected = Integer.valueOf(c.getRecipientIndex() != null ? c.getRecipientIndex() : "0");
        for (AddressInfoGiftRegistryDto a : address) {
            if (a.getAddressId().equals(c.getAddressId())) return a;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, null);
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().
                overridePendingTransition(R.anim.hold, R.anim.pop_down_out);

    }

    @Override
    public void onResponse() {
        btnAddMyBag.setEnabled(true);
        Intent intent = new Intent();
        productsMyGiftRegistryDto.setQuantity(Integer.valueOf(txtQuantity.getText().toString()));
        intent.putExtra(PRODUCT, productsMyGiftRegistryDto);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    @Override
    public void onResponseBuyNow() {
        this.setResult(1200);
        overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        finish();
    }

    /**
     * Handles only the Done action and returns false for any other, so the system keeps its
     * default handling of those.
     */
    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textview, int action, KeyEvent event) {
            if (action == EditorInfo.IME_ACTION_DONE) {


                // An empty field becomes "1" before parsing, so Done never leaves the quantity
                // blank.
                if (txtQuantity.getText().toString().equalsIgnoreCase("")) {
                    txtQuantity.setText("1");
                }

                // If the text is not an integer, the exception is ignored and quantity keeps its
                // previous value.
                try {
                    quantity = Integer.valueOf(txtQuantity.getText().toString());
                } catch (Exception ex) {

                }

                // Restores the tap-to-pick state set up in customViews.
                txtQuantity.setFocusableInTouchMode(false);
                txtQuantity.setKeyListener(null);
                InputMethodManager inputManager = (InputMethodManager) AppContext.getInstance().getCurrentActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, which hides it when it is open at this
                // point.
                inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                txtQuantity.clearFocus();
                return true;
            }
            return false;
        }
    };

    /**
     * Both paths write only the field text; the quantity field of the activity is not updated, and
     * the request reads the text.
     */
    ListQuantityFragment.DataLoadListener dataLoadListener = new ListQuantityFragment.DataLoadListener() {
        @Override
        public void onSelectQuantity(String value) {
            txtQuantity.setKeyListener(null);
            txtQuantity.setText(value);
            txtQuantity.clearFocus();
            InputMethodManager inputManager = (InputMethodManager) AppContext.getInstance().getCurrentActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard tied to the quantity field's window after a pick from the list.
            inputManager.hideSoftInputFromWindow(txtQuantity.getWindowToken(), 0);

        }

        @Override
        public void onMoreQuantity() {
            QuantityMoreSelectorDialog.createQuantitySelectDialog(getSupportFragmentManager(),
                    "QuantityMoreSelectorDialog", 0, true, new QuantityMoreSelectorDialog.onClickListenerQuantityMore() {
                        @Override
                        public void onConfirmQuantity(String quantity) {
                            txtQuantity.setText(quantity);
                        }
                    });
        }
    };

    @Override
    public void bagAnimationUpdate() {

    }

    @Override
    public void showErrorSelected() {
        btnAddMyBag.setEnabled(true);
        advertisement.setVisibility(View.VISIBLE);
    }

    @Override
    public void onErrorResponse() {
        btnAddMyBag.setEnabled(true);
    }
}
