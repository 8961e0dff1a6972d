package mx.com.zaltavan.shoppingapp.myaccountV2.coupons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.Coupon;
import mx.com.zaltavan.shoppingapp.R;

/**
 * Backs the read-only coupon lists (my coupons, other coupons); each row is a CouponHolder.
 */
public class MyCouponsAdapter extends RecyclerView.Adapter<CouponHolder> {

    private final List<Coupon> couponsList = new ArrayList<>();

    @NonNull
    @Override
    public CouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponHolder holder, int position) {
        holder.bind(couponsList.get(position));
    }

    @Override
    public int getItemCount() {
        return couponsList.size();
    }

    /**
     * Replaces the contents and redraws every row.
     */
    public void addItems(List<Coupon> coupons) {
        couponsList.clear();
        couponsList.addAll(coupons);
        notifyDataSetChanged();
    }
}
