/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding two CardViews, a
 * RecyclerView and a TextView. bind casts the given root, finds the four required children by id,
 * and builds the binding only if all are present; otherwise it throws a NullPointerException
 * naming the first missing id. There is no inflate method, so the caller inflates the layout and
 * passes its root in.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentPaymentHubHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind assigns both from one cast, so the two fields never refer to
   * different views.
   */
  @NonNull
  public final ConstraintLayout clPaymentHubTabHistory;

  @NonNull
  public final CardView lyBillersHistoric;

  @NonNull
  public final CardView lyNoBillersHistoric;

  @NonNull
  public final RecyclerView rvHistoricBillers;

  @NonNull
  public final TextView tvNoHistoricBillers;

  private FragmentPaymentHubHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPaymentHubTabHistory, @NonNull CardView lyBillersHistoric,
      @NonNull CardView lyNoBillersHistoric, @NonNull RecyclerView rvHistoricBillers,
      @NonNull TextView tvNoHistoricBillers) {
    this.rootView = rootView;
    this.clPaymentHubTabHistory = clPaymentHubTabHistory;
    this.lyBillersHistoric = lyBillersHistoric;
    this.lyNoBillersHistoric = lyNoBillersHistoric;
    this.rvHistoricBillers = rvHistoricBillers;
    this.tvNoHistoricBillers = tvNoHistoricBillers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentHubHistoryBinding bind(@NonNull View rootView) {
    // The root view itself is the tab container.
    ConstraintLayout clPaymentHubTabHistory = (ConstraintLayout) rootView;

    int id;
    // Each break leaves id at the missing view. For example, it holds R.id.rv_historic_billers if
    // both CardViews were found but the RecyclerView was not.
    missingId: {
      id = R.id.ly_billers_historic;
      CardView lyBillersHistoric = ViewBindings.findChildViewById(rootView, id);
      if (lyBillersHistoric == null) {
        break missingId;
      }

      id = R.id.ly_no_billers_historic;
      CardView lyNoBillersHistoric = ViewBindings.findChildViewById(rootView, id);
      if (lyNoBillersHistoric == null) {
        break missingId;
      }

      id = R.id.rv_historic_billers;
      RecyclerView rvHistoricBillers = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoricBillers == null) {
        break missingId;
      }

      id = R.id.tv_no_historic_billers;
      TextView tvNoHistoricBillers = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistoricBillers == null) {
        break missingId;
      }

      return new FragmentPaymentHubHistoryBinding((ConstraintLayout) rootView,
          clPaymentHubTabHistory, lyBillersHistoric, lyNoBillersHistoric, rvHistoricBillers,
          tvNoHistoricBillers);
    }
    // Converts the failing id to its resource name so the exception message states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
