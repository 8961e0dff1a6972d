/*
 * Shows a modal with one gift-registry item's name, quantity and image, plus a vertical tracker of
 * its shipment stages. onCreate reads the item and the tracking data from the launching intent,
 * binds the header views, then calls populateOrderTracker, which turns up to four stage fields
 * into rows and animates a progress bar up to the current stage. Gift certificates stop early with
 * a generic image and no tracker. Both the close button and Back cancel with no result data and
 * play the same pop-down exit.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OrderTrackDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ShipmentStatusModel;
import mx.com.zaltavan.shoppingapp.orders.view.ProgressBarAnimation;

public class ModalDeliveryTrackingGiftActivity extends BaseActivity {

    LinearLayout btnClose = null;
    TextView txtProductName = null, txtQuantity = null;
    ImageView item_product_image = null;

    ItemInfo itemInfo = null;
    OrderTrackDto orderTrackerInfo = null;

    private ProgressBar progress;
    private TextView txtDelivery, txtDeliveryLabel;
    LinearLayout lnOrderTracker;

    /**
     * Sets RESULT_CANCELED, then finishes whatever AppContext reports as the current activity and
     * applies the hold/pop_down_out transition to it.
     */
    View.OnClickListener closeModal = new View.OnClickListener(){
        @Override
        public void onClick(View view){
            setResult(RESULT_CANCELED, null);
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gift_registry_delivery_tracking);

        btnClose = (LinearLayout) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(closeModal);

        txtProductName = (TextView) findViewById(R.id.txtProductName);
        txtQuantity = (TextView) findViewById(R.id.txtQuantity);
        lnOrderTracker = (LinearLayout) findViewById(R.id.delivery_tracking_stages);

        // Both parcelables use the keys "ITEM" and "ORDER_TRACKER"; the code below dereferences
        // itemInfo and, outside the certificate case, orderTrackerInfo without further checks.
        if(getIntent().getExtras() != null) {
            itemInfo = getIntent().getParcelableExtra("ITEM");
            orderTrackerInfo = getIntent().getParcelableExtra("ORDER_TRACKER");
        }

        txtProductName.setText(itemInfo.getDisplayname());
        txtQuantity.setText(Utilities.getString(R.string.checkout_step4_label_product_quantity, itemInfo.getQuantity()));
        item_product_image = (ImageView) findViewById(R.id.item_product_image);
        txtDelivery = (TextView) findViewById(R.id.txtDelivery);
        txtDeliveryLabel = (TextView) findViewById(R.id.item_product_textview_estimated_delivery_date_label);

        // Gift certificates show a generic image and no delivery tracking
        if(itemInfo.getDisplayname().toLowerCase().contains("certificado")){
            Picasso.get().load(R.drawable.cert_genirc_small).into(item_product_image);
            return;
        }else{
            // Any exception from the image load is printed and ignored, so the tracker below is
            // still built.
            try{
                Picasso.get().load(itemInfo.getImageurl()).placeholder(2131231691).into(item_product_image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Must be assigned before populateOrderTracker, because the loop there attaches an
        // animation to this bar.
        this.progress = this.findViewById(R.id.delivery_tracking_progress);

        populateOrderTracker();
    }

    @Override
    public void onBackPressed(){
        setResult(RESULT_CANCELED, null);
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    @Override
    public void bagAnimationUpdate(){

    }

    private void populateOrderTracker() {

        // If there is no estimated date, both the value and its label are hidden, so the screen
        // never shows a label without a value.
        if(!TextUtils.isEmpty(orderTrackerInfo.getOrderTrackInfo().getEstimateddeliverydate()))
            txtDelivery.setText(orderTrackerInfo.getOrderTrackInfo().getEstimateddeliverydate());
        else {
            txtDelivery.setVisibility(View.GONE);
            txtDeliveryLabel.setVisibility(View.GONE);
        }

        // Stages whose status is null are skipped. Each kept stage keeps its fixed id "Stage1" to
        // "Stage4", so the id still names the source stage even when an earlier one is missing;
        // the progress math below uses list position instead.
        List<ShipmentStatusModel> shipmentStatusModels = new ArrayList<>();
        if(!(orderTrackerInfo.getOrderTrackInfo().getStage1status() == null)){
            ShipmentStatusModel shipmentStatusModel = new ShipmentStatusModel();
            shipmentStatusModel.setDate(orderTrackerInfo.getOrderTrackInfo().getStage1date());
            shipmentStatusModel.setName(orderTrackerInfo.getOrderTrackInfo().getStage1status());
            shipmentStatusModel.setId("Stage1");
            shipmentStatusModels.add(shipmentStatusModel);
        }
        if(!(orderTrackerInfo.getOrderTrackInfo().getStage2status() == null)){
            ShipmentStatusModel shipmentStatusModel = new ShipmentStatusModel();
            shipmentStatusModel.setDate(orderTrackerInfo.getOrderTrackInfo().getStage2date());
            shipmentStatusModel.setName(orderTrackerInfo.getOrderTrackInfo().getStage2status());
            shipmentStatusModel.setId("Stage2");
            shipmentStatusModels.add(shipmentStatusModel);
        }
        if(!(orderTrackerInfo.getOrderTrackInfo().getStage3status() == null)){
            ShipmentStatusModel shipmentStatusModel = new ShipmentStatusModel();
            shipmentStatusModel.setDate(orderTrackerInfo.getOrderTrackInfo().getStage3date());
            shipmentStatusModel.setName(orderTrackerInfo.getOrderTrackInfo().getStage3status());
            shipmentStatusModel.setId("Stage3");
            shipmentStatusModels.add(shipmentStatusModel);
        }
        if(!(orderTrackerInfo.getOrderTrackInfo().getStage4status() == null)){
            ShipmentStatusModel shipmentStatusModel = new ShipmentStatusModel();
            shipmentStatusModel.setDate(orderTrackerInfo.getOrderTrackInfo().getStage4date());
            shipmentStatusModel.setName(orderTrackerInfo.getOrderTrackInfo().getStage4status());
            shipmentStatusModel.setId("Stage4");
            shipmentStatusModels.add(shipmentStatusModel);
        }

        // Stages before the current one are highlighted, those after it are gray
        boolean firsNext = true;

        for (int i = 0; i < shipmentStatusModels.size(); i++) {

            ShipmentStatusModel item = shipmentStatusModels.get(i);
            LayoutInflater mInflater = LayoutInflater.from(lnOrderTracker.getContext());
            // Inflating with a null parent means the row's root layout parameters from XML are not
            // applied when it is added to lnOrderTracker.
            View mView = mInflater.inflate(R.layout.item_stage_tracking, null);

            TextView textViewStep = (TextView) mView.findViewById(R.id.stage_tracking_textview_step);
            TextView textViewDate = (TextView) mView.findViewById(R.id.stage_tracking_textview_date);
            ImageView imageViewStep = (ImageView) mView.findViewById(R.id.imageview_step);

            textViewDate.setText(item.getDate());
            textViewStep.setText(item.getName());

            if(item.getId().equals(orderTrackerInfo.getOrderTrackInfo().getStagelevel())){

                textViewStep.setTextColor(ContextCompat.getColor(AppContext.getInstance().getCurrentActivity(), R.color.fine));
                imageViewStep.setImageDrawable(ContextCompat.getDrawable(AppContext.getInstance().getCurrentActivity(), R.drawable.circle_progress));
                firsNext = false;
                // Integer division, so the bar fills to the current row's share of the list. With
                // 3 stages and the current one at index 1: percent = 33, the target is 66 and the
                // duration is 600 ms. With 3 stages and the current one last, the bar stops at 99,
                // not 100.
                int percent = 100/shipmentStatusModels.size();
                Animation anim = new ProgressBarAnimation(progress, 0, percent * (i + 1));
                anim.setDuration(300 * (i + 1));
                progress.setAnimation(anim);

            }else if(firsNext){
                textViewStep.setTextColor(ContextCompat.getColor(AppContext.getInstance().getCurrentActivity(), R.color.fine));
                imageViewStep.setImageDrawable(ContextCompat.getDrawable(AppContext.getInstance().getCurrentActivity(), R.drawable.circle_progress));
            } else {
                textViewStep.setTextColor(ContextCompat.getColor(AppContext.getInstance().getCurrentActivity(), R.color.black));
                imageViewStep.setImageDrawable(ContextCompat.getDrawable(AppContext.getInstance().getCurrentActivity(), R.drawable.circle_gray));
            }

            // Rows are appended in list order, so stages appear top to bottom from Stage1 to
            // Stage4, minus any skipped ones.
            lnOrderTracker.addView(mView);

        }
    }
}
