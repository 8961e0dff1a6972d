/*
 * Binds the views of the fragment_credit_deferred_payments_term_selection layout to typed final
 * fields, so callers reach each one without repeated lookups. Callers get an instance through
 * inflate, which builds the hierarchy and hands it to bind, or through bind directly on a
 * hierarchy that already exists. bind looks up twenty-two child ids in a fixed order and stops at
 * the first one absent, reporting it by resource name in a NullPointerException. Once built, the
 * object holds nothing but the root and those view references, read through getRoot and the public
 * fields.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentCreditDeferredPaymentsTermSelectionBinding implements ViewBinding {
  /**
   * The root is kept private and typed as ConstraintLayout; getRoot is the only way out, and bind
   * casts the incoming view to this type, so a layout whose root is something else fails there
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and assigned once by the constructor, so all of them refer
   * to views inside the same hierarchy as rootView for the object's whole life.
   */
  @NonNull
  public final MaterialButton btnConfirmDeferredPaymentsGroupedTermSelection;

  @NonNull
  public final CheckBox chbxGroupedTermSelectionAcceptTerms;

  @NonNull
  public final CardView cvDeferredPaymentsGroupedTermSelection;

  @NonNull
  public final CardView cvDeferredPaymentsGroupedTermSelectionHeader;

  @NonNull
  public final ImageView ivDeferredPaymentsGroupedTermSelectionExpandTerms;

  @NonNull
  public final ImageView ivDeferredPaymentsLogoHeaderGroupedTermSelection;

  @NonNull
  public final CardView lyButtonsDeferredPaymentsGroupedTermSelection;

  @NonNull
  public final LinearLayout lyDeferredPaymentsGroupedTermSelection;

  @NonNull
  public final ConstraintLayout lyDeferredPaymentsGroupedTermSelectionMonthlyPaymentInfo;

  @NonNull
  public final LinearLayout lyDeferredPaymentsGroupedTermSelectionTerms;

  @NonNull
  public final ScrollView svGroupedTermSelectionData;

  @NonNull
  public final TextView tvDeferredPaymentsCardEndGroupedTermSelectionHeader;

  @NonNull
  public final TextView tvDeferredPaymentsCardNameGroupedTermSelectionHeader;

  @NonNull
  public final TextView tvDeferredPaymentsGroupedTermSelectionAmount;

  @NonNull
  public final TextView tvDeferredPaymentsGroupedTermSelectionMonthlyPaymentDisclaimer;

  @NonNull
  public final TextView tvDeferredPaymentsGroupedTermSelectionSubtitle;

  @NonNull
  public final TextView tvDeferredPaymentsGroupedTermSelectionTermsConditionsDescription;

  @NonNull
  public final TextView tvDeferredPaymentsGroupedTermSelectionTitle;

  @NonNull
  public final TextView tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionAmount;

  @NonNull
  public final TextView tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionHint;

  @NonNull
  public final TextView tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionTotal;

  @NonNull
  public final TextView tvDeferredPaymentsTermSelection;

  private FragmentCreditDeferredPaymentsTermSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirmDeferredPaymentsGroupedTermSelection,
      @NonNull CheckBox chbxGroupedTermSelectionAcceptTerms,
      @NonNull CardView cvDeferredPaymentsGroupedTermSelection,
      @NonNull CardView cvDeferredPaymentsGroupedTermSelectionHeader,
      @NonNull ImageView ivDeferredPaymentsGroupedTermSelectionExpandTerms,
      @NonNull ImageView ivDeferredPaymentsLogoHeaderGroupedTermSelection,
      @NonNull CardView lyButtonsDeferredPaymentsGroupedTermSelection,
      @NonNull LinearLayout lyDeferredPaymentsGroupedTermSelection,
      @NonNull ConstraintLayout lyDeferredPaymentsGroupedTermSelectionMonthlyPaymentInfo,
      @NonNull LinearLayout lyDeferredPaymentsGroupedTermSelectionTerms,
      @NonNull ScrollView svGroupedTermSelectionData,
      @NonNull TextView tvDeferredPaymentsCardEndGroupedTermSelectionHeader,
      @NonNull TextView tvDeferredPaymentsCardNameGroupedTermSelectionHeader,
      @NonNull TextView tvDeferredPaymentsGroupedTermSelectionAmount,
      @NonNull TextView tvDeferredPaymentsGroupedTermSelectionMonthlyPaymentDisclaimer,
      @NonNull TextView tvDeferredPaymentsGroupedTermSelectionSubtitle,
      @NonNull TextView tvDeferredPaymentsGroupedTermSelectionTermsConditionsDescription,
      @NonNull TextView tvDeferredPaymentsGroupedTermSelectionTitle,
      @NonNull TextView tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionAmount,
      @NonNull TextView tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionHint,
      @NonNull TextView tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionTotal,
      @NonNull TextView tvDeferredPaymentsTermSelection) {
    // Plain assignments with no checks: the null checks already happened in bind, and the order
    // here has no effect on behaviour.
    this.rootView = rootView;
    this.btnConfirmDeferredPaymentsGroupedTermSelection = btnConfirmDeferredPaymentsGroupedTermSelection;
    this.chbxGroupedTermSelectionAcceptTerms = chbxGroupedTermSelectionAcceptTerms;
    this.cvDeferredPaymentsGroupedTermSelection = cvDeferredPaymentsGroupedTermSelection;
    this.cvDeferredPaymentsGroupedTermSelectionHeader = cvDeferredPaymentsGroupedTermSelectionHeader;
    this.ivDeferredPaymentsGroupedTermSelectionExpandTerms = ivDeferredPaymentsGroupedTermSelectionExpandTerms;
    this.ivDeferredPaymentsLogoHeaderGroupedTermSelection = ivDeferredPaymentsLogoHeaderGroupedTermSelection;
    this.lyButtonsDeferredPaymentsGroupedTermSelection = lyButtonsDeferredPaymentsGroupedTermSelection;
    this.lyDeferredPaymentsGroupedTermSelection = lyDeferredPaymentsGroupedTermSelection;
    this.lyDeferredPaymentsGroupedTermSelectionMonthlyPaymentInfo = lyDeferredPaymentsGroupedTermSelectionMonthlyPaymentInfo;
    this.lyDeferredPaymentsGroupedTermSelectionTerms = lyDeferredPaymentsGroupedTermSelectionTerms;
    this.svGroupedTermSelectionData = svGroupedTermSelectionData;
    this.tvDeferredPaymentsCardEndGroupedTermSelectionHeader = tvDeferredPaymentsCardEndGroupedTermSelectionHeader;
    this.tvDeferredPaymentsCardNameGroupedTermSelectionHeader = tvDeferredPaymentsCardNameGroupedTermSelectionHeader;
    this.tvDeferredPaymentsGroupedTermSelectionAmount = tvDeferredPaymentsGroupedTermSelectionAmount;
    this.tvDeferredPaymentsGroupedTermSelectionMonthlyPaymentDisclaimer = tvDeferredPaymentsGroupedTermSelectionMonthlyPaymentDisclaimer;
    this.tvDeferredPaymentsGroupedTermSelectionSubtitle = tvDeferredPaymentsGroupedTermSelectionSubtitle;
    this.tvDeferredPaymentsGroupedTermSelectionTermsConditionsDescription = tvDeferredPaymentsGroupedTermSelectionTermsConditionsDescription;
    this.tvDeferredPaymentsGroupedTermSelectionTitle = tvDeferredPaymentsGroupedTermSelectionTitle;
    this.tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionAmount = tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionAmount;
    this.tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionHint = tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionHint;
    this.tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionTotal = tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionTotal;
    this.tvDeferredPaymentsTermSelection = tvDeferredPaymentsTermSelection;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor; a fragment would hand this view
   * back as its content, and it is the parent of every field below.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload exists here, so callers always pass parent and attachToParent
   * explicitly. When attachToParent is true, parent must be non-null, since addView is then called
   * on it.
   */
  @NonNull
  public static FragmentCreditDeferredPaymentsTermSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed at false even when the caller wants attachment, so that
    // inflate returns the layout root itself rather than parent; bind needs that root to cast it
    // and search under it.
    View root = inflater.inflate(R.layout.fragment_credit_deferred_payments_term_selection, parent, false);
    // Attachment is done by hand afterwards. With attachToParent false, parent only supplies
    // layout parameters for the root and the view stays detached for the caller, such as a
    // fragment manager, to add later.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing id in the layout throws from bind even
    // though the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all twenty-two ids and whose root is a ConstraintLayout,
   * whether it came from inflate or was inflated elsewhere.
   */
  @NonNull
  public static FragmentCreditDeferredPaymentsTermSelectionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Labelled block used as a forward jump: each break skips straight to the error code after the
    // block, and only a run that finds every view reaches the return inside it.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found. If several are missing, only the first in this order is reported; for example, with
      // both the checkbox and the title absent, the message names the checkbox.
      id = R.id.btn_confirm_deferred_payments_grouped_term_selection;
      // The generic return type is inferred from the variable, so a view that exists under this id
      // but is not a MaterialButton fails with ClassCastException here rather than taking the null
      // branch.
      MaterialButton btnConfirmDeferredPaymentsGroupedTermSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDeferredPaymentsGroupedTermSelection == null) {
        break missingId;
      }

      id = R.id.chbx_grouped_term_selection_accept_terms;
      CheckBox chbxGroupedTermSelectionAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (chbxGroupedTermSelectionAcceptTerms == null) {
        break missingId;
      }

      id = R.id.cv_deferred_payments_grouped_term_selection;
      CardView cvDeferredPaymentsGroupedTermSelection = ViewBindings.findChildViewById(rootView, id);
      if (cvDeferredPaymentsGroupedTermSelection == null) {
        break missingId;
      }

      id = R.id.cv_deferred_payments_grouped_term_selection_header;
      CardView cvDeferredPaymentsGroupedTermSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvDeferredPaymentsGroupedTermSelectionHeader == null) {
        break missingId;
      }

      id = R.id.iv_deferred_payments_grouped_term_selection_expand_terms;
      ImageView ivDeferredPaymentsGroupedTermSelectionExpandTerms = ViewBindings.findChildViewById(rootView, id);
      if (ivDeferredPaymentsGroupedTermSelectionExpandTerms == null) {
        break missingId;
      }

      id = R.id.iv_deferred_payments_logo_header_grouped_term_selection;
      ImageView ivDeferredPaymentsLogoHeaderGroupedTermSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivDeferredPaymentsLogoHeaderGroupedTermSelection == null) {
        break missingId;
      }

      // Named with the ly prefix but typed as CardView; the variable type decides the cast, so the
      // layout must place a CardView under this id.
      id = R.id.ly_buttons_deferred_payments_grouped_term_selection;
      CardView lyButtonsDeferredPaymentsGroupedTermSelection = ViewBindings.findChildViewById(rootView, id);
      if (lyButtonsDeferredPaymentsGroupedTermSelection == null) {
        break missingId;
      }

      id = R.id.ly_deferred_payments_grouped_term_selection;
      LinearLayout lyDeferredPaymentsGroupedTermSelection = ViewBindings.findChildViewById(rootView, id);
      if (lyDeferredPaymentsGroupedTermSelection == null) {
        break missingId;
      }

      // Same case as above in the other direction: this ly view must be a ConstraintLayout, while
      // the two other ly ids in this method expect LinearLayout.
      id = R.id.ly_deferred_payments_grouped_term_selection_monthly_payment_info;
      ConstraintLayout lyDeferredPaymentsGroupedTermSelectionMonthlyPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyDeferredPaymentsGroupedTermSelectionMonthlyPaymentInfo == null) {
        break missingId;
      }

      id = R.id.ly_deferred_payments_grouped_term_selection_terms;
      LinearLayout lyDeferredPaymentsGroupedTermSelectionTerms = ViewBindings.findChildViewById(rootView, id);
      if (lyDeferredPaymentsGroupedTermSelectionTerms == null) {
        break missingId;
      }

      // The ScrollView is only bound here, not used; any scrolling or child constraints belong to
      // the layout XML or to callers.
      id = R.id.sv_grouped_term_selection_data;
      ScrollView svGroupedTermSelectionData = ViewBindings.findChildViewById(rootView, id);
      if (svGroupedTermSelectionData == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_card_end_grouped_term_selection_header;
      TextView tvDeferredPaymentsCardEndGroupedTermSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsCardEndGroupedTermSelectionHeader == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_card_name_grouped_term_selection_header;
      TextView tvDeferredPaymentsCardNameGroupedTermSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsCardNameGroupedTermSelectionHeader == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_grouped_term_selection_amount;
      TextView tvDeferredPaymentsGroupedTermSelectionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsGroupedTermSelectionAmount == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_grouped_term_selection_monthly_payment_disclaimer;
      TextView tvDeferredPaymentsGroupedTermSelectionMonthlyPaymentDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsGroupedTermSelectionMonthlyPaymentDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_grouped_term_selection_subtitle;
      TextView tvDeferredPaymentsGroupedTermSelectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsGroupedTermSelectionSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_grouped_term_selection_terms_conditions_description;
      TextView tvDeferredPaymentsGroupedTermSelectionTermsConditionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsGroupedTermSelectionTermsConditionsDescription == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_grouped_term_selection_title;
      TextView tvDeferredPaymentsGroupedTermSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsGroupedTermSelectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_monthly_payment_grouped_term_selection_amount;
      TextView tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionAmount == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_monthly_payment_grouped_term_selection_hint;
      TextView tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionHint == null) {
        break missingId;
      }

      id = R.id.tv_deferred_payments_monthly_payment_grouped_term_selection_total;
      TextView tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionTotal == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-two ids resolved to views of the
      // expected types.
      id = R.id.tv_deferred_payments_term_selection;
      TextView tvDeferredPaymentsTermSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredPaymentsTermSelection == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after every lookup has succeeded, so
      // a missing id is reported before any wrong root type would be.
      return new FragmentCreditDeferredPaymentsTermSelectionBinding((ConstraintLayout) rootView,
          btnConfirmDeferredPaymentsGroupedTermSelection, chbxGroupedTermSelectionAcceptTerms,
          cvDeferredPaymentsGroupedTermSelection, cvDeferredPaymentsGroupedTermSelectionHeader,
          ivDeferredPaymentsGroupedTermSelectionExpandTerms,
          ivDeferredPaymentsLogoHeaderGroupedTermSelection, lyButtonsDeferredPaymentsGroupedTermSelection,
          lyDeferredPaymentsGroupedTermSelection, lyDeferredPaymentsGroupedTermSelectionMonthlyPaymentInfo,
          lyDeferredPaymentsGroupedTermSelectionTerms, svGroupedTermSelectionData,
          tvDeferredPaymentsCardEndGroupedTermSelectionHeader,
          tvDeferredPaymentsCardNameGroupedTermSelectionHeader,
          tvDeferredPaymentsGroupedTermSelectionAmount,
          tvDeferredPaymentsGroupedTermSelectionMonthlyPaymentDisclaimer,
          tvDeferredPaymentsGroupedTermSelectionSubtitle,
          tvDeferredPaymentsGroupedTermSelectionTermsConditionsDescription,
          tvDeferredPaymentsGroupedTermSelectionTitle,
          tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionAmount,
          tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionHint,
          tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionTotal,
          tvDeferredPaymentsTermSelection);
    }
    // Reached only through a break, so id is always the first unresolved one. getResourceName
    // turns the numeric id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so the @NonNull contract on bind
    // and inflate holds for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
