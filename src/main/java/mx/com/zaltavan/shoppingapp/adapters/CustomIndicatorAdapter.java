/*
 * Draws one circle per list element as a row of page indicators. The row count is the list size.
 * Only position 0 gets the zaltavan color and every other position gets gray4, so the highlight
 * stays on the first circle whatever the list holds. Each color is read from resources as a string
 * and parsed with Color.parseColor before it is set on the CircleView.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.optiongid.view.CircleView;

public class CustomIndicatorAdapter extends RecyclerView.Adapter<CustomIndicatorAdapter.ViewHolder> {
    protected Context context;
    private List<Integer> indicators;

    public CustomIndicatorAdapter(Context context, List<Integer> indicators){
        this.context =  context;
        this.indicators = indicators;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.customindicatoradapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position ==0){
            // getString on a color resource returns its value as text, which Color.parseColor
            // turns into a color int; a value it cannot parse throws.
            holder.indicator_colors.setCircleColor(Color.parseColor(context.getResources().getString(R.color.zaltavan)));
        }else {
            holder.indicator_colors.setCircleColor(Color.parseColor(context.getResources().getString(R.color.gray4)));

        }

    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, since the constructor does no check.
        return indicators.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleView indicator_colors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            indicator_colors = itemView.findViewById(R.id.indicator_colors);
        }
    }
}
