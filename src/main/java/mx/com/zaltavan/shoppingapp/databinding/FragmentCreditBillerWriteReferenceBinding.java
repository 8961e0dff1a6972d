/*
 * Binds the fragment_credit_biller_write_reference layout by resolving sixteen named views under a
 * ConstraintLayout root into public final fields. One of them, satPayAmount, is a PaymentEditText
 * from the mx.com.zaltavan.uicomponents package. inflate builds the tree, optionally attaches it
 * to a parent, and passes it to bind. bind looks up each id in turn and either returns a fully
 * populated instance or throws, naming the first id it could not find. Unlike a binding with an
 * included layout, every field here is a plain view, so no nested binding runs during the lookups.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import mx.com.zaltavan.uicomponents.PaymentEditText;

public final class FragmentCreditBillerWriteReferenceBinding implements ViewBinding {

  /**
   * Private and reachable only through getRoot; bind casts its argument to ConstraintLayout, so a
   * root of another class fails with ClassCastException at construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout amountNumber;

  @NonNull
  public final MaterialButton btnConfirmBillerWriteReference;

  @NonNull
  public final CardView cvBillerWirteReferenceView;

  @NonNull
  public final CardView cvConfirmBillerWriteReference;

  @NonNull
  public final TextInputEditText edtServiceNumber;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final ImageView lensSearch;

  @NonNull
  public final LinearLayout llHeaderSearchbar;

  @NonNull
  public final LinearLayout lyBillerWriteReferenceInfo;

  @NonNull
  public final TextInputLayout referenceNumber;

  /**
   * Typed as PaymentEditText, so the generic lookup in bind returns it with that type; a view of
   * an unrelated class under sat_pay_amount would fail with ClassCastException when assigned.
   */
  @NonNull
  public final PaymentEditText satPayAmount;

  @NonNull
  public final TextInputEditText satReferenceNumber;

  @NonNull
  public final TextView satSubtitleTextView;

  @NonNull
  public final TextView satTitleTextView;

  @NonNull
  public final CardView twoInputsForm;

  /**
   * Only bind calls this, and only once every lookup has returned non-null, so all fields are
   * non-null for the life of the object.
   */
  private FragmentCreditBillerWriteReferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout amountNumber, @NonNull MaterialButton btnConfirmBillerWriteReference,
      @NonNull CardView cvBillerWirteReferenceView, @NonNull CardView cvConfirmBillerWriteReference,
      @NonNull TextInputEditText edtServiceNumber, @NonNull ImageView infoIcon,
      @NonNull TextView infoTextView, @NonNull ImageView lensSearch,
      @NonNull LinearLayout llHeaderSearchbar, @NonNull LinearLayout lyBillerWriteReferenceInfo,
      @NonNull TextInputLayout referenceNumber, @NonNull PaymentEditText satPayAmount,
      @NonNull TextInputEditText satReferenceNumber, @NonNull TextView satSubtitleTextView,
      @NonNull TextView satTitleTextView, @NonNull CardView twoInputsForm) {
    this.rootView = rootView;
    this.amountNumber = amountNumber;
    this.btnConfirmBillerWriteReference = btnConfirmBillerWriteReference;
    this.cvBillerWirteReferenceView = cvBillerWirteReferenceView;
    this.cvConfirmBillerWriteReference = cvConfirmBillerWriteReference;
    this.edtServiceNumber = edtServiceNumber;
    this.infoIcon = infoIcon;
    this.infoTextView = infoTextView;
    this.lensSearch = lensSearch;
    this.llHeaderSearchbar = llHeaderSearchbar;
    this.lyBillerWriteReferenceInfo = lyBillerWriteReferenceInfo;
    this.referenceNumber = referenceNumber;
    this.satPayAmount = satPayAmount;
    this.satReferenceNumber = satReferenceNumber;
    this.satSubtitleTextView = satSubtitleTextView;
    this.satTitleTextView = satTitleTextView;
    this.twoInputsForm = twoInputsForm;
  }

  /**
   * Narrows the return type to ConstraintLayout and returns the root given to bind, unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditBillerWriteReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build LayoutParams suited to
    // parent from the root's layout attributes.
    View root = inflater.inflate(R.layout.fragment_credit_biller_write_reference, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException; the root
    // is attached before bind, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the listed order and stops at the first missing one. For example, with
   * infoTextView absent, the message ends in its resource name, like
   * "mx.com.zaltavan.shoppingapp:id/infoTextView".
   */
  @NonNull
  public static FragmentCreditBillerWriteReferenceBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that, after any break, it still names the lookup that
    // failed.
    int id;
    // Any break jumps past the return to the throw below; success requires all sixteen lookups to
    // pass.
    missingId: {
      id = R.id.amount_number;
      TextInputLayout amountNumber = ViewBindings.findChildViewById(rootView, id);
      if (amountNumber == null) {
        break missingId;
      }

      id = R.id.btn_confirm_biller_write_reference;
      MaterialButton btnConfirmBillerWriteReference = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmBillerWriteReference == null) {
        break missingId;
      }

      id = R.id.cv_biller_wirte_reference_view;
      CardView cvBillerWirteReferenceView = ViewBindings.findChildViewById(rootView, id);
      if (cvBillerWirteReferenceView == null) {
        break missingId;
      }

      id = R.id.cv_confirm_biller_write_reference;
      CardView cvConfirmBillerWriteReference = ViewBindings.findChildViewById(rootView, id);
      if (cvConfirmBillerWriteReference == null) {
        break missingId;
      }

      id = R.id.edt_service_number;
      TextInputEditText edtServiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtServiceNumber == null) {
        break missingId;
      }

      // This id and infoTextView use camelCase in the layout, so their R constants keep that
      // spelling, unlike the snake_case ids around them.
      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.lens_search;
      ImageView lensSearch = ViewBindings.findChildViewById(rootView, id);
      if (lensSearch == null) {
        break missingId;
      }

      id = R.id.ll_header_searchbar;
      LinearLayout llHeaderSearchbar = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderSearchbar == null) {
        break missingId;
      }

      id = R.id.ly_biller_write_reference_info;
      LinearLayout lyBillerWriteReferenceInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyBillerWriteReferenceInfo == null) {
        break missingId;
      }

      id = R.id.reference_number;
      TextInputLayout referenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumber == null) {
        break missingId;
      }

      id = R.id.sat_pay_amount;
      PaymentEditText satPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (satPayAmount == null) {
        break missingId;
      }

      id = R.id.sat_reference_number;
      TextInputEditText satReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (satReferenceNumber == null) {
        break missingId;
      }

      id = R.id.sat_subtitleTextView;
      TextView satSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (satSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.sat_titleTextView;
      TextView satTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (satTitleTextView == null) {
        break missingId;
      }

      id = R.id.two_inputs_form;
      CardView twoInputsForm = ViewBindings.findChildViewById(rootView, id);
      if (twoInputsForm == null) {
        break missingId;
      }

      // Example: if only two_inputs_form is missing, fifteen lookups succeed, the last check
      // breaks with id set to R.id.two_inputs_form, and this return is never reached.
      return new FragmentCreditBillerWriteReferenceBinding((ConstraintLayout) rootView,
          amountNumber, btnConfirmBillerWriteReference, cvBillerWirteReferenceView,
          cvConfirmBillerWriteReference, edtServiceNumber, infoIcon, infoTextView, lensSearch,
          llHeaderSearchbar, lyBillerWriteReferenceInfo, referenceNumber, satPayAmount,
          satReferenceNumber, satSubtitleTextView, satTitleTextView, twoInputsForm);
    }
    // Converts the failing id into its package:type/entry name, so the message points at the
    // layout id and not at a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, not a custom type, so callers that handle a missing view
    // must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
