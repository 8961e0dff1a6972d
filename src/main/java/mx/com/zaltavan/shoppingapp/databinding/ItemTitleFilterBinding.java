package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.item_title_filter, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class ItemTitleFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView childFilterRecyclerView;

  @NonNull
  public final ImageView imageExpand;

  @NonNull
  public final View parentFilterContainer;

  @NonNull
  public final TextView textCounterFilters;

  @NonNull
  public final TextView textTitleFilter;

  private ItemTitleFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView childFilterRecyclerView, @NonNull ImageView imageExpand,
      @NonNull View parentFilterContainer, @NonNull TextView textCounterFilters,
      @NonNull TextView textTitleFilter) {
    this.rootView = rootView;
    this.childFilterRecyclerView = childFilterRecyclerView;
    this.imageExpand = imageExpand;
    this.parentFilterContainer = parentFilterContainer;
    this.textCounterFilters = textCounterFilters;
    this.textTitleFilter = textTitleFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_title_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleFilterBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.child_filter_recycler_view;
      RecyclerView childFilterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childFilterRecyclerView == null) {
        break missingId;
      }

      id = R.id.image_expand;
      ImageView imageExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageExpand == null) {
        break missingId;
      }

      id = R.id.parent_filter_container;
      View parentFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentFilterContainer == null) {
        break missingId;
      }

      id = R.id.text_counter_filters;
      TextView textCounterFilters = ViewBindings.findChildViewById(rootView, id);
      if (textCounterFilters == null) {
        break missingId;
      }

      id = R.id.text_title_filter;
      TextView textTitleFilter = ViewBindings.findChildViewById(rootView, id);
      if (textTitleFilter == null) {
        break missingId;
      }

      return new ItemTitleFilterBinding((ConstraintLayout) rootView, childFilterRecyclerView,
          imageExpand, parentFilterContainer, textCounterFilters, textTitleFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
