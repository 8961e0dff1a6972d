/*
 * Binds the activity_otp_ba_data layout: a close button, a header card and a body card, an
 * informative label, two point rows each with a label, and two buttons inside a separator row, all
 * under a FrameLayout root. inflate inflates the layout and passes the root to bind. bind looks up
 * all twelve children in a fixed order and throws an exception naming the first one missing. Only
 * when every lookup succeeds does it cast the root and build the instance, so no field is ever
 * null.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class ActivityOtpBaDataBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the root passed to bind, so a root that is not a
   * FrameLayout throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewHeader;

  /**
   * A Button despite its label-style name. bind looks it up with a Button type, matching the
   * field.
   */
  @NonNull
  public final Button labelChangeButton1;

  @NonNull
  public final Button labelChangeButton2;

  @NonNull
  public final TextView labelInformative;

  @NonNull
  public final TextView labelPoint1;

  @NonNull
  public final TextView labelPoint2;

  /**
   * The row container for the first point, held separately from its labelPoint1 text.
   */
  @NonNull
  public final LinearLayout linearPoint1;

  @NonNull
  public final LinearLayout linearPoint2;

  @NonNull
  public final LinearLayout linearSeparatorButtons;

  @NonNull
  public final TextView title;

  /**
   * Thirteen parameters in layout order: the root first, then the twelve children in the same
   * order bind looks them up. Swapping two views of the same type here would compile but bind the
   * wrong views.
   */
  private ActivityOtpBaDataBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClose,
      @NonNull CardView cardView, @NonNull CardView cardViewHeader,
      @NonNull Button labelChangeButton1, @NonNull Button labelChangeButton2,
      @NonNull TextView labelInformative, @NonNull TextView labelPoint1,
      @NonNull TextView labelPoint2, @NonNull LinearLayout linearPoint1,
      @NonNull LinearLayout linearPoint2, @NonNull LinearLayout linearSeparatorButtons,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cardView = cardView;
    this.cardViewHeader = cardViewHeader;
    this.labelChangeButton1 = labelChangeButton1;
    this.labelChangeButton2 = labelChangeButton2;
    this.labelInformative = labelInformative;
    this.labelPoint1 = labelPoint1;
    this.labelPoint2 = labelPoint2;
    this.linearPoint1 = linearPoint1;
    this.linearPoint2 = linearPoint2;
    this.linearSeparatorButtons = linearSeparatorButtons;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpBaDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBaDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. The parent only sets its layout params, and
    // addView attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_otp_ba_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBaDataBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id holding the missing view's id, and the code
    // below turns it into an exception.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardViewHeader;
      CardView cardViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHeader == null) {
        break missingId;
      }

      // The two change buttons are checked in order, so when both are missing only
      // labelChangeButton1 is reported.
      id = R.id.labelChangeButton1;
      Button labelChangeButton1 = ViewBindings.findChildViewById(rootView, id);
      if (labelChangeButton1 == null) {
        break missingId;
      }

      id = R.id.labelChangeButton2;
      Button labelChangeButton2 = ViewBindings.findChildViewById(rootView, id);
      if (labelChangeButton2 == null) {
        break missingId;
      }

      id = R.id.labelInformative;
      TextView labelInformative = ViewBindings.findChildViewById(rootView, id);
      if (labelInformative == null) {
        break missingId;
      }

      id = R.id.labelPoint1;
      TextView labelPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (labelPoint1 == null) {
        break missingId;
      }

      id = R.id.labelPoint2;
      TextView labelPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (labelPoint2 == null) {
        break missingId;
      }

      id = R.id.linearPoint1;
      LinearLayout linearPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (linearPoint1 == null) {
        break missingId;
      }

      id = R.id.linearPoint2;
      LinearLayout linearPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (linearPoint2 == null) {
        break missingId;
      }

      // This id uses underscores while most ids in this layout are camel case, and the field name
      // is derived from it as linearSeparatorButtons.
      id = R.id.linear_separator_buttons;
      LinearLayout linearSeparatorButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearSeparatorButtons == null) {
        break missingId;
      }

      // The last lookup. If only title is missing, the exception names title after all eleven
      // earlier lookups have passed.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every lookup has returned a non-null view at this point. The root cast is the only step
      // left that can fail.
      return new ActivityOtpBaDataBinding((FrameLayout) rootView, btnClose, cardView, cardViewHeader,
          labelChangeButton1, labelChangeButton2, labelInformative, labelPoint1, labelPoint2,
          linearPoint1, linearPoint2, linearSeparatorButtons, title);
    }
    // getResourceName turns the stored id into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
