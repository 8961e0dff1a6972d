/*
 * Binds the customer invoice layout to typed view references so callers can reach each view
 * without their own ID lookups. The layout is inflated first, then bind walks a fixed list of view
 * IDs below the root, and the first ID it cannot find aborts the whole binding with an exception
 * that names it. Only bind calls the private constructor, so every instance returned holds all
 * fifteen views plus the root. The root itself fills clMain, so clMain and getRoot always return
 * the same ConstraintLayout.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * A view binding class implementing the {@link ViewBinding} interface for the
 * {@code fragment_customer_invoice.xml} layout file.
 *
 * <p>Use the {@code inflate(LayoutInflater)} method to inflate the layout and get
 * the corresponding class instance.</p>
 *
 * <p>Access views using their {@code id}s as fields.</p>
 *
 * @see ViewBinding
 */
public final class FragmentCustomerInvoiceBinding implements ViewBinding {
  /**
   * The root view of the layout file.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID button_continue_invoice; like every public field here it is final
   * and set once, in the constructor.
   */
  @NonNull
  public final Button buttonContinueInvoice;

  @NonNull
  public final CardView cardviewRequirementInvoice;

  @NonNull
  public final ConstraintLayout cl1;

  /**
   * Held as a NestedScrollView even though it shares the cl prefix with the ConstraintLayout
   * fields; the type comes from the lookup in bind.
   */
  @NonNull
  public final NestedScrollView cl2;

  @NonNull
  public final ConstraintLayout clButtonInvoice;

  /**
   * The main container for the view elements of this layout.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clRv;

  @NonNull
  public final View divider1;

  @NonNull
  public final Guideline guidelineMarginEndCreateInvoice;

  @NonNull
  public final Guideline guidelineMarginStartCreateInvoice;

  @NonNull
  public final RecyclerView rvInvoiceDirections;

  @NonNull
  public final TextView textTermsInvoice;

  @NonNull
  public final TextView textTermsInvoiceConditions;

  @NonNull
  public final TextView tvFacturingCode;

  @NonNull
  public final TextView tvFacturingCode2;

  /**
   * Private, so the only way to get an instance is through bind, which passes a view for each
   * argument only after checking that none is null.
   */
  private FragmentCustomerInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinueInvoice, @NonNull CardView cardviewRequirementInvoice,
      @NonNull ConstraintLayout cl1, @NonNull NestedScrollView cl2,
      @NonNull ConstraintLayout clButtonInvoice, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clRv, @NonNull View divider1,
      @NonNull Guideline guidelineMarginEndCreateInvoice,
      @NonNull Guideline guidelineMarginStartCreateInvoice,
      @NonNull RecyclerView rvInvoiceDirections, @NonNull TextView textTermsInvoice,
      @NonNull TextView textTermsInvoiceConditions, @NonNull TextView tvFacturingCode,
      @NonNull TextView tvFacturingCode2) {
    this.rootView = rootView;
    this.buttonContinueInvoice = buttonContinueInvoice;
    this.cardviewRequirementInvoice = cardviewRequirementInvoice;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.clButtonInvoice = clButtonInvoice;
    this.clMain = clMain;
    this.clRv = clRv;
    this.divider1 = divider1;
    this.guidelineMarginEndCreateInvoice = guidelineMarginEndCreateInvoice;
    this.guidelineMarginStartCreateInvoice = guidelineMarginStartCreateInvoice;
    this.rvInvoiceDirections = rvInvoiceDirections;
    this.textTermsInvoice = textTermsInvoice;
    this.textTermsInvoiceConditions = textTermsInvoiceConditions;
    this.tvFacturingCode = tvFacturingCode;
    this.tvFacturingCode2 = tvFacturingCode2;
  }

  /**
   * Returns the root handed to bind, which is the same object stored in clMain.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no parent and no layout params resolved against a
   * container.
   */
  @NonNull
  public static FragmentCustomerInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // always left to the step below.
    View root = inflater.inflate(R.layout.fragment_customer_invoice, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerInvoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that failed; reaching the end of the block means every view was found.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first one in this
      // order is reported.
      id = R.id.button_continue_invoice;
      Button buttonContinueInvoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueInvoice == null) {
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
      NestedScrollView cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl_button_invoice;
      ConstraintLayout clButtonInvoice = ViewBindings.findChildViewById(rootView, id);
      if (clButtonInvoice == null) {
        break missingId;
      }

      // No lookup is done here: the child search below the root does not match the root itself, so
      // the root is used directly and must be a ConstraintLayout or the cast throws.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cl_rv;
      ConstraintLayout clRv = ViewBindings.findChildViewById(rootView, id);
      if (clRv == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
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

      id = R.id.rv_invoice_directions;
      RecyclerView rvInvoiceDirections = ViewBindings.findChildViewById(rootView, id);
      if (rvInvoiceDirections == null) {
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

      // The root is cast a second time for the private field, so rootView and clMain end up as the
      // same object.
      return new FragmentCustomerInvoiceBinding((ConstraintLayout) rootView, buttonContinueInvoice,
          cardviewRequirementInvoice, cl1, cl2, clButtonInvoice, clMain, clRv, divider1,
          guidelineMarginEndCreateInvoice, guidelineMarginStartCreateInvoice, rvInvoiceDirections,
          textTermsInvoice, textTermsInvoiceConditions, tvFacturingCode, tvFacturingCode2);
    }
    // Reached only by a break, with id set to the first missing view; for example, if
    // cardview_requirement_invoice is absent, getResourceName yields a name of the form
    // package:id/cardview_requirement_invoice.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message ends with the resource name
    // of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
