/*
 * Wraps the invoice-generation layout and holds typed references to twenty-two of its child views,
 * so callers reach them without doing their own lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind looks up each child by its resource ID in a fixed order and
 * passes all of them to the private constructor. A binding exists only once every lookup has
 * succeeded, so every public field is set, and stays final, for the object's whole life.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentGenerateInvoiceBinding implements ViewBinding {
  /**
   * The layout's top-level ConstraintLayout is kept private and reached through getRoot; bind
   * casts the view it is given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonManuallyInvoice;

  @NonNull
  public final Button buttonSearchInvoice;

  @NonNull
  public final CardView cardviewRequirementInvoice;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  /**
   * The three dividers are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etRfc;

  /**
   * Guidelines are not displayed and only anchor constraints for other views, yet bind still
   * requires both of them to be present.
   */
  @NonNull
  public final Guideline guidelineMarginEndCreateInvoice;

  @NonNull
  public final Guideline guidelineMarginStartCreateInvoice;

  @NonNull
  public final LinearLayout linearlayoutNotificationsInvoice;

  @NonNull
  public final LinearLayout llDividerInvoice;

  @NonNull
  public final TextView textTermsInvoice;

  @NonNull
  public final TextView textTermsInvoiceConditions;

  @NonNull
  public final TextInputLayout tiLayout1;

  @NonNull
  public final TextInputLayout tiLayout2;

  @NonNull
  public final TextView tvFacturingCode;

  @NonNull
  public final TextView tvFacturingCode2;

  private FragmentGenerateInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonManuallyInvoice, @NonNull Button buttonSearchInvoice,
      @NonNull CardView cardviewRequirementInvoice, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3, @NonNull ConstraintLayout cl4,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etRfc,
      @NonNull Guideline guidelineMarginEndCreateInvoice,
      @NonNull Guideline guidelineMarginStartCreateInvoice,
      @NonNull LinearLayout linearlayoutNotificationsInvoice, @NonNull LinearLayout llDividerInvoice,
      @NonNull TextView textTermsInvoice, @NonNull TextView textTermsInvoiceConditions,
      @NonNull TextInputLayout tiLayout1, @NonNull TextInputLayout tiLayout2,
      @NonNull TextView tvFacturingCode, @NonNull TextView tvFacturingCode2) {
    this.rootView = rootView;
    this.buttonManuallyInvoice = buttonManuallyInvoice;
    this.buttonSearchInvoice = buttonSearchInvoice;
    this.cardviewRequirementInvoice = cardviewRequirementInvoice;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.etEmail = etEmail;
    this.etRfc = etRfc;
    this.guidelineMarginEndCreateInvoice = guidelineMarginEndCreateInvoice;
    this.guidelineMarginStartCreateInvoice = guidelineMarginStartCreateInvoice;
    this.linearlayoutNotificationsInvoice = linearlayoutNotificationsInvoice;
    this.llDividerInvoice = llDividerInvoice;
    this.textTermsInvoice = textTermsInvoice;
    this.textTermsInvoiceConditions = textTermsInvoiceConditions;
    this.tiLayout1 = tiLayout1;
    this.tiLayout2 = tiLayout2;
    this.tvFacturingCode = tvFacturingCode;
    this.tvFacturingCode2 = tvFacturingCode2;
  }

  /**
   * Returns the view bind received, already narrowed to ConstraintLayout, so callers can use its
   * layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout attributes produce no layout parameters and the view is
   * attached nowhere, leaving the caller to add it.
   */
  @NonNull
  public static FragmentGenerateInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes become layout parameters for that parent.
    // The false flag makes inflate return the layout root itself rather than the parent, which
    // bind needs for its search and cast.
    View root = inflater.inflate(R.layout.fragment_generate_invoice, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here to add
    // the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so when a null result breaks out of the labelled
   * block, id still names the view that was not found. The view passed in must be a
   * ConstraintLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentGenerateInvoiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // This order decides which ID is reported when several views are absent. If both et_email
      // and et_rfc were missing, only et_email would appear in the message, because it is tried
      // first.
      id = R.id.button_manually_invoice;
      // findChildViewById searches beneath rootView and returns null when nothing has this ID. Its
      // result is cast to the variable's type, so a view of another class carrying this ID throws
      // ClassCastException.
      Button buttonManuallyInvoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonManuallyInvoice == null) {
        break missingId;
      }

      id = R.id.button_search_invoice;
      Button buttonSearchInvoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchInvoice == null) {
        break missingId;
      }

      id = R.id.cardview_requirement_invoice;
      CardView cardviewRequirementInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cardviewRequirementInvoice == null) {
        break missingId;
      }

      id = R.id.cl_1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl_3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl4;
      ConstraintLayout cl4 = ViewBindings.findChildViewById(rootView, id);
      if (cl4 == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_rfc;
      TextInputEditText etRfc = ViewBindings.findChildViewById(rootView, id);
      if (etRfc == null) {
        break missingId;
      }

      id = R.id.guideline_margin_end_create_invoice;
      Guideline guidelineMarginEndCreateInvoice = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMarginEndCreateInvoice == null) {
        break missingId;
      }

      id = R.id.guideline_margin_start_create_invoice;
      Guideline guidelineMarginStartCreateInvoice = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMarginStartCreateInvoice == null) {
        break missingId;
      }

      id = R.id.linearlayout_notifications_invoice;
      LinearLayout linearlayoutNotificationsInvoice = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutNotificationsInvoice == null) {
        break missingId;
      }

      id = R.id.ll_divider_invoice;
      LinearLayout llDividerInvoice = ViewBindings.findChildViewById(rootView, id);
      if (llDividerInvoice == null) {
        break missingId;
      }

      id = R.id.text_terms_invoice;
      TextView textTermsInvoice = ViewBindings.findChildViewById(rootView, id);
      if (textTermsInvoice == null) {
        break missingId;
      }

      id = R.id.text_terms_invoice_conditions;
      TextView textTermsInvoiceConditions = ViewBindings.findChildViewById(rootView, id);
      if (textTermsInvoiceConditions == null) {
        break missingId;
      }

      id = R.id.tiLayout1;
      TextInputLayout tiLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tiLayout1 == null) {
        break missingId;
      }

      id = R.id.tiLayout2;
      TextInputLayout tiLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tiLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_facturing_code;
      TextView tvFacturingCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFacturingCode == null) {
        break missingId;
      }

      id = R.id.tv_facturing_code_2;
      TextView tvFacturingCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFacturingCode2 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed; returning here skips the error path
      // below.
      return new FragmentGenerateInvoiceBinding((ConstraintLayout) rootView, buttonManuallyInvoice,
          buttonSearchInvoice, cardviewRequirementInvoice, cl1, cl2, cl3, cl4, divider1, divider2,
          divider3, etEmail, etRfc, guidelineMarginEndCreateInvoice, guidelineMarginStartCreateInvoice,
          linearlayoutNotificationsInvoice, llDividerInvoice, textTermsInvoice,
          textTermsInvoiceConditions, tiLayout1, tiLayout2, tvFacturingCode, tvFacturingCode2);
    }
    // getResourceName turns the numeric ID into its full name, of the form package:id/et_email, so
    // the message names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
