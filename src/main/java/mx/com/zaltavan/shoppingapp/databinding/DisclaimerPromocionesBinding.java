/*
 * Binds the disclaimer_promociones layout, a card holding one text view, to typed fields. inflate
 * builds the layout and passes its root to bind, which treats that root as both the binding root
 * and the card container and looks up the single text view beneath it. If that text view is
 * missing, bind throws with its resource name instead of returning a partly filled binding.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class DisclaimerPromocionesBinding implements ViewBinding {
  /**
   * Holds the same object as cardButtonContainer; both are set from the one root view in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardButtonContainer;

  @NonNull
  public final TextView discloser;

  private DisclaimerPromocionesBinding(@NonNull CardView rootView,
      @NonNull CardView cardButtonContainer, @NonNull TextView discloser) {
    this.rootView = rootView;
    this.cardButtonContainer = cardButtonContainer;
    this.discloser = discloser;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisclaimerPromocionesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached, so the caller adds it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclaimerPromocionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disclaimer_promociones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisclaimerPromocionesBinding bind(@NonNull View rootView) {
    // The root card itself is the button container.
    CardView cardButtonContainer = (CardView) rootView;

    int id = R.id.discloser;
    // Only one child is required, so a direct check replaces the labeled block used when several
    // lookups share one failure path.
    TextView discloser = ViewBindings.findChildViewById(rootView, id);
    if (discloser == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Passes the same root twice, once as the private root and once as the public container field.
    return new DisclaimerPromocionesBinding((CardView) rootView, cardButtonContainer, discloser);
  }
}
