/*
 * Binds the fragment_selfie_capture_info_v2 layout to five typed child views under a LinearLayout
 * root. The inflate overloads build the view tree and hand it to bind. bind finds each required
 * child by id and throws, naming the first one missing, before anything is constructed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentSelfieCaptureInfoV2Binding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the root to LinearLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ContingencyLavAnimation;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final CardView cardViewBottom;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private FragmentSelfieCaptureInfoV2Binding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ContingencyLavAnimation, @NonNull Button btnNextStep,
      @NonNull CardView cardViewBottom, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ContingencyLavAnimation = ContingencyLavAnimation;
    this.btnNextStep = btnNextStep;
    this.cardViewBottom = cardViewBottom;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfieCaptureInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfieCaptureInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent still supplies layout params, and
    // addView attaches the root when asked. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_selfie_capture_info_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfieCaptureInfoV2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with its id in `id`.
    int id;
    // id is assigned before each lookup. If, say, cardViewBottom is absent, the break leaves id
    // equal to R.id.cardViewBottom, and the two text views are never looked up.
    missingId: {
      id = R.id.Contingency_lavAnimation;
      LottieAnimationView ContingencyLavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ContingencyLavAnimation == null) {
        break missingId;
      }

      id = R.id.btnNextStep;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.cardViewBottom;
      CardView cardViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBottom == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentSelfieCaptureInfoV2Binding((LinearLayout) rootView,
          ContingencyLavAnimation, btnNextStep, cardViewBottom, txtDescription, txtTitle);
    }
    // Resolves the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
