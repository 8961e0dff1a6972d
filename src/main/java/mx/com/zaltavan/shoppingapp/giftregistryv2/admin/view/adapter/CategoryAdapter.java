/*
 * Fills an expandable list from CategoryModel groups. Each group row shows the category title and
 * each child row shows a subcategory name. Tapping a child sets a global gift-registry flag and
 * then asks LogicViewsManager to navigate with fixed arguments.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.CategoryModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.CategoryViewHolder;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.SubCategoryViewHolder;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.models.ExpandableGroup;

public class CategoryAdapter extends ExpandableRecyclerViewAdapter<CategoryViewHolder, SubCategoryViewHolder> {

    public CategoryAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public CategoryViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_giftregistry, parent, false);
        return new CategoryViewHolder(view);

    }

    @Override
    public SubCategoryViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subcategory_giftregistry, parent, false);
        return new SubCategoryViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(SubCategoryViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast assumes every group passed to the constructor is a CategoryModel, and
        // childIndex picks the item within that group.
        String name = ((CategoryModel) group).getItems().get(childIndex).getName();
        holder.setName(name);

        holder.itemView.setOnClickListener(v -> {
            // The flag goes into the global params before navigating, so the destination screen
            // can read it.
            AppContext.getInstance().getGlobalParams().put("isGiftRegistry", true);
            // The arguments are constants and do not depend on the tapped child, so every
            // subcategory row leads to the same destination.
            new LogicViewsManager().requestGoTo("cat5130078", "clpgiftregistry", "", "categorySuggestions", "", "", "", "");
        });
    }

    @Override
    public void onBindGroupViewHolder(CategoryViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.setCategoryTitle(group);
    }
}
