/*
 * Shows the user's coupons that have not been claimed in a vertical list, or an empty-state text
 * and image when none remain. The constructor creates the presenter and adapter. Once the view
 * exists, onViewCreated finds the widgets, attaches the adapter and asks the presenter to load
 * coupons. The presenter answers through showCoupons, which merges and filters user and global
 * coupons and then shows either the list or the empty state, reporting a tracking event for each.
 * onResume sets up the toolbar and reports a page view.
 */
package mx.com.zaltavan.shoppingapp.myaccountV2.coupons;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.Coupon;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.OnePageCouponsListDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;

public class MyCouponsFragment extends BaseFragment implements MyCouponsView, TabStacker.TabStackInterface {

    private MyCouponsPresenter presenter;
    private RecyclerView recyclerView;
    private MyCouponsAdapter adapter;
    private TextView textAdvCoupons;
    private ImageView imageEmptyCoupons;

    /**
     * Presenter and adapter exist before any view does, so onViewCreated can wire them at once.
     * The presenter receives this fragment as its view.
     */
    public MyCouponsFragment() {
        this.presenter = new MyCouponsPresenter(this);
        this.adapter = new MyCouponsAdapter();
    }

    /**
     * The arguments bundle is empty but set, so getArguments() is non-null for this fragment.
     */
    public static MyCouponsFragment newInstance() {
        Bundle args = new Bundle();
        MyCouponsFragment fragment = new MyCouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_coupons, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // This must follow initViews, which assigns recyclerView. Before that the field is null
        // and initRecycler does nothing.
        initRecycler(recyclerView);
        // Loading starts only after views and adapter are in place, because the response reaches
        // showCoupons, which touches those views.
        presenter.getCoupons();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
        LanvoTro.sendNewPageNamed("BENEFITS");
    }

    private void initViews(View view) {
        if (view == null) { return; }

        recyclerView = view.findViewById(R.id.recycler_coupons);
        textAdvCoupons = view.findViewById(R.id.text_adv_coupons);
        imageEmptyCoupons = view.findViewById(R.id.image_empty_coupons);
    }

    /**
     * Items are stacked top to bottom without reversal. The adapter is the one created in the
     * constructor, so items added later appear in this list.
     */
    private void initRecycler(RecyclerView recyclerView) {
        if(recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showCoupons(OnePageCouponsListDto couponsModel) {
        // Unclaimed coupons are collected, user coupons first and then global ones, each group in
        // the order received. For example, user [A claimed, B] and global [C] give [B, C], and the
        // list is shown. If both groups are null or empty, or every coupon is claimed, the empty
        // screen is shown. A null model leaves the screen unchanged.
        List<Coupon> coupons = new ArrayList<>();
        if (couponsModel != null) {
            if (couponsModel.getUserCoupons() != null && couponsModel.getUserCoupons().size() > 0) {
                for (Coupon coupon : couponsModel.getUserCoupons()) {
                    if (!coupon.isClaimed()) {
                        coupons.add(coupon);
                    }
                }
            }
            if (couponsModel.getGlobalCoupons() != null && couponsModel.getGlobalCoupons().size() > 0) {
                for (Coupon coupon : couponsModel.getGlobalCoupons()) {
                    if (!coupon.isClaimed()) {
                        coupons.add(coupon);
                    }
                }
            }
            if (coupons.size() > 0) {
                hideEmptyScreen();
                adapter.addItems(coupons);
            } else {
                showEmptyScreen();
            }
        }
    }

    private void setupToolbar() {
        // The header is set only when an interaction listener is attached; otherwise the toolbar
        // is left as it is.
        if (getInteractionListener() != null) {
            getInteractionListener().initCustomHeader(
                    true, false, false, false, true, getString(R.string.text_coupons_title), false
            );
        }
    }

    /**
     * Each call also sends the "coupons unavailable" tracking event and swaps the advice text for
     * the empty-state message.
     */
    private void showEmptyScreen() {
        TrackingManager.getInstance().trackingCouponsUnavailableMyAccount();
        textAdvCoupons.setText(AppContext.getInstance().getCurrentActivity().getString(R.string.text_empty_coupons_my_account));
        recyclerView.setVisibility(View.GONE);
        imageEmptyCoupons.setVisibility(View.VISIBLE);
    }

    /**
     * This mirrors showEmptyScreen: it sends the "coupons available" event, restores the advice
     * text, shows the list and hides the empty image.
     */
    private void hideEmptyScreen() {
        TrackingManager.getInstance().trackingCouponsAvailableMyAccount();
        textAdvCoupons.setText(AppContext.getInstance().getCurrentActivity().getString(R.string.text_adv_coupons));
        recyclerView.setVisibility(View.VISIBLE);
        imageEmptyCoupons.setVisibility(View.GONE);
    }

    /**
     * These TabStacker hooks do nothing. No tab state is saved or restored through them, and the
     * save hook returns no view.
     */
    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) { }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) { }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) { }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return null;
    }
}
