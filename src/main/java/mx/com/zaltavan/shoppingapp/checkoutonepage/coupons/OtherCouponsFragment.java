/*
 * Tab page listing the other coupons, with an empty-state image and text when the list has no
 * items. The adapter is created in the constructor, so addCoupons can fill it before any view
 * exists. The views are looked up in onViewCreated, and the adapter is attached to the recycler
 * there. Whether the list or the empty state shows is decided in onResume, and again after each
 * addCoupons call while a view exists.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.Coupon;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.myaccountV2.coupons.MyCouponsAdapter;

public class OtherCouponsFragment extends BaseFragment {
    /**
     * Outlives the view: items added before onCreateView are kept and appear once the recycler is
     * attached.
     */
    private MyCouponsAdapter adapter;
    private RecyclerView recyclerView;
    private TextView textAdvCoupons;
    private ImageView imageEmptyCoupons;

    public OtherCouponsFragment() {
        adapter = new MyCouponsAdapter();
    }

    public static OtherCouponsFragment newInstance() {
        Bundle args = new Bundle();
        OtherCouponsFragment fragment = new OtherCouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_othercoupons, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Must follow initViews, which assigns the recyclerView field read here. If that lookup
        // found nothing, the recycler setup is skipped.
        initRecycler(recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty state is chosen here, and again whenever coupons are added.
        showCoupons();
    }

    /**
     * Both branches touch fields that initViews assigns, so this may run only once the view is
     * created.
     */
    private void showCoupons() {
        if (adapter.getItemCount() > 0) {
            hideEmptyScreen();
        } else {
            showEmptyScreen();
        }
    }

    private void initViews(View view) {
        if (view == null) return;
        recyclerView = view.findViewById(R.id.recycler_coupons);
        textAdvCoupons = view.findViewById(R.id.text_adv_coupons);
        imageEmptyCoupons = view.findViewById(R.id.image_empty_coupons);
    }

    private void initRecycler(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layout = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layout);
            recyclerView.setNestedScrollingEnabled(true);
            // Tells the recycler that its own size does not depend on its content, so it can skip
            // a full relayout when items change.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        }
    }

    private void showEmptyScreen() {
        textAdvCoupons.setText(getString(R.string.text_empty_coupons));
        recyclerView.setVisibility(View.GONE);
        imageEmptyCoupons.setVisibility(View.VISIBLE);
    }

    private void hideEmptyScreen() {
        textAdvCoupons.setText(getString(R.string.text_adv_coupons_checkout));
        recyclerView.setVisibility(View.VISIBLE);
        imageEmptyCoupons.setVisibility(View.GONE);
    }

    public void addCoupons(List<Coupon> coupons) {
        adapter.addItems(coupons);
        // Without a view, the empty-state fields may not be set yet, so the choice is left to
        // onResume.
        if (getView() != null) {
            showCoupons();
        }
    }
}
