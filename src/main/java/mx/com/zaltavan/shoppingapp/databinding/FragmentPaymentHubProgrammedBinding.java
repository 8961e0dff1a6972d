/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding two CardViews and a
 * RecyclerView. The caller inflates the layout elsewhere and hands the root to bind, which casts
 * it and finds the three children by id. A missing child ends the search with a
 * NullPointerException that names its id, so a binding always has every field set.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentPaymentHubProgrammedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as rootView, taken from the single cast in bind rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clPaymentHubTabProgrammed;

  @NonNull
  public final CardView lyBillersScheduled;

  @NonNull
  public final CardView lyNoBillersScheduled;

  @NonNull
  public final RecyclerView rvScheduledBillers;

  private FragmentPaymentHubProgrammedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPaymentHubTabProgrammed, @NonNull CardView lyBillersScheduled,
      @NonNull CardView lyNoBillersScheduled, @NonNull RecyclerView rvScheduledBillers) {
    this.rootView = rootView;
    this.clPaymentHubTabProgrammed = clPaymentHubTabProgrammed;
    this.lyBillersScheduled = lyBillersScheduled;
    this.lyNoBillersScheduled = lyNoBillersScheduled;
    this.rvScheduledBillers = rvScheduledBillers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentHubProgrammedBinding bind(@NonNull View rootView) {
    // The root view itself is the tab container.
    ConstraintLayout clPaymentHubTabProgrammed = (ConstraintLayout) rootView;

    int id;
    // For example, if ly_billers_scheduled is found but ly_no_billers_scheduled is not, the break
    // leaves id at R.id.ly_no_billers_scheduled and the RecyclerView is never looked up.
    missingId: {
      id = R.id.ly_billers_scheduled;
      CardView lyBillersScheduled = ViewBindings.findChildViewById(rootView, id);
      if (lyBillersScheduled == null) {
        break missingId;
      }

      id = R.id.ly_no_billers_scheduled;
      CardView lyNoBillersScheduled = ViewBindings.findChildViewById(rootView, id);
      if (lyNoBillersScheduled == null) {
        break missingId;
      }

      id = R.id.rv_scheduled_billers;
      RecyclerView rvScheduledBillers = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduledBillers == null) {
        break missingId;
      }

      return new FragmentPaymentHubProgrammedBinding((ConstraintLayout) rootView,
          clPaymentHubTabProgrammed, lyBillersScheduled, lyNoBillersScheduled, rvScheduledBillers);
    }
    // Turns the id left by the break into its resource name so the thrown message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
