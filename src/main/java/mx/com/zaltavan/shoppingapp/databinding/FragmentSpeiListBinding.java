/*
 * Binds the fragment_spei_list layout, giving typed access to a card, a button and a RecyclerView.
 * inflate builds the layout under an optional parent, and bind resolves the three views by id,
 * throwing if any is absent, so a returned binding has every field set.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentSpeiListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardFinishPersonalLoans;

  @NonNull
  public final Button flexEndBtn;

  @NonNull
  public final RecyclerView rvSpeiList;

  private FragmentSpeiListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardFinishPersonalLoans, @NonNull Button flexEndBtn,
      @NonNull RecyclerView rvSpeiList) {
    this.rootView = rootView;
    this.cardFinishPersonalLoans = cardFinishPersonalLoans;
    this.flexEndBtn = flexEndBtn;
    this.rvSpeiList = rvSpeiList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent;
    // attaching follows only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_spei_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeiListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Checked in the order card, button, recycler; the first one not found stops the search and
      // is the one named in the exception.
      id = R.id.card_finish_personal_loans;
      CardView cardFinishPersonalLoans = ViewBindings.findChildViewById(rootView, id);
      if (cardFinishPersonalLoans == null) {
        break missingId;
      }

      id = R.id.flex_end_btn;
      Button flexEndBtn = ViewBindings.findChildViewById(rootView, id);
      if (flexEndBtn == null) {
        break missingId;
      }

      id = R.id.rv_spei_list;
      RecyclerView rvSpeiList = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeiList == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, matching the type getRoot
      // returns.
      return new FragmentSpeiListBinding((ConstraintLayout) rootView, cardFinishPersonalLoans,
          flexEndBtn, rvSpeiList);
    }
    // Runs only after a failed lookup, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
