/*
 * Bottom sheet that alerts the user about coupons and offers a link to view them. The host sets a
 * Callback after creating the sheet. The link forwards to onGoCoupons and then closes the sheet,
 * while the close icon only dismisses it. Building the views also records a promotions-alert
 * tracking event.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.coupons;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;

public class NotificationCouponFragment extends BottomSheetDialogFragment {
    /**
     * Set through setCallback only and not kept in the arguments, so it is null on a fragment the
     * system recreates, and the link then does nothing.
     */
    private Callback callback;

    public NotificationCouponFragment() {
        // Required empty public constructor
    }

    public static NotificationCouponFragment newInstance(int paymentMethod) {
        Bundle args = new Bundle();
        NotificationCouponFragment fragment = new NotificationCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_sheet_coupon_not, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        if (view == null) return;

        ImageView imgClose = view.findViewById(R.id.image_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView btnCoupon = view.findViewById(R.id.text_link_notification);
        btnCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a tap neither tracks nor dismisses.
                if (callback != null) {
                    TrackingManager.getInstance().trackingSeeCoupons();
                    // The callback runs before dismiss(), while the sheet is still attached.
                    callback.onGoCoupons();
                    dismiss();
                }
            }
        });

        // Recorded each time the view is created, so a recreated view tracks the alert again.
        TrackingManager.getInstance().trackingShowPromotionsAlert();
    }

    public interface Callback {
        void onGoCoupons();
    }
}
