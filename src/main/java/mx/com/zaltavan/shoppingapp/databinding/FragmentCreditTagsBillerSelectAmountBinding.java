/*
 * Gives typed access to ten descendant views of an amount-selection layout rooted at a
 * ConstraintLayout: a CardView, a logo ImageView, tag number and balance texts, a TextInputLayout
 * with a TextInputEditText, section and hint texts, and a next button. inflate produces the tree
 * and forwards it to bind, which resolves the ids in declaration order and builds the binding only
 * if all of them are present. A missing view ends in a NullPointerException carrying that view's
 * resource name, so a mismatch between this class and the layout surfaces at bind time rather than
 * on first use of a field.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentCreditTagsBillerSelectAmountBinding implements ViewBinding {
  /**
   * Narrowly typed root returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnTagsAmountSelectedNext;

  @NonNull
  public final CardView cvTagsHeaderSelectAmount;

  /**
   * Typed TextInputEditText; this class attaches no adapter or listener to it or to
   * lySpinnerTeleviaAmounts, so any amount choices must be supplied by the caller.
   */
  @NonNull
  public final TextInputEditText edtSpinnerIncreaseLine;

  @NonNull
  public final ImageView ivTagsHeaderLogo;

  @NonNull
  public final TextInputLayout lySpinnerTeleviaAmounts;

  @NonNull
  public final TextView tvSelectAmountHintSubtitle;

  @NonNull
  public final TextView tvTagsHeaderTagBalance;

  @NonNull
  public final TextView tvTagsHeaderTagNumber;

  @NonNull
  public final TextView tvTeleviaSelectAmountSectionTitle;

  @NonNull
  public final TextView tvTitleSelectHubTags;

  /**
   * Called only by bind after every lookup has succeeded; it stores the references as given.
   */
  private FragmentCreditTagsBillerSelectAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnTagsAmountSelectedNext, @NonNull CardView cvTagsHeaderSelectAmount,
      @NonNull TextInputEditText edtSpinnerIncreaseLine, @NonNull ImageView ivTagsHeaderLogo,
      @NonNull TextInputLayout lySpinnerTeleviaAmounts,
      @NonNull TextView tvSelectAmountHintSubtitle, @NonNull TextView tvTagsHeaderTagBalance,
      @NonNull TextView tvTagsHeaderTagNumber, @NonNull TextView tvTeleviaSelectAmountSectionTitle,
      @NonNull TextView tvTitleSelectHubTags) {
    this.rootView = rootView;
    this.btnTagsAmountSelectedNext = btnTagsAmountSelectedNext;
    this.cvTagsHeaderSelectAmount = cvTagsHeaderSelectAmount;
    this.edtSpinnerIncreaseLine = edtSpinnerIncreaseLine;
    this.ivTagsHeaderLogo = ivTagsHeaderLogo;
    this.lySpinnerTeleviaAmounts = lySpinnerTeleviaAmounts;
    this.tvSelectAmountHintSubtitle = tvSelectAmountHintSubtitle;
    this.tvTagsHeaderTagBalance = tvTagsHeaderTagBalance;
    this.tvTagsHeaderTagNumber = tvTagsHeaderTagNumber;
    this.tvTeleviaSelectAmountSectionTitle = tvTeleviaSelectAmountSectionTitle;
    this.tvTitleSelectHubTags = tvTitleSelectHubTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, attaches manually when asked, then binds; the view is already in
   * parent if bind then throws.
   */
  @NonNull
  public static FragmentCreditTagsBillerSelectAmountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than parent depends on this false flag; parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_credit_tags_biller_select_amount, parent, false);
    // Requires a non-null parent; with a null parent this branch throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditTagsBillerSelectAmountBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value is available to build the error message
    // after a break.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss.
      id = R.id.btn_tags_amount_selected_next;
      MaterialButton btnTagsAmountSelectedNext = ViewBindings.findChildViewById(rootView, id);
      if (btnTagsAmountSelectedNext == null) {
        break missingId;
      }

      id = R.id.cv_tags_header_select_amount;
      CardView cvTagsHeaderSelectAmount = ViewBindings.findChildViewById(rootView, id);
      if (cvTagsHeaderSelectAmount == null) {
        break missingId;
      }

      // If, say, only this view and tv_title_select_hub_tags were missing, the break here reports
      // edt_spinner_increase_line, and the later absence goes unreported until this one is
      // restored.
      id = R.id.edt_spinner_increase_line;
      TextInputEditText edtSpinnerIncreaseLine = ViewBindings.findChildViewById(rootView, id);
      if (edtSpinnerIncreaseLine == null) {
        break missingId;
      }

      id = R.id.iv_tags_header_logo;
      ImageView ivTagsHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTagsHeaderLogo == null) {
        break missingId;
      }

      id = R.id.ly_spinner_televia_amounts;
      TextInputLayout lySpinnerTeleviaAmounts = ViewBindings.findChildViewById(rootView, id);
      if (lySpinnerTeleviaAmounts == null) {
        break missingId;
      }

      id = R.id.tv_select_amount_hint_subtitle;
      TextView tvSelectAmountHintSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAmountHintSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_tags_header_tag_balance;
      TextView tvTagsHeaderTagBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsHeaderTagBalance == null) {
        break missingId;
      }

      id = R.id.tv_tags_header_tag_number;
      TextView tvTagsHeaderTagNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsHeaderTagNumber == null) {
        break missingId;
      }

      id = R.id.tv_televia_select_amount_section_title;
      TextView tvTeleviaSelectAmountSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeleviaSelectAmountSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_select_hub_tags;
      TextView tvTitleSelectHubTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelectHubTags == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; a root that is not a ConstraintLayout
      // throws a ClassCastException at this cast.
      return new FragmentCreditTagsBillerSelectAmountBinding((ConstraintLayout) rootView,
          btnTagsAmountSelectedNext, cvTagsHeaderSelectAmount, edtSpinnerIncreaseLine, ivTagsHeaderLogo,
          lySpinnerTeleviaAmounts, tvSelectAmountHintSubtitle, tvTagsHeaderTagBalance,
          tvTagsHeaderTagNumber, tvTeleviaSelectAmountSectionTitle, tvTitleSelectHubTags);
    }
    // getResourceName turns the failed id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as a NullPointerException with a readable name, so the first missing view is clear
    // from the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
