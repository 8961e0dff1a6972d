/*
 * Feeds the coupon rows to a RecyclerView. It owns an internal list of coupons and hands each
 * holder that coupon plus the shared view and presenter, so every row reports taps to the same
 * screen and presenter. addItems swaps the whole content and redraws.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.Coupon;
import mx.com.zaltavan.shoppingapp.R;

public class OnePageCouponsAdapter extends RecyclerView.Adapter<OnePageCouponHolder> {

    private List<Coupon> couponsList;
    private OnePageModalCouponsPresenter presenter;
    private IOnePageCouponsView view;

    /**
     * The list starts empty, so getItemCount is 0 until addItems runs.
     */
    public OnePageCouponsAdapter (IOnePageCouponsView view, OnePageModalCouponsPresenter presenter) {
        this.couponsList = new ArrayList<>();
        this.presenter = presenter;
        this.view = view;
    }

    @NonNull
    @Override
    public OnePageCouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
        return new OnePageCouponHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnePageCouponHolder holder, int position) {
        Coupon coupon = couponsList.get(position);
        holder.bindType(view ,coupon, presenter);
    }

    @Override
    public int getItemCount() {
        return couponsList.size();
    }

    /**
     * Replaces the contents instead of appending: after two calls with 3 and then 2 coupons the
     * adapter holds 2.
     */
    public void addItems(List<Coupon> coupons){
        if (!couponsList.isEmpty()){
            couponsList.clear();
        }
        couponsList.addAll(coupons);
        // Refreshes every row, since the old and new lists are not compared.
        notifyDataSetChanged();
    }
}
