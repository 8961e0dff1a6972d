/*
 * Shows seller comments in a RecyclerView. Each row holds one DetailSellerCommentsModel's comment
 * text, a byline and a star rating. The list can be swapped with setComments, and rows read it at
 * bind time.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.DetailSellerFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class HomeRatingsCommentsAdapter extends RecyclerView.Adapter {


    /**
     * Indexed directly by position in onBindViewHolder, and its size is the item count.
     */
    private ArrayList<DetailSellerFragment.DetailSellerCommentsModel> comments;

    public HomeRatingsCommentsAdapter(ArrayList<DetailSellerFragment.DetailSellerCommentsModel> comments){
        this.comments = comments;
    }

    /**
     * Swaps only the reference. Rows already bound keep their text until they are bound again.
     */
    public void setComments(ArrayList<DetailSellerFragment.DetailSellerCommentsModel> comments) {
        this.comments = comments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rowItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_comments_seller_detail, parent, false);

        return new ViewCommentItem(rowItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailSellerFragment.DetailSellerCommentsModel model = comments.get(position);

        ViewCommentItem viewCommentItem = (ViewCommentItem) holder;
        viewCommentItem.title.setText(model.getComment());
        // The byline joins the localized writen_by string, the author name and the date formatted
        // by Utilities.getDateWithMexicanFormat2, with single spaces between them.
        String subTitle = AppContext.getInstance().getContext().getResources().getString(R.string.writen_by)+" "+model.getName()+" "+ Utilities.getDateWithMexicanFormat2(model.getDate());
        viewCommentItem.subtitle.setText(subTitle);
        // The ranking value is passed to the bar unchanged.
        viewCommentItem.ratingBar.setRating(model.getRanking());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Caches the three views of a comment cell so that binding does not repeat findViewById.
     */
    class ViewCommentItem extends RecyclerView.ViewHolder{

        public View view;
        public TextView   title;
        public TextView   subtitle;
        private MaterialRatingBar ratingBar;

        public ViewCommentItem(View v) {
            super(v);
            view      = v;
            title     = view.findViewById(R.id.title);
            subtitle  = view.findViewById(R.id.subtitle);
            ratingBar = view.findViewById(R.id.ratingbarCommment);
        }
    }
}
