/*
 * Shows a mixed list of article models in which each item is either a category header or an
 * article row. getItemViewType maps isHeader to view type 0 and everything else to 1.
 * onCreateViewHolder inflates the matching layout for that type, and onBindViewHolder picks the
 * bind method by checking the holder's class. setList swaps in a whole new list and redraws every
 * row.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.BindCommon;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.ArticleModel;

import org.jetbrains.annotations.NotNull;

public class RVArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ArticleModel> list;

    public RVArticleAdapter(List<ArticleModel> list) {
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The 0/1 codes here must match the branches in onCreateViewHolder: 0 is the header layout
        // and 1 is the article layout.
        if (list.get(position).isHeader())
            return 0;
        return 1;
    }

    public void setList(List<ArticleModel> list) {
        this.list = list;
        // Rebinds all rows without item animations, because there is no diff between the old list
        // and the new one.
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            // getItemViewType only ever returns 0 or 1, so the null branch below is not reached by
            // this adapter's own types.
            if (viewType == 0) {
                View inflate = inflater.inflate(R.layout.item_header_recycler, parent, false);
                return new VHArticleHeader(inflate);
            } else if (viewType == 1) {
                View inflate = inflater.inflate(R.layout.item_article, parent, false);
                return new VHArticle(inflate);
            } else
                return null;
        } catch (Exception e) {
            // Fall back to the article layout if the header cannot be created
            View inflate = inflater.inflate(R.layout.item_article, parent, false);
            return new VHArticle(inflate);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by the item. If the catch block built a VHArticle for
        // a header item, that header is bound through the article fields.
        if (holder instanceof VHArticleHeader)
            ((VHArticleHeader) holder).bind(list.get(position));
        else if (holder instanceof VHArticle)
            ((VHArticle) holder).bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class VHArticle extends RecyclerView.ViewHolder {

        View view;
        private ImageView imgArticle;
        private TextView textviewArticleTitle, textViewArticleSku, textviewArticlePrice;

        public VHArticle(View view) {
            super(view);
            this.view = view;
            initView();
        }

        private void initView() {
            imgArticle = view.findViewById(R.id.imageView7);
            textviewArticleTitle = view.findViewById(R.id.textview_article_title);
            textViewArticleSku = view.findViewById(R.id.textView_article_sku);
            textviewArticlePrice = view.findViewById(R.id.textview_article_price);

        }

        /**
         * Product code and price come from the model already formatted as strings. The image is
         * loaded through BindCommon.
         */
        public void bind(ArticleModel articleModel) {
            BindCommon.bindImage(imgArticle, articleModel.getImage());
            textviewArticleTitle.setText(articleModel.getName());
            textViewArticleSku.setText(articleModel.getStringProductCode());
            textviewArticlePrice.setText(articleModel.getStringPrice());
        }
    }

    public class VHArticleHeader extends RecyclerView.ViewHolder {

        View view;
        TextView textviewLabelCategory;

        public VHArticleHeader(View view) {
            super(view);
            this.view = view;
            initView();
        }

        private void initView() {
            textviewLabelCategory = view.findViewById(R.id.textview_label_category);
        }

        /**
         * A header row shows only the model's category text.
         */
        public void bind(ArticleModel articleModel) {
            textviewLabelCategory.setText(articleModel.getCategory());
        }
    }
}
