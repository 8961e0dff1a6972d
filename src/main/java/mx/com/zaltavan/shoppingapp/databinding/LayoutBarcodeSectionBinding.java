package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.layout_barcode_section, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class LayoutBarcodeSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCodeBar;

  @NonNull
  public final ImageView imageCodeDevolution;

  @NonNull
  public final TextView textDevolutionCode;

  private LayoutBarcodeSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardCodeBar, @NonNull ImageView imageCodeDevolution,
      @NonNull TextView textDevolutionCode) {
    this.rootView = rootView;
    this.cardCodeBar = cardCodeBar;
    this.imageCodeDevolution = imageCodeDevolution;
    this.textDevolutionCode = textDevolutionCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBarcodeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBarcodeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_barcode_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBarcodeSectionBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.card_code_bar;
      CardView cardCodeBar = ViewBindings.findChildViewById(rootView, id);
      if (cardCodeBar == null) {
        break missingId;
      }

      id = R.id.image_code_devolution;
      ImageView imageCodeDevolution = ViewBindings.findChildViewById(rootView, id);
      if (imageCodeDevolution == null) {
        break missingId;
      }

      id = R.id.text_devolution_code;
      TextView textDevolutionCode = ViewBindings.findChildViewById(rootView, id);
      if (textDevolutionCode == null) {
        break missingId;
      }

      return new LayoutBarcodeSectionBinding((ConstraintLayout) rootView, cardCodeBar,
          imageCodeDevolution, textDevolutionCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
