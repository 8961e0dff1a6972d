/*
 * Binds the fragment_bottom_sheet_selected_cancel_item layout: a ConstraintLayout root that holds
 * a close image, three text views, two RelativeLayouts, a RecyclerView and a plain View. Both
 * inflate overloads lead into bind, which finds each child by ID and throws at the first one that
 * is absent, so the constructor receives only views that were found. The resulting object is a
 * fixed set of references to one tree and holds no other state.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentBottomSheetSelectedCancelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCloseItems;

  @NonNull
  public final TextView cancelItems;

  @NonNull
  public final TextView editorSelectedItems;

  @NonNull
  public final TextView noItemsSelected;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayoutData;

  @NonNull
  public final RecyclerView rvSelectedListItem;

  /**
   * Declared as View rather than a subclass, so any widget under viewLine1 satisfies the lookup,
   * and only View methods are available through this field.
   */
  @NonNull
  public final View viewLine1;

  private FragmentBottomSheetSelectedCancelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCloseItems, @NonNull TextView cancelItems,
      @NonNull TextView editorSelectedItems, @NonNull TextView noItemsSelected,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayoutData,
      @NonNull RecyclerView rvSelectedListItem, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.btnCloseItems = btnCloseItems;
    this.cancelItems = cancelItems;
    this.editorSelectedItems = editorSelectedItems;
    this.noItemsSelected = noItemsSelected;
    this.relativeLayout = relativeLayout;
    this.relativeLayoutData = relativeLayoutData;
    this.rvSelectedListItem = rvSelectedListItem;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSelectedCancelItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. With a null parent the attach flag must stay false,
    // because true would call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSelectedCancelItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because, with true, the inflater would return the parent instead of
    // the layout root, and bind needs the root. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_selected_cancel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSelectedCancelItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check leaves the block through break with id still set to the ID being searched
    // for. Only when all eight checks pass does the code reach the return.
    missingId: {
      id = R.id.btn_close_items;
      ImageView btnCloseItems = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseItems == null) {
        break missingId;
      }

      id = R.id.cancel_items;
      TextView cancelItems = ViewBindings.findChildViewById(rootView, id);
      if (cancelItems == null) {
        break missingId;
      }

      id = R.id.editor_selected_items;
      TextView editorSelectedItems = ViewBindings.findChildViewById(rootView, id);
      if (editorSelectedItems == null) {
        break missingId;
      }

      id = R.id.no_items_selected;
      TextView noItemsSelected = ViewBindings.findChildViewById(rootView, id);
      if (noItemsSelected == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayoutData;
      RelativeLayout relativeLayoutData = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutData == null) {
        break missingId;
      }

      id = R.id.rv_selected_list_item;
      RecyclerView rvSelectedListItem = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedListItem == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another class throws ClassCastException
      // only after every child ID has been found.
      return new FragmentBottomSheetSelectedCancelItemBinding((ConstraintLayout) rootView,
          btnCloseItems, cancelItems, editorSelectedItems, noItemsSelected, relativeLayout,
          relativeLayoutData, rvSelectedListItem, viewLine1);
    }
    // Example: a tree with btn_close_items, cancel_items and editor_selected_items but no
    // no_items_selected leaves id at R.id.no_items_selected. The thrown message names that entry,
    // and the remaining four lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
