/*
 * Binds a LinearLayout-rooted layout with an ImageView, a Button, a CardView and two TextViews,
 * exposing each one as a typed final field. The inflate overloads inflate
 * R.layout.fragment_location_ruc_v2 and pass the root to bind, which resolves the five children in
 * a fixed order. The instance is constructed only after every lookup succeeds, so callers never
 * receive a binding with a null field. When an id is missing, the result is an exception that
 * names it.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentLocationRucV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Matches the id Contingency_lavAnimation with its underscore removed and its leading capital
   * kept, so this field does not follow the lower camel case of the other fields.
   */
  @NonNull
  public final ImageView ContingencyLavAnimation;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final CardView cardViewBottom;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private FragmentLocationRucV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ContingencyLavAnimation, @NonNull Button btnNextStep,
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

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root carries no
   * container LayoutParams.
   */
  @NonNull
  public static FragmentLocationRucV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationRucV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_location_ruc_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationRucV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order; for example, if both txt_description and txt_title are
    // absent, the break happens at txt_description and only that id is reported.
    missingId: {
      id = R.id.Contingency_lavAnimation;
      ImageView ContingencyLavAnimation = ViewBindings.findChildViewById(rootView, id);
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

      return new FragmentLocationRucV2Binding((LinearLayout) rootView, ContingencyLavAnimation,
          btnNextStep, cardViewBottom, txtDescription, txtTitle);
    }
    // getResourceName renders the id as package:type/entry text for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
