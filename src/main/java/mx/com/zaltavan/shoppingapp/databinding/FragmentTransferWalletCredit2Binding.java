/*
 * Holds typed references to the twenty id-bearing views of the fragment_transfer_wallet_credit2
 * layout under a ConstraintLayout root: five CardViews, four ImageViews, seven TextViews, a
 * MaterialButton, a ScrollView, a ShimmerFrameLayout and a second ConstraintLayout. Its inflate
 * takes a parent and an attach flag, so callers pass null and false to get a detached root.
 * inflate creates the view tree and bind resolves every field by id in a fixed order. Any absent
 * view stops binding with a NullPointerException naming its id, so a binding either has all twenty
 * fields set or is never created.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentTransferWalletCredit2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once by the private constructor; bind guarantees none of them
   * is null.
   */
  @NonNull
  public final MaterialButton btnAddAmountTransfer;

  @NonNull
  public final CardView cvCardTransfer;

  @NonNull
  public final CardView cvTransferCardLogo;

  /**
   * cv_transfer_card_logo1_skeleton and cv_transfer_card_logo2_skeleton are two separate required
   * ids; renaming either in the layout makes bind fail at that lookup.
   */
  @NonNull
  public final CardView cvTransferCardLogo1Skeleton;

  @NonNull
  public final CardView cvTransferCardLogo2Skeleton;

  @NonNull
  public final CardView cvTransferMedLogo;

  @NonNull
  public final ImageView ivCreditHeaderTransferSkeleton;

  @NonNull
  public final ImageView ivCreditHeaderTransferWallet;

  @NonNull
  public final ImageView ivTransferCardLogo;

  @NonNull
  public final ImageView ivTransferMedLogo;

  /**
   * A ConstraintLayout found by id under the root; it is a different field from rootView even
   * though both share the same type.
   */
  @NonNull
  public final ConstraintLayout lyContentTransferSkeleton;

  /**
   * The shimmer library's layout; bind only locates it, and nothing in this class starts or stops
   * its effect.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLyTransfer;

  /**
   * A ScrollView found by id below the root; the root itself is the ConstraintLayout that getRoot
   * returns.
   */
  @NonNull
  public final ScrollView svTransferWallet;

  @NonNull
  public final TextView tvCardNameTransfer;

  @NonNull
  public final TextView tvCardNumberTransfer;

  @NonNull
  public final TextView tvMedNumberTransfer;

  @NonNull
  public final TextView tvTransferAmount;

  @NonNull
  public final TextView tvTransferAmountHint;

  @NonNull
  public final TextView tvTransferDescription;

  @NonNull
  public final TextView tvTransferTitle;

  /**
   * Private so bind is the only way to create instances; it passes the views in the same order the
   * fields are declared.
   */
  private FragmentTransferWalletCredit2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddAmountTransfer, @NonNull CardView cvCardTransfer,
      @NonNull CardView cvTransferCardLogo, @NonNull CardView cvTransferCardLogo1Skeleton,
      @NonNull CardView cvTransferCardLogo2Skeleton, @NonNull CardView cvTransferMedLogo,
      @NonNull ImageView ivCreditHeaderTransferSkeleton,
      @NonNull ImageView ivCreditHeaderTransferWallet, @NonNull ImageView ivTransferCardLogo,
      @NonNull ImageView ivTransferMedLogo, @NonNull ConstraintLayout lyContentTransferSkeleton,
      @NonNull ShimmerFrameLayout shimmerLyTransfer, @NonNull ScrollView svTransferWallet,
      @NonNull TextView tvCardNameTransfer, @NonNull TextView tvCardNumberTransfer,
      @NonNull TextView tvMedNumberTransfer, @NonNull TextView tvTransferAmount,
      @NonNull TextView tvTransferAmountHint, @NonNull TextView tvTransferDescription,
      @NonNull TextView tvTransferTitle) {
    this.rootView = rootView;
    this.btnAddAmountTransfer = btnAddAmountTransfer;
    this.cvCardTransfer = cvCardTransfer;
    this.cvTransferCardLogo = cvTransferCardLogo;
    this.cvTransferCardLogo1Skeleton = cvTransferCardLogo1Skeleton;
    this.cvTransferCardLogo2Skeleton = cvTransferCardLogo2Skeleton;
    this.cvTransferMedLogo = cvTransferMedLogo;
    this.ivCreditHeaderTransferSkeleton = ivCreditHeaderTransferSkeleton;
    this.ivCreditHeaderTransferWallet = ivCreditHeaderTransferWallet;
    this.ivTransferCardLogo = ivTransferCardLogo;
    this.ivTransferMedLogo = ivTransferMedLogo;
    this.lyContentTransferSkeleton = lyContentTransferSkeleton;
    this.shimmerLyTransfer = shimmerLyTransfer;
    this.svTransferWallet = svTransferWallet;
    this.tvCardNameTransfer = tvCardNameTransfer;
    this.tvCardNumberTransfer = tvCardNumberTransfer;
    this.tvMedNumberTransfer = tvMedNumberTransfer;
    this.tvTransferAmount = tvTransferAmount;
    this.tvTransferAmountHint = tvTransferAmountHint;
    this.tvTransferDescription = tvTransferDescription;
    this.tvTransferTitle = tvTransferTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferWalletCredit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the layout root is returned; with a non-null
    // parent the root still receives that parent's layout params.
    View root = inflater.inflate(R.layout.fragment_transfer_wallet_credit2, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferWalletCredit2Binding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in declaration order and the first id without a view breaks out and is
      // reported. With btn_add_amount_transfer present but cv_card_transfer missing, id equals
      // R.id.cv_card_transfer at the break and no later view is searched.
      id = R.id.btn_add_amount_transfer;
      MaterialButton btnAddAmountTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAmountTransfer == null) {
        break missingId;
      }

      id = R.id.cv_card_transfer;
      CardView cvCardTransfer = ViewBindings.findChildViewById(rootView, id);
      if (cvCardTransfer == null) {
        break missingId;
      }

      id = R.id.cv_transfer_card_logo;
      CardView cvTransferCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvTransferCardLogo == null) {
        break missingId;
      }

      id = R.id.cv_transfer_card_logo1_skeleton;
      CardView cvTransferCardLogo1Skeleton = ViewBindings.findChildViewById(rootView, id);
      if (cvTransferCardLogo1Skeleton == null) {
        break missingId;
      }

      id = R.id.cv_transfer_card_logo2_skeleton;
      CardView cvTransferCardLogo2Skeleton = ViewBindings.findChildViewById(rootView, id);
      if (cvTransferCardLogo2Skeleton == null) {
        break missingId;
      }

      id = R.id.cv_transfer_med_logo;
      CardView cvTransferMedLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvTransferMedLogo == null) {
        break missingId;
      }

      id = R.id.iv_credit_header_transfer_skeleton;
      ImageView ivCreditHeaderTransferSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditHeaderTransferSkeleton == null) {
        break missingId;
      }

      id = R.id.iv_credit_header_transfer_wallet;
      ImageView ivCreditHeaderTransferWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditHeaderTransferWallet == null) {
        break missingId;
      }

      id = R.id.iv_transfer_card_logo;
      ImageView ivTransferCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferCardLogo == null) {
        break missingId;
      }

      id = R.id.iv_transfer_med_logo;
      ImageView ivTransferMedLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferMedLogo == null) {
        break missingId;
      }

      id = R.id.ly_content_transfer_skeleton;
      ConstraintLayout lyContentTransferSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (lyContentTransferSkeleton == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_transfer;
      ShimmerFrameLayout shimmerLyTransfer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLyTransfer == null) {
        break missingId;
      }

      // Views nested inside this scroll view are still found from rootView, because the lookup
      // covers every descendant of rootView, not just its direct children.
      id = R.id.sv_transfer_wallet;
      ScrollView svTransferWallet = ViewBindings.findChildViewById(rootView, id);
      if (svTransferWallet == null) {
        break missingId;
      }

      id = R.id.tv_card_name_transfer;
      TextView tvCardNameTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNameTransfer == null) {
        break missingId;
      }

      id = R.id.tv_card_number_transfer;
      TextView tvCardNumberTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberTransfer == null) {
        break missingId;
      }

      id = R.id.tv_med_number_transfer;
      TextView tvMedNumberTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvMedNumberTransfer == null) {
        break missingId;
      }

      id = R.id.tv_transfer_amount;
      TextView tvTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAmount == null) {
        break missingId;
      }

      id = R.id.tv_transfer_amount_hint;
      TextView tvTransferAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAmountHint == null) {
        break missingId;
      }

      id = R.id.tv_transfer_description;
      TextView tvTransferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferDescription == null) {
        break missingId;
      }

      id = R.id.tv_transfer_title;
      TextView tvTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is called on a view that is not a
      // ConstraintLayout.
      return new FragmentTransferWalletCredit2Binding((ConstraintLayout) rootView,
          btnAddAmountTransfer, cvCardTransfer, cvTransferCardLogo, cvTransferCardLogo1Skeleton,
          cvTransferCardLogo2Skeleton, cvTransferMedLogo, ivCreditHeaderTransferSkeleton,
          ivCreditHeaderTransferWallet, ivTransferCardLogo, ivTransferMedLogo,
          lyContentTransferSkeleton, shimmerLyTransfer, svTransferWallet, tvCardNameTransfer,
          tvCardNumberTransfer, tvMedNumberTransfer, tvTransferAmount, tvTransferAmountHint,
          tvTransferDescription, tvTransferTitle);
    }
    // Reached only by a break; getResourceName gives the package-qualified name of the first
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
