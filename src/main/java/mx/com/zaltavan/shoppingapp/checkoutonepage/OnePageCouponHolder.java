/*
 * Binds one coupon row in the coupons list: the expiration text, the title, a detail link and a
 * use button. bindType is called by OnePageCouponsAdapter for each position. It stores the
 * presenter, fills the labels and installs fresh click listeners. These listeners capture that
 * coupon, so a recycled row always acts on the coupon it shows now.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.Coupon;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPreference;

public class OnePageCouponHolder extends RecyclerView.ViewHolder {

    private TextView lblExpiration;
    private TextView lblTitle;
    private LinearLayout btnDetail;
    private Button btnCoupon;
    /**
     * Replaced on every bind; the row keeps only the last presenter it received.
     */
    private OnePageModalCouponsPresenter presenter;

    public OnePageCouponHolder(@NonNull View view) {
        super(view);
        initView(view);
    }

    private void initView(View view) {
        lblExpiration = view.findViewById(R.id.lbl_expiration);
        lblTitle = view.findViewById(R.id.lbl_title);
        btnDetail = view.findViewById(R.id.btn_detail);
        btnCoupon = view.findViewById(R.id.btnCoupon);
    }

    /**
     * Listeners are set again on each bind, replacing the ones from the row's previous coupon.
     */
    public void bindType(IOnePageCouponsView view, Coupon item,  OnePageModalCouponsPresenter presenter) {
        this.presenter = presenter;
        // Uses Utilities.getDateForCoupons here, while the detail screen formats the same end date
        // with getDateWithMexicanFormat3.
        lblExpiration.setText(AppContext.getInstance().getCurrentActivity().getString(R.string.lbl_coupons_expiration) + " " + Utilities.getDateForCoupons(item.getEndDate()));
        lblTitle.setText(item.getDisplayName());

        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // The instance only supplies its class for the explicit Intent; the system creates
                // the real activity.
                OnePageCouponDetailActivity modalCouponDetailActivity = new OnePageCouponDetailActivity();
                Intent i = new Intent(AppContext.getInstance().getCurrentActivity(),modalCouponDetailActivity.getClass());
                Bundle b = new Bundle();
                // Passes the Coupon as a Parcelable under the key the detail screen reads in
                // onCreate.
                b.putParcelable(OnePageCouponDetailActivity.COUPON,item);
                i.putExtras(b);

                AppContext.getInstance().getCurrentActivity().startActivity(i);
            }
        });

        btnCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Tracks first, then lets the view show its progress dialog, then asks the
                // presenter to claim the coupon by id.
                TrackingManager.getInstance().trackingUsePromotionCode(TrackingPhase.OnePage.toString(), TrackingPreference.UseCode + item.getCouponId());
                view.onClickUseCoupon();
                presenter.claimCoupon(item.getCouponId());
            }
        });
    }
}
