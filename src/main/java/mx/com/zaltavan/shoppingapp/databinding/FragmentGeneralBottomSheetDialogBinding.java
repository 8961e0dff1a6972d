/*
 * Gives typed access to the views of layout fragment_general_bottom_sheet_dialog, rooted at a
 * LinearLayout. inflate builds the tree and passes it to bind. bind finds each required child by
 * id in order, builds the binding, and throws a NullPointerException naming the first one it
 * cannot find.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentGeneralBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeDialog;

  /**
   * Held as a plain View, so bind accepts whatever view class carries this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final TextView title;

  private FragmentGeneralBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeDialog, @NonNull View line,
      @NonNull RecyclerView rvAddresses, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.line = line;
    this.rvAddresses = rvAddresses;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own LinearLayout. It is
    // added to parent afterwards only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_general_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the last id looked up, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.closeDialog;
      AppCompatImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rvAddresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentGeneralBottomSheetDialogBinding((LinearLayout) rootView, closeDialog, line,
          rvAddresses, title);
    }
    // The resource name of the missing id becomes the exception message, so the failure shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
