/*
 * Gives typed access to a layout whose root is a ConstraintLayout containing a CardView, an
 * ImageView, a RecyclerView and a TextView. The only entry point is bind, which takes an already
 * inflated root, casts it, and looks up each of the four children by id in a fixed order. A
 * binding is created only when all four are found; the first absent one stops the search and
 * becomes the subject of a NullPointerException.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentPaymentHubPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind passes one cast result for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout clPaymentHubTabPay;

  @NonNull
  public final CardView cvBottomSnackbarPaymentHub;

  @NonNull
  public final ImageView ivClosePaymentHubSnackbar;

  @NonNull
  public final RecyclerView rvBillerCategories;

  @NonNull
  public final TextView tvFooterBillersMoreInfo;

  private FragmentPaymentHubPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPaymentHubTabPay, @NonNull CardView cvBottomSnackbarPaymentHub,
      @NonNull ImageView ivClosePaymentHubSnackbar, @NonNull RecyclerView rvBillerCategories,
      @NonNull TextView tvFooterBillersMoreInfo) {
    this.rootView = rootView;
    this.clPaymentHubTabPay = clPaymentHubTabPay;
    this.cvBottomSnackbarPaymentHub = cvBottomSnackbarPaymentHub;
    this.ivClosePaymentHubSnackbar = ivClosePaymentHubSnackbar;
    this.rvBillerCategories = rvBillerCategories;
    this.tvFooterBillersMoreInfo = tvFooterBillersMoreInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentHubPayBinding bind(@NonNull View rootView) {
    // The root view itself is the tab container.
    ConstraintLayout clPaymentHubTabPay = (ConstraintLayout) rootView;

    int id;
    // The lookup order decides which id is reported. If both cv_bottom_snackbar_payment_hub and
    // rv_biller_categories are absent, only the CardView id appears in the message, since the
    // block exits at its check.
    missingId: {
      id = R.id.cv_bottom_snackbar_payment_hub;
      CardView cvBottomSnackbarPaymentHub = ViewBindings.findChildViewById(rootView, id);
      if (cvBottomSnackbarPaymentHub == null) {
        break missingId;
      }

      id = R.id.iv_close_payment_hub_snackbar;
      ImageView ivClosePaymentHubSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePaymentHubSnackbar == null) {
        break missingId;
      }

      id = R.id.rv_biller_categories;
      RecyclerView rvBillerCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvBillerCategories == null) {
        break missingId;
      }

      id = R.id.tv_footer_billers_more_info;
      TextView tvFooterBillersMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterBillersMoreInfo == null) {
        break missingId;
      }

      return new FragmentPaymentHubPayBinding((ConstraintLayout) rootView, clPaymentHubTabPay,
          cvBottomSnackbarPaymentHub, ivClosePaymentHubSnackbar, rvBillerCategories,
          tvFooterBillersMoreInfo);
    }
    // Resolves the numeric id of the missing view to its resource name for the exception text.
    // This line runs only after one of the breaks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
