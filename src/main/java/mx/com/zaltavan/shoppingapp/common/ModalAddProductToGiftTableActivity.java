/*
 * Modal screen that lets the user pick one of their gift events and a delivery mode for a product,
 * then hands the choice back to the caller. The product to show comes from the "KEY_PRODUCT" extra
 * and the events from the nested "BUNDLE" extra. Picking an event in the dialog enables the mode
 * radio buttons and the add button. The add button returns the chosen event ID and mode with
 * RESULT_OK, while close and back return RESULT_CANCELED without data.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.AddItemToEventModel;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.utils.PdpUtils;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class ModalAddProductToGiftTableActivity extends BaseActivity {

    private MaterialButton buttonAddGiftTable;
    private TextInputEditText selectGiftTable;
    private RadioButton radioButtonPh, radioButtonEl;
    /**
     * Index of the chosen event, used for both eventInfoDtos and giftTablesArray; it starts at 0
     * and is set only by the selection dialog.
     */
    private int currentEvent;
    private List<EventInfoDto> eventInfoDtos;
    private RadioGroup modeRadioGroup;
    /**
     * Event names in the same order as eventInfoDtos, so a dialog position maps directly back to
     * its event.
     */
    private List<String> giftTablesArray;
    private AddItemToEventModel addItemToEventModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal_add_product_gifttable);
        // Must run before setProduct, which reads the addItemToEventModel this sets.
        settingsExtras();
        findViewById(R.id.btn_close_add_product).setOnClickListener(closeModal);
        // Events come from a nested bundle under "BUNDLE", separate from the top-level
        // "KEY_PRODUCT" extra; if either is absent the event list stays empty.
        Bundle extras = getIntent().getBundleExtra("BUNDLE");
        buttonAddGiftTable = findViewById(R.id.button_add_gift_table);
        modeRadioGroup = findViewById(R.id.radio_group_preferences);
        radioButtonPh = findViewById(R.id.radio_add_physical_product);
        radioButtonEl = findViewById(R.id.radio_add_electronic_product);
        selectGiftTable = findViewById(R.id.select_gift_table_edit_text);
        giftTablesArray = new ArrayList<>();

        if (extras != null) {
             eventInfoDtos = extras.getParcelableArrayList("KEY_EVENTS");
            if (eventInfoDtos != null)
                for (EventInfoDto item : eventInfoDtos) {
                    giftTablesArray.add(item.getEventName());
                }
        }

        selectGiftTable.setOnClickListener(openGiftTablePopup);
        buttonAddGiftTable.setOnClickListener(addToGiftTable);
        setProduct();
    }

    private void settingsExtras() {
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("KEY_PRODUCT")) {
            addItemToEventModel = getIntent().getExtras().getParcelable("KEY_PRODUCT");
        }
    }

    private final View.OnClickListener openGiftTablePopup = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The dialog works on a snapshot of the names taken when the field is clicked.
            final CharSequence[] giftTables = giftTablesArray.toArray(new CharSequence[0]);
            AlertDialog.Builder builder = new AlertDialog.Builder(ModalAddProductToGiftTableActivity.this);

            builder = builder.setTitle(getString(R.string.title_select_gitft_table));
            builder.setItems(giftTables, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    selectGiftTable.setText(giftTables[which]);
                    // The dialog position is kept as the index into eventInfoDtos used when the
                    // add button is pressed.
                    currentEvent = which;
                    radioButtonPh.setTextColor(getColor(R.color.carbon));
                    radioButtonEl.setTextColor(getColor(R.color.carbon));
                    radioButtonEl.setEnabled(true);
                    radioButtonPh.setEnabled(true);
                    buttonAddGiftTable.setEnabled(true);
                    // Physical is preselected only when neither mode is checked yet, so a mode the
                    // user already chose survives picking another event.
                    if (!radioButtonEl.isChecked() && !radioButtonPh.isChecked()) {
                        radioButtonPh.setChecked(true);
                    }
                }
            });
            builder.create().show();
        }
    };

    private final View.OnClickListener addToGiftTable = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            String eventId = eventInfoDtos.get(currentEvent).getEventId();
            Bundle bundle = new Bundle();
            bundle.putString("gitf_info_event", eventId);
            // Any checked ID other than the physical button, including -1 when nothing is checked,
            // gives "electronic"; for example a checked electronic button or an empty group both
            // send "electronic".
            bundle.putString("MODE_GIFT", (modeRadioGroup.getCheckedRadioButtonId() != radioButtonPh.getId() ? "electronic" : "physical"));
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            closeView();
        }
    };

    private final View.OnClickListener closeModal = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setResult(RESULT_CANCELED, null);
            closeView();
        }
    };


    @Override
    public void bagAnimationUpdate() {

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, null);
        closeView();
    }

    /**
     * Cerrar modal
     */
    private void closeView() {
        // Finishes whatever activity AppContext reports as current, then sets the
        // hold/pop_down_out animation for that exit.
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    private void setProduct() {

        // Only the first collection product is shown, and only when the model exists and its
        // collection params are not empty.
        if (addItemToEventModel != null && !PdpUtils.isEmptyCollectionParams(addItemToEventModel.getAddCollectionItemsParams())) {
            CollectionProduct collectionProduct = addItemToEventModel.getAddCollectionItemsParams().getCollectionProducts().get(0);
            if (collectionProduct != null) {

                TextView text_result_product_description = findViewById(R.id.text_result_product_description);
                TextView text_product_count = findViewById(R.id.text_modal_add_product_count);
                TextView text_product_price = findViewById(R.id.text_modal_add_product_price);
                ImageView imageProduct = findViewById(R.id.image_modal_add_product_preview);

                if (text_result_product_description != null) {
                    text_result_product_description.setText(collectionProduct.getDisplayName());
                }

                if (text_product_count != null) {
                    // The quantity is turned into a string and placed into the quantity label
                    // resource.
                    text_product_count.setText(this.getString(R.string.checkout_step4_label_product_quantity, String.valueOf(collectionProduct.getQuantity())));
                }

                if (text_product_price != null) {
                    text_product_price.setText(UiUtils.cashFormat(collectionProduct.getSalePrice()));
                }

                // The image is loaded only for a non-empty URL; if Picasso fails to load it, the
                // thumbnail_not_available drawable is shown instead.
                if (imageProduct != null && collectionProduct.getImageURL() != null && !collectionProduct.getImageURL().isEmpty()) {
                    Picasso picassoImage = Picasso.get();
                    picassoImage.load(collectionProduct.getImageURL())
                            .error(R.drawable.thumbnail_not_available)
                            .into(imageProduct);
                }
            }
        }
    }
}
