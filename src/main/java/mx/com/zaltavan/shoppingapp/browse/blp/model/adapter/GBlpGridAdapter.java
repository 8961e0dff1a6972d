/*
 * Backs a grid of category tiles: each cell shows a CategoryModel's image and name with its text
 * and background colors, and only active categories forward taps to a GridClickListener. Cells are
 * reused through convertView with a holder kept in the view tag, so getView rebinds whatever the
 * current list holds at each position.
 */
package mx.com.zaltavan.shoppingapp.browse.blp.model.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.blp.model.CategoryModel;
import mx.com.zaltavan.shoppingapp.common.BindCommon;

public class GBlpGridAdapter extends BaseAdapter {
    private List<CategoryModel> modelList;
    private GridClickListener listener;

    public GBlpGridAdapter() {
        modelList = new ArrayList<>();
    }

    /**
     * Copies the given items into the adapter's own list, replacing the old ones, so later changes
     * to the caller's list do not show until this is called again; a null argument throws in
     * addAll.
     */
    public void addModelList(List<CategoryModel> modelList) {
        this.modelList.clear();
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }

    public void setListener(GridClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public CategoryModel getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        BlpGridViewHolder blpGridViewHolder = null;
        // A fresh view gets a new holder stored as its tag, and a recycled view reuses its tag,
        // which avoids repeated findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blp_grid, parent, false);
            blpGridViewHolder = new BlpGridViewHolder(view);
            view.setTag(blpGridViewHolder);
        } else {
            blpGridViewHolder = (BlpGridViewHolder) view.getTag();
        }
        final CategoryModel categoryModel = modelList.get(position);
        if (categoryModel.getIsActive())
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(categoryModel);
                }
            });
        else
            // A recycled view may still carry the listener of an active item
            view.setOnClickListener(null);
        BlpGridViewHolder finalBlpGridViewHolder = blpGridViewHolder;
        BindCommon.bindImage(blpGridViewHolder.imageGrid, categoryModel.getImage());
        blpGridViewHolder.textViewGrid.setText(categoryModel.getName());
        BindCommon.bindtextcolor(finalBlpGridViewHolder.textViewGrid, categoryModel.getTextColor());
        BindCommon.bindBackgroundColor(finalBlpGridViewHolder.textViewGrid, categoryModel.getBackgroundColor());
        return view;
    }

    /**
     * Clears the items and also drops the listener, so setListener must be called again after new
     * items are added.
     */
    public void removeAll() {
        modelList.clear();
        listener = null;
        notifyDataSetChanged();
    }

    public interface GridClickListener {
        void onClick(CategoryModel categoryModel);
    }

    private static class BlpGridViewHolder {
        ImageView imageGrid;
        TextView textViewGrid;

        public BlpGridViewHolder(View view) {
            imageGrid = view.findViewById(R.id.item_grid_image);
            textViewGrid = view.findViewById(R.id.item_grid_textview);
        }
    }
}
