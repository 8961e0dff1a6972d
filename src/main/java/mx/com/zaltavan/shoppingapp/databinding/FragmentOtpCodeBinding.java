/*
 * Gives typed access to the views of the fragment_otp_code layout, whose root is a FrameLayout.
 * Either inflate overload inflates that layout and hands its root to bind. bind looks up each
 * required child by id, wraps the included toolbar in its own ToolbarOtpBinding, and passes every
 * view to the private constructor, so an instance exists only once every required view has been
 * found. If a lookup fails, bind throws a NullPointerException naming the resource id of the first
 * view it could not find, and no binding is returned.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.utils.customviews.PinEntryEditText;

/**
 * Holds final references set once at construction. Callers read the public fields directly and
 * reach the root only through getRoot.
 */
public final class FragmentOtpCodeBinding implements ViewBinding {
  /**
   * The layout's root, kept private so callers go through getRoot. bind gets it by casting the
   * view it was given, not by an id lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnContinue2;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewSL;

  @NonNull
  public final ImageView closeButton;

  /**
   * A nested binding for an included layout. ToolbarOtpBinding.bind builds it from the view found
   * under the includeToolbar id, and it is stored in place of that raw View.
   */
  @NonNull
  public final ToolbarOtpBinding includeToolbar;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView labelData;

  @NonNull
  public final TextView labelData2;

  @NonNull
  public final TextView labelDigits;

  @NonNull
  public final TextView labelDigits2;

  @NonNull
  public final TextView labelForward;

  @NonNull
  public final TextView labelForward2;

  @NonNull
  public final TextView labelInformative;

  @NonNull
  public final TextView labelInformative2;

  @NonNull
  public final LinearLayout linearPinview;

  @NonNull
  public final LinearLayout linearPinview2;

  /**
   * Typed as FrameLayout because that is the class bind expects under the linear_wrap_container
   * id. A view of another class under that id fails the cast in bind.
   */
  @NonNull
  public final FrameLayout linearWrapContainer;

  @NonNull
  public final View ordersViewDivider;

  @NonNull
  public final View ordersViewDivider2;

  @NonNull
  public final PinEntryEditText pinEntryEditText;

  @NonNull
  public final PinEntryEditText pinEntryEditText2;

  @NonNull
  public final TextView questionLabel;

  @NonNull
  public final TextView questionLabel2;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlAddress2;

  @NonNull
  public final TextView textTitleOtp;

  @NonNull
  public final Toolbar toolbarModal;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. It only stores the references.
   */
  private FragmentOtpCodeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull Button btnContinue, @NonNull Button btnContinue2, @NonNull CardView cardView,
      @NonNull CardView cardViewSL, @NonNull ImageView closeButton,
      @NonNull ToolbarOtpBinding includeToolbar, @NonNull TextView label, @NonNull TextView label2,
      @NonNull TextView labelData, @NonNull TextView labelData2, @NonNull TextView labelDigits,
      @NonNull TextView labelDigits2, @NonNull TextView labelForward,
      @NonNull TextView labelForward2, @NonNull TextView labelInformative,
      @NonNull TextView labelInformative2, @NonNull LinearLayout linearPinview,
      @NonNull LinearLayout linearPinview2, @NonNull FrameLayout linearWrapContainer,
      @NonNull View ordersViewDivider, @NonNull View ordersViewDivider2,
      @NonNull PinEntryEditText pinEntryEditText, @NonNull PinEntryEditText pinEntryEditText2,
      @NonNull TextView questionLabel, @NonNull TextView questionLabel2,
      @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlAddress2,
      @NonNull TextView textTitleOtp, @NonNull Toolbar toolbarModal) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnContinue = btnContinue;
    this.btnContinue2 = btnContinue2;
    this.cardView = cardView;
    this.cardViewSL = cardViewSL;
    this.closeButton = closeButton;
    this.includeToolbar = includeToolbar;
    this.label = label;
    this.label2 = label2;
    this.labelData = labelData;
    this.labelData2 = labelData2;
    this.labelDigits = labelDigits;
    this.labelDigits2 = labelDigits2;
    this.labelForward = labelForward;
    this.labelForward2 = labelForward2;
    this.labelInformative = labelInformative;
    this.labelInformative2 = labelInformative2;
    this.linearPinview = linearPinview;
    this.linearPinview2 = linearPinview2;
    this.linearWrapContainer = linearWrapContainer;
    this.ordersViewDivider = ordersViewDivider;
    this.ordersViewDivider2 = ordersViewDivider2;
    this.pinEntryEditText = pinEntryEditText;
    this.pinEntryEditText2 = pinEntryEditText2;
    this.questionLabel = questionLabel;
    this.questionLabel2 = questionLabel2;
    this.rlAddress = rlAddress;
    this.rlAddress2 = rlAddress2;
    this.textTitleOtp = textTitleOtp;
    this.toolbarModal = toolbarModal;
  }

  /**
   * Returns the FrameLayout that bind received. When inflate was used, this is the view that
   * inflate created.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere. The caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentOtpCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout parameters are generated from it. It
   * always passes false, so the inflater returns the layout root rather than the parent, and
   * attaching is done afterwards by hand. With attachToParent true, parent must not be null or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentOtpCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_otp_code, parent, false);
    if (attachToParent) {
      // Attached only after inflation, so bind always receives the inflated root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected ids, including one inflated elsewhere.
   * The root must be a FrameLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentOtpCodeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Labeled block: only the path where every lookup succeeds reaches the return inside it. For
    // example, if bottomBar and btnContinue are found but btnContinue2 is not, id equals
    // R.id.btnContinue2 at the break, the remaining lookups never run, and the exception names
    // that id.
    missingId: {
      id = R.id.bottomBar;
      // ViewBindings.findChildViewById searches the descendants of rootView. Its result is cast to
      // the declared type, so a view of another class under this id throws ClassCastException
      // rather than counting as missing.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnContinue2;
      Button btnContinue2 = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue2 == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardViewSL;
      CardView cardViewSL = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSL == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Binds the included layout as soon as it is found, so the nested binding, not the raw view,
      // goes to the constructor. If ToolbarOtpBinding.bind throws, the lookups below never run.
      ToolbarOtpBinding binding_includeToolbar = ToolbarOtpBinding.bind(includeToolbar);

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.labelData;
      TextView labelData = ViewBindings.findChildViewById(rootView, id);
      if (labelData == null) {
        break missingId;
      }

      id = R.id.labelData2;
      TextView labelData2 = ViewBindings.findChildViewById(rootView, id);
      if (labelData2 == null) {
        break missingId;
      }

      id = R.id.labelDigits;
      TextView labelDigits = ViewBindings.findChildViewById(rootView, id);
      if (labelDigits == null) {
        break missingId;
      }

      id = R.id.labelDigits2;
      TextView labelDigits2 = ViewBindings.findChildViewById(rootView, id);
      if (labelDigits2 == null) {
        break missingId;
      }

      id = R.id.labelForward;
      TextView labelForward = ViewBindings.findChildViewById(rootView, id);
      if (labelForward == null) {
        break missingId;
      }

      id = R.id.labelForward2;
      TextView labelForward2 = ViewBindings.findChildViewById(rootView, id);
      if (labelForward2 == null) {
        break missingId;
      }

      id = R.id.labelInformative;
      TextView labelInformative = ViewBindings.findChildViewById(rootView, id);
      if (labelInformative == null) {
        break missingId;
      }

      id = R.id.labelInformative2;
      TextView labelInformative2 = ViewBindings.findChildViewById(rootView, id);
      if (labelInformative2 == null) {
        break missingId;
      }

      id = R.id.linear_pinview;
      LinearLayout linearPinview = ViewBindings.findChildViewById(rootView, id);
      if (linearPinview == null) {
        break missingId;
      }

      id = R.id.linear_pinview2;
      LinearLayout linearPinview2 = ViewBindings.findChildViewById(rootView, id);
      if (linearPinview2 == null) {
        break missingId;
      }

      id = R.id.linear_wrap_container;
      FrameLayout linearWrapContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearWrapContainer == null) {
        break missingId;
      }

      id = R.id.orders_view_divider;
      View ordersViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (ordersViewDivider == null) {
        break missingId;
      }

      id = R.id.orders_view_divider2;
      View ordersViewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (ordersViewDivider2 == null) {
        break missingId;
      }

      id = R.id.pinEntryEditText;
      PinEntryEditText pinEntryEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinEntryEditText == null) {
        break missingId;
      }

      id = R.id.pinEntryEditText2;
      PinEntryEditText pinEntryEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (pinEntryEditText2 == null) {
        break missingId;
      }

      id = R.id.questionLabel;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.questionLabel2;
      TextView questionLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel2 == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rlAddress2;
      RelativeLayout rlAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress2 == null) {
        break missingId;
      }

      id = R.id.text_title_otp;
      TextView textTitleOtp = ViewBindings.findChildViewById(rootView, id);
      if (textTitleOtp == null) {
        break missingId;
      }

      id = R.id.toolbar_modal;
      Toolbar toolbarModal = ViewBindings.findChildViewById(rootView, id);
      if (toolbarModal == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. Adjacent arguments of the same type,
      // such as label and label2, would still compile if swapped, so this order must follow the
      // constructor's parameters exactly.
      return new FragmentOtpCodeBinding((FrameLayout) rootView, bottomBar, btnContinue,
          btnContinue2, cardView, cardViewSL, closeButton, binding_includeToolbar, label, label2,
          labelData, labelData2, labelDigits, labelDigits2, labelForward, labelForward2,
          labelInformative, labelInformative2, linearPinview, linearPinview2, linearWrapContainer,
          ordersViewDivider, ordersViewDivider2, pinEntryEditText, pinEntryEditText2, questionLabel,
          questionLabel2, rlAddress, rlAddress2, textTitleOtp, toolbarModal);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports that the layout lacks a required view, and callers never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
