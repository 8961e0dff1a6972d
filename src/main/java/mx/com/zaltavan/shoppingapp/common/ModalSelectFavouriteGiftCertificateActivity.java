/*
 * Lets the user mark a gift certificate as favourite or not and save that flag, and nothing else.
 * It reads the event id, favourite flag and gift id from the intent and shows the matching star.
 * Save sends the current flag through the controller's updateFavourite. The screen closes with
 * RESULT_OK when the controller reports the load finished, and with RESULT_CANCELED on close or
 * back.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

public class ModalSelectFavouriteGiftCertificateActivity extends BaseActivity implements ModalSelectFavouriteGiftCertificateController.DataLoadListener {

    LinearLayout btnClose = null;
    private Button btnSave;
    public String idGift = "";
    boolean called = false;
    private Button btnExperience;
    private boolean isFavourite = false;
    private ImageView imgStar;
    private ModalSelectFavouriteGiftCertificateController controller;
    private String eventid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal_select_favourite_gift_certificate);

        btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(closeModal);

        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(saveInfo);

        btnExperience = findViewById(R.id.btnExperience);
        // The experience button is always hidden on this screen.
        btnExperience.setVisibility(View.GONE);

        imgStar = findViewById(R.id.imgStar);
        imgStar.setOnClickListener(checkFavourite);

        controller = new ModalSelectFavouriteGiftCertificateController();
        // Assigned before any save, since the controller calls this listener when the update
        // succeeds.
        controller.dataLoadListener = this;
        // The intent must carry extras; eventId and isFavourite fall back to "" and false, while
        // giftId has no default and may be null.
        Bundle extras = getIntent().getExtras();
        eventid = extras.getString("eventId","");
        isFavourite = extras.getBoolean("isFavourite",false);
        idGift = extras.getString("giftId");
        if(isFavourite){
            imgStar.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_gold));
        }else{
            imgStar.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_transparent));
        }
    }

    View.OnClickListener checkFavourite = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Only the local flag and icon change; the server sees the value at save time.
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

    @Override
    public void bagAnimationUpdate() {

    }

    View.OnClickListener saveInfo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends whatever the star shows at the moment of the tap.
            controller.updateFavourite(eventid, isFavourite, idGift);
        }
    };
    View.OnClickListener goExperience = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    public void onBackPressed() {
        // Mirrors closeModal, so back and the close button leave with the same cancelled result.
        setResult(RESULT_CANCELED, null);
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    @Override
    public void onDataLoadFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation) {
        // Closes with RESULT_OK whatever data arrived.
        setResult(RESULT_OK, null);
        finish();
        overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }
}
