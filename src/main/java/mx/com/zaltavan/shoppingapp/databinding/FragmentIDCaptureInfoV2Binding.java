/*
 * Wraps an inflated ID-capture layout whose root is a LinearLayout, holding direct references to
 * its button, four CardViews, three inner LinearLayouts and six TextViews so callers avoid
 * repeated view lookups. Both inflate overloads inflate R.layout.fragment_i_d_capture_info_v2 and
 * pass the result to bind, which looks up every child by id and builds the instance only when all
 * of them are found. All fields are final and set once in the private constructor, so an instance
 * always reflects the view tree it was bound from. A layout lacking any listed id makes bind throw
 * instead of returning a partial binding.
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

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentIDCaptureInfoV2Binding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same view object that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final CardView cardViewBottom;

  @NonNull
  public final CardView cardViewIne;

  @NonNull
  public final CardView cardViewPasaporte;

  @NonNull
  public final CardView cardViewTarjeta;

  @NonNull
  public final LinearLayout linearLayoutIne;

  @NonNull
  public final LinearLayout linearLayoutPasaporte;

  @NonNull
  public final LinearLayout linearLayoutTarjeta;

  @NonNull
  public final TextView txtDescriptionFms2;

  @NonNull
  public final TextView txtDescriptionIne;

  @NonNull
  public final TextView txtDescriptionPassport;

  @NonNull
  public final TextView txtTitleFms2;

  @NonNull
  public final TextView txtTitleIne;

  @NonNull
  public final TextView txtTitlePassport;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentIDCaptureInfoV2Binding(@NonNull LinearLayout rootView, @NonNull Button btnNextStep,
      @NonNull CardView cardViewBottom, @NonNull CardView cardViewIne,
      @NonNull CardView cardViewPasaporte, @NonNull CardView cardViewTarjeta,
      @NonNull LinearLayout linearLayoutIne, @NonNull LinearLayout linearLayoutPasaporte,
      @NonNull LinearLayout linearLayoutTarjeta, @NonNull TextView txtDescriptionFms2,
      @NonNull TextView txtDescriptionIne, @NonNull TextView txtDescriptionPassport,
      @NonNull TextView txtTitleFms2, @NonNull TextView txtTitleIne,
      @NonNull TextView txtTitlePassport) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.cardViewBottom = cardViewBottom;
    this.cardViewIne = cardViewIne;
    this.cardViewPasaporte = cardViewPasaporte;
    this.cardViewTarjeta = cardViewTarjeta;
    this.linearLayoutIne = linearLayoutIne;
    this.linearLayoutPasaporte = linearLayoutPasaporte;
    this.linearLayoutTarjeta = linearLayoutTarjeta;
    this.txtDescriptionFms2 = txtDescriptionFms2;
    this.txtDescriptionIne = txtDescriptionIne;
    this.txtDescriptionPassport = txtDescriptionPassport;
    this.txtTitleFms2 = txtTitleFms2;
    this.txtTitleIne = txtTitleIne;
    this.txtTitlePassport = txtTitlePassport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no LayoutParams from a container and stays
   * detached until the caller adds it to a hierarchy.
   */
  @NonNull
  public static FragmentIDCaptureInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so the parent still
   * supplies LayoutParams for the root while the explicit addView below does the attaching; bind
   * then runs on the root either way.
   */
  @NonNull
  public static FragmentIDCaptureInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_i_d_capture_info_v2, parent, false);
    // parent is dereferenced here, so passing attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView, and the lookups below run in a fixed
   * order with each result checked before the next lookup starts.
   */
  @NonNull
  public static FragmentIDCaptureInfoV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a null result breaks out of this block with id still
    // naming the first missing view, and later ids are never checked; for example, if cardViewIne
    // is absent the search stops there with id = R.id.cardViewIne, and the exception message names
    // that resource.
    missingId: {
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

      id = R.id.cardViewIne;
      CardView cardViewIne = ViewBindings.findChildViewById(rootView, id);
      if (cardViewIne == null) {
        break missingId;
      }

      id = R.id.cardViewPasaporte;
      CardView cardViewPasaporte = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPasaporte == null) {
        break missingId;
      }

      id = R.id.cardViewTarjeta;
      CardView cardViewTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTarjeta == null) {
        break missingId;
      }

      id = R.id.linearLayoutIne;
      LinearLayout linearLayoutIne = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutIne == null) {
        break missingId;
      }

      id = R.id.linearLayoutPasaporte;
      LinearLayout linearLayoutPasaporte = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPasaporte == null) {
        break missingId;
      }

      id = R.id.linearLayoutTarjeta;
      LinearLayout linearLayoutTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTarjeta == null) {
        break missingId;
      }

      id = R.id.txt_description_fms2;
      TextView txtDescriptionFms2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionFms2 == null) {
        break missingId;
      }

      id = R.id.txt_description_ine;
      TextView txtDescriptionIne = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionIne == null) {
        break missingId;
      }

      id = R.id.txt_description_passport;
      TextView txtDescriptionPassport = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionPassport == null) {
        break missingId;
      }

      id = R.id.txt_title_fms2;
      TextView txtTitleFms2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleFms2 == null) {
        break missingId;
      }

      id = R.id.txt_title_ine;
      TextView txtTitleIne = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleIne == null) {
        break missingId;
      }

      id = R.id.txt_title_passport;
      TextView txtTitlePassport = ViewBindings.findChildViewById(rootView, id);
      if (txtTitlePassport == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here even when every child id was found.
      return new FragmentIDCaptureInfoV2Binding((LinearLayout) rootView, btnNextStep, cardViewBottom,
          cardViewIne, cardViewPasaporte, cardViewTarjeta, linearLayoutIne, linearLayoutPasaporte,
          linearLayoutTarjeta, txtDescriptionFms2, txtDescriptionIne, txtDescriptionPassport,
          txtTitleFms2, txtTitleIne, txtTitlePassport);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry text so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
