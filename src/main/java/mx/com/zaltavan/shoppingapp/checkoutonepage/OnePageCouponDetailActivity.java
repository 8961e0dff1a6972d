/*
 * Shows one coupon in a modal screen: its expiration date, its description when it has one, and
 * its code. The coupon comes in as a Parcelable extra under COUPON. onCreate reads it, wires both
 * close controls and then fills the labels. Both controls end the screen with the same slide-down
 * animation.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.Coupon;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

public class OnePageCouponDetailActivity extends BaseActivity {
    /**
     * Extra key shared with OnePageCouponHolder, which puts the tapped coupon under it before
     * starting this screen.
     */
    public static String COUPON = "Coupon";

    private Coupon coupon;

    private TextView lblDetail;
    private TextView lblCodePromo;

    private ImageView closeButton;
    private MaterialButton btnReturn;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modal_coupons_detail);

        // Requires the launching intent to carry extras, because getExtras() is dereferenced
        // directly; a missing coupon only leaves the labels unfilled.
        coupon = (Coupon) getIntent().getExtras().getParcelable(COUPON);
        initViews();
        setDetail();
    }

    private void initViews () {
        lblDetail = this.findViewById(R.id.lbl_address);
        lblCodePromo = this.findViewById(R.id.lbl_code_promo);
        closeButton = findViewById(R.id.image_close_detail);
        btnReturn = findViewById(R.id.button_return);
        closeButton.setOnClickListener(closeModal());
        btnReturn.setOnClickListener(closeModal());
    }

    private void setDetail () {
        if (coupon != null) {
            String desc = "";

            if (!TextUtils.isEmpty(coupon.getDescription())) {
                // The description gets its own bullet after a blank line, so "Free shipping"
                // yields "• <expiration label> <date>\n\n• Free shipping"; with no description
                // only the first bullet shows.
                desc = "\n\n"+"\u2022 " + coupon.getDescription();
            }
            lblDetail.setText("\u2022 " + AppContext.getInstance().getCurrentActivity().getString(R.string.lbl_coupons_expiration)
                    + " " + Utilities.getDateWithMexicanFormat3(coupon.getEndDate()) + desc);
            lblCodePromo.setText(coupon.getCouponId());
        }
    }

    /**
     * Each call builds a new listener, so the close icon and the return button each hold their own
     * instance with the same behaviour.
     */
    private View.OnClickListener closeModal () {
        return new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // Finishes whatever activity AppContext reports as current, which is this modal
                // while it is in front, and then plays the hold/pop-down transition.
                AppContext.getInstance().getCurrentActivity().finish();
                AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
            }
        };
    }

    /**
     * Required by BaseActivity; this modal has nothing to update.
     */
    @Override
    public void bagAnimationUpdate () {

    }
}
