/*
 * Shows predefined article lists as cards with a title, an article count, a price range, a total
 * value and an image, plus two buttons. Both buttons use the same listeners for every row, and
 * each bound model is stored as the button's tag so a listener can tell which list was tapped. The
 * listeners are set through setters and read only when a row is bound.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.BindCommon;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.ListArticleModel;

import org.jetbrains.annotations.NotNull;

public class RVDefaultListAdapter extends RecyclerView.Adapter<RVDefaultListAdapter.VHDefault> {

    private List<ListArticleModel> list;
    /**
     * Stored here and copied to each row's button in bind, so setting it after rows are bound
     * leaves those rows with the earlier value until they rebind.
     */
    private View.OnClickListener showDetailListener;
    private View.OnClickListener addListToPurchase;

    public class VHDefault extends RecyclerView.ViewHolder {

        private View view;

        public VHDefault(View view) {
            super(view);
            this.view = view;
            initView();
        }

        private TextView textviewListTitle, textviewListArticles, textviewPrices, textviewListValue;
        private Button btnShowMore, btnAddToList;
        private ImageView imageList;

        private void initView() {
            textviewListTitle = view.findViewById(R.id.textview_list_title);
            textviewListArticles = view.findViewById(R.id.textview_list_articles);
            textviewPrices = view.findViewById(R.id.textview_prices);
            textviewListValue = view.findViewById(R.id.textview_list_value);
            imageList = view.findViewById(R.id.image_list);
            btnShowMore = view.findViewById(R.id.btn_show_more);
            btnAddToList = view.findViewById(R.id.btn_add_to_list);
        }

        public void bind(ListArticleModel listArticleModel) {
            // The tag is the only link from a click back to its ListArticleModel, because the
            // listener receives just the View.
            btnShowMore.setTag(listArticleModel);
            btnShowMore.setOnClickListener(showDetailListener);

            btnAddToList.setTag(listArticleModel);
            btnAddToList.setOnClickListener(addListToPurchase);

            textviewListTitle.setText(listArticleModel.getTitle());
            textviewListArticles.setText(listArticleModel.getArticlesString());
            textviewPrices.setText(listArticleModel.getRangePrices());
            textviewListValue.setText(listArticleModel.getListValue());
            // The image is loaded last, after all text fields are set from the model.
            BindCommon.bindImage(imageList, listArticleModel.getImage());
        }
    }

    public RVDefaultListAdapter(List<ListArticleModel> list) {
        this.list = list;
    }

    @NotNull
    @Override
    public VHDefault onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_item, parent, false);
        return new VHDefault(view);
    }

    @Override
    public void onBindViewHolder(VHDefault holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Call before the list is shown, since bind reads this field for each row as it binds.
     */
    public void setShowDetailListener(View.OnClickListener showDetailListener) {
        this.showDetailListener = showDetailListener;
    }

    public void setAddListToPurchase(View.OnClickListener addListToPurchase) {
        this.addListToPurchase = addListToPurchase;
    }

}
