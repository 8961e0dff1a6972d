/*
 * Coupons tab screen: a list of coupons plus a text field and button for typing a code. Taps on
 * the button or on a row's use button go to OnePageModalCouponsPresenter.claimCoupon. The
 * presenter calls back through IOnePageCouponsView to close the screen, clear the field or show
 * progress. The list comes in through setApplicables, and onResume picks either the list or the
 * empty-state image by the adapter's item count.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.Coupon;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPreference;

public class OnePageCouponsFragment extends BaseFragment implements View.OnClickListener, IOnePageCouponsView {

    /**
     * Field initializers run in order, so the presenter exists before the adapter below receives
     * it.
     */
    private OnePageModalCouponsPresenter presenter = new OnePageModalCouponsPresenter(this);
    private OnePageCouponsAdapter adapter = new OnePageCouponsAdapter(this, presenter);
    private Button couponApplyButton;
    private EditText couponEditText;
    private RecyclerView recyclerView;
    private View view;
    private TextView textAdvCoupons;
    private ImageView imageEmptyCoupons;

    @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored in the field before findView, which reads it for every lookup.
        view = inflater.inflate(R.layout.fragment_modal_coupons, container, false);
        findView();
        initRecycler(recyclerView);
        return view;
    }

    @Override
    public void onResume () {
        super.onResume();
        // The empty-state choice is redone on every resume, using whatever coupons the adapter
        // holds at that moment.
        showCoupons();
    }

    private void findView () {
        couponApplyButton = view.findViewById(R.id.btnCoupon);
        couponEditText = view.findViewById(R.id.editTxt_Coupon);
        recyclerView = view.findViewById(R.id.recycler_coupons);
        couponApplyButton.setOnClickListener(this);
        textAdvCoupons = view.findViewById(R.id.text_adv_coupons);
        imageEmptyCoupons = view.findViewById(R.id.image_empty_coupons);
    }

    /**
     * The parameter shadows the view field; a null RecyclerView skips all setup.
     */
    private void initRecycler(RecyclerView view) {
        if (view != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            LinearLayoutManager layoutManager = linearLayoutManager;
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            view.setLayoutManager(linearLayoutManager);
            view.setNestedScrollingEnabled(true);
            // Fixed size lets RecyclerView skip re-measuring itself when items change.
            view.setHasFixedSize(true);
            view.setAdapter(this.adapter);
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btnCoupon) {
            hideKeyboard();

            // Only an exactly empty field is rejected; a code of spaces still goes to tracking and
            // the presenter.
            if(couponEditText.getText().toString().equalsIgnoreCase("")) {
                showErrorAlertNotification(getString(R.string.msg_cupon));
            } else {
                TrackingManager.getInstance().trackingCartPromotionCodeClick(couponEditText.getText().toString());
                TrackingManager.getInstance().trackingApplyPromotionCode(TrackingPhase.OnePage.toString(), TrackingPreference.ApplyCode + couponEditText.getText().toString());
                // The progress dialog is shown before the claim request starts.
                showProgressDialog(null);
                presenter.claimCoupon(couponEditText.getText().toString());
            }
        }
    }

    @Override
    public void goBack () {
        // Closes the activity AppContext reports as current, normally the one hosting this
        // fragment.
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    @Override
    public void cleanEditText () {
        couponEditText.setText("");
    }

    @Override
    public void onClickUseCoupon () {
        showProgressDialog(null);
    }

    /**
     * Replaces the list via addItems; the empty screen changes only at the next showCoupons call.
     */
    public void setApplicables(List<Coupon> coupons) {
        adapter.addItems(coupons);
    }

    /**
     * A count of 0 shows the empty image and message; any other count shows the list with the
     * apply hint.
     */
    private void showCoupons() {
        if (adapter.getItemCount()>0) {
            hideEmptyScreen();
        } else {
            showEmptyScreen();
        }
    }
    private void showEmptyScreen() {
        textAdvCoupons.setText(getString(R.string.text_empty_coupons));
        recyclerView.setVisibility(View.GONE);
        imageEmptyCoupons.setVisibility(View.VISIBLE);
    }

    private void hideEmptyScreen() {
        textAdvCoupons.setText(getString(R.string.text_adv_coupons_apply));
        recyclerView.setVisibility(View.VISIBLE);
        imageEmptyCoupons.setVisibility(View.GONE);
    }
}
