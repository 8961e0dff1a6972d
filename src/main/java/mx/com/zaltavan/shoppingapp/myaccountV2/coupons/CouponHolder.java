/*
 * Binds one coupon to a list row: it shows the coupon's expiration text and display name, and sets
 * the detail button to open the coupon detail screen with the coupon passed along in the intent.
 */
package mx.com.zaltavan.shoppingapp.myaccountV2.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.Coupon;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.OnePageCouponDetailActivity;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class CouponHolder extends RecyclerView.ViewHolder {

    private TextView lblExpiration;
    private TextView lblTitle;
    private LinearLayout btnDetail;

    public CouponHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View view) {
        lblExpiration = view.findViewById(R.id.lbl_expiration);
        lblTitle = view.findViewById(R.id.lbl_title);
        btnDetail = view.findViewById(R.id.btn_detail);
    }

    /**
     * The expiration label is the localized prefix, a space, and the end date as formatted by
     * Utilities.getDateForCoupons. Strings come from the activity that AppContext currently holds,
     * so an activity must be current when a row is bound.
     */
    public void bind(Coupon coupon) {
        lblExpiration.setText(
                AppContext.getInstance().getCurrentActivity().getString(R.string.lbl_coupons_expiration) + " " +
                        Utilities.getDateForCoupons(coupon.getEndDate())
        );

        lblTitle.setText(coupon.getDisplayName());

        // The listener captures this coupon, and each bind replaces the previous listener, so a
        // recycled row opens the coupon it now shows.
        btnDetail.setOnClickListener(v -> {
            new OnePageCouponDetailActivity();
            Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), OnePageCouponDetailActivity.class);
            Bundle bundle = new Bundle();
            // The coupon is passed as a parcelable under the COUPON key that the detail activity
            // defines.
            bundle.putParcelable(OnePageCouponDetailActivity.COUPON, coupon);
            intent.putExtras(bundle);
            AppContext.getInstance().getCurrentActivity().startActivity(intent);
        });
    }
}
