package mx.com.zaltavan.shoppingapp.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.eventDeliveryAddress.Address;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

/**
 * Activity to display the detail of a delivery address
 */
public class ModalDetailAddressActivity extends BaseActivity {
    //Tag to pick up the parameters at intent
    private static String ADDRESS = "idEvent";
    private static String CELEBRATED = "celebrated";

    //UI
    private LinearLayout btnClose = null;
    private TextView txtTitleAddress = null;
    private TextView txtCelebrated = null;
    private TextView txtAddress = null;

    //Data
    private Address deliveryAddress = null;
    private String celebrated = "";

    /**
     * When activity is created
     *
     * @param savedInstanceState bundle of data for if activity is re-initialized
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal_detail_address);

        Bundle b = getIntent().getExtras();
        deliveryAddress = (Address) b.getSerializable(ADDRESS);
        celebrated = b.getString(CELEBRATED);

        // Views must be looked up before customViews() writes the address and celebrated text into
        // them.
        findViews();
        customViews();
        listeners();
    }

    /**
     * Find the views and link it to the var
     */
    public void findViews() {
        btnClose = (LinearLayout) findViewById(R.id.btnClose);
        txtTitleAddress = (TextView) findViewById(R.id.txtTitleAddress);
        txtCelebrated = (TextView) findViewById(R.id.txtCelebrated);
        txtAddress = (TextView) findViewById(R.id.txtAddress);
    }

    /**
     * Config views
     */
    public void customViews() {
        txtTitleAddress.setText(deliveryAddress.getNickName());
        txtCelebrated.setText(celebrated);
        txtAddress.setText(setAddressDetail());
    }

    public void listeners() {
        btnClose.setOnClickListener(closeModal);
    }

    /**
     * Close the modal with the slide-down transition
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, null);
        // The result is set on this activity, then the activity AppContext reports as current is
        // finished. The hold/pop_down_out pair is applied right after finish() to give the
        // slide-down exit.
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    @Override
    public void bagAnimationUpdate() {

    }

    /**
     * Listener for the close button
     */
    View.OnClickListener closeModal = new View.OnClickListener() {
        public void onClick(View view) {
            setResult(RESULT_CANCELED, null);
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        }
    };

    /**
     * Set the address Value
     *
     * @return the address fields joined by commas
     */
    public String setAddressDetail() {
        // Every field is joined with ", ", even when it is null. For example "Reforma", "10",
        // null, "Centro" gives "Reforma, 10, , Centro" before the replace. The postal code is also
        // left blank when it is an empty string.
        String directionC = ((deliveryAddress.getAddress1() != null) ? deliveryAddress.getAddress1() : "") + ", " +
                ((deliveryAddress.getExteriorNumber() != null) ? deliveryAddress.getExteriorNumber() : "") + ", " +
                ((deliveryAddress.getInteriorNumber() != null) ? deliveryAddress.getInteriorNumber() : "") + ", " +
                ((deliveryAddress.getColony() != null) ? deliveryAddress.getColony() : "") + ", " +
                ((!TextUtils.isEmpty(deliveryAddress.getPostalCode())) ? deliveryAddress.getPostalCode() : "") + ", " +
                ((deliveryAddress.getDelegationMunicipality() != null) ? deliveryAddress.getDelegationMunicipality() : "") + ", " +
                ((deliveryAddress.getCity() != null) ? deliveryAddress.getCity() : "");
        // Repeated passes turn "10, , , Centro" into "10, Centro", then a leading or trailing
        // separator left by an empty first or last field is removed.
        while (directionC.contains(", ,")) {
            directionC = directionC.replace(", ,", ",");
        }
        if (directionC.startsWith(", ")) {
            directionC = directionC.substring(2);
        }
        if (directionC.endsWith(", ")) {
            directionC = directionC.substring(0, directionC.length() - 2);
        }
        return directionC;
    }
}
