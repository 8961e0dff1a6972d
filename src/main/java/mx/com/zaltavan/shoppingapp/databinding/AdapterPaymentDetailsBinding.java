/*
 * Gives typed access to the views of the adapter_payment_details layout. Only the three-argument
 * inflate exists, so every caller must state a parent and whether to attach to it. bind then looks
 * up five child ids in order and throws on the first one absent. Otherwise it builds the binding
 * from the ConstraintLayout root and all five views.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class AdapterPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlPaymentContent;

  @NonNull
  public final TextView tvCardImage;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvPaymentAmount;

  private AdapterPaymentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlPaymentContent, @NonNull TextView tvCardImage,
      @NonNull TextView tvCardName, @NonNull TextView tvCardNumber,
      @NonNull TextView tvPaymentAmount) {
    this.rootView = rootView;
    this.rlPaymentContent = rlPaymentContent;
    this.tvCardImage = tvCardImage;
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
    this.tvPaymentAmount = tvPaymentAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false, parent serves only to shape the root's layout params and the caller
   * adds the view later. With true, the view is added to parent right after inflation.
   */
  @NonNull
  public static AdapterPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent exists, so the inflater only derives layout
    // params and the flag below decides whether addView happens.
    View root = inflater.inflate(R.layout.adapter_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentDetailsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.rl_payment_content;
      RelativeLayout rlPaymentContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPaymentContent == null) {
        break missingId;
      }

      id = R.id.tv_card_image;
      TextView tvCardImage = ViewBindings.findChildViewById(rootView, id);
      if (tvCardImage == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout, even though
      // all five children were found.
      return new AdapterPaymentDetailsBinding((ConstraintLayout) rootView, rlPaymentContent,
          tvCardImage, tvCardName, tvCardNumber, tvPaymentAmount);
    }
    // id holds the lookup that failed. For example, if rl_payment_content and tv_card_image are
    // found but tv_card_name is not, id is R.id.tv_card_name, and the exception names it by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
