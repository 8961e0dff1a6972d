/*
 * Shows a list of rating entries as RecyclerView rows, each with a title, the entry's numeric
 * score and a progress bar. Every bar uses the same maximum, totalScore, so bars compare each
 * entry's score against one shared total. setData replaces the list and the total together but
 * does not notify the RecyclerView, so rows already on screen keep their old values until they are
 * bound again.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;

public class HomeRatingsItemsAdapter extends RecyclerView.Adapter {

    /**
     * Only setData assigns this, so every bar's maximum is 0 until setData has been called.
     */
    private int totalScore = 0;
    private ArrayList<ObjRankingItem> arrItems;

    public HomeRatingsItemsAdapter(ArrayList<ObjRankingItem> arrItems) {
        this.arrItems = arrItems;
    }

    public void setData(ArrayList<ObjRankingItem> arrItems, int totalScore) {
        this.arrItems = arrItems;
        this.totalScore = totalScore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_ratings_child, parent, false);
        return new ViewRatingItem(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes the current list directly, so the list must not change size without the
        // RecyclerView being told.
        final ObjRankingItem obj = arrItems.get(position);

        ((ViewRatingItem) holder).title.setText(obj.getStrTitle());
        ((ViewRatingItem) holder).score.setText(String.valueOf(obj.getiScore()));

        ((ViewRatingItem) holder).progressBar.setMax(totalScore);
        ((ViewRatingItem) holder).progressBar.setProgress(obj.getiScore());

    }

    @Override
    public int getItemCount() {
        // The list reference is used as given, so a null list makes this call throw.
        return arrItems.size();
    }

    /**
     * Finds the three child views once per inflated row, so binding only sets their values.
     */
    class ViewRatingItem extends RecyclerView.ViewHolder {
        public View view;
        public TextView title;
        public ProgressBar progressBar;
        public TextView score;

        public ViewRatingItem(View v) {
            super(v);
            view = v;

            title = v.findViewById(R.id.tv_title_item);
            score = v.findViewById(R.id.txtRaiting);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }
}
