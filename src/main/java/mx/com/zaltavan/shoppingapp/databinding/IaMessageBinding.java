/*
 * Gives typed access to the ia_message layout: a LinearLayout root with a bubble container, an
 * icon, a Lottie loader, a recommendations container, a message TextView and a RecyclerView
 * carousel. inflate creates the tree and hands it to bind, which resolves the six views in a fixed
 * order. A binding is built only when every one of them is found. The first missing view stops the
 * search, so the error names that id even when later views are missing as well.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import mx.com.zaltavan.shoppingapp.R;

public final class IaMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubbleMessage;

  @NonNull
  public final ImageView iconIa;

  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final LinearLayout lyRecomendations;

  @NonNull
  public final TextView msIa;

  @NonNull
  public final RecyclerView recyclerCarrusel;

  private IaMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubbleMessage,
      @NonNull ImageView iconIa, @NonNull LottieAnimationView lottieLoader,
      @NonNull LinearLayout lyRecomendations, @NonNull TextView msIa,
      @NonNull RecyclerView recyclerCarrusel) {
    this.rootView = rootView;
    this.bubbleMessage = bubbleMessage;
    this.iconIa = iconIa;
    this.lottieLoader = lottieLoader;
    this.lyRecomendations = lyRecomendations;
    this.msIa = msIa;
    this.recyclerCarrusel = recyclerCarrusel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IaMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params without attaching; the attach happens
    // below only on request. With attachToParent true and a null parent, the addView call throws.
    View root = inflater.inflate(R.layout.ia_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IaMessageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error can name the missing view.
    int id;
    missingId: {
      // The order of these steps decides which id the error reports. For example, if lottie_loader
      // and ms_ia are both missing, id still holds lottie_loader's id at the break, and only that
      // name appears in the message.
      id = R.id.bubble_message;
      LinearLayout bubbleMessage = ViewBindings.findChildViewById(rootView, id);
      if (bubbleMessage == null) {
        break missingId;
      }

      id = R.id.icon_ia;
      ImageView iconIa = ViewBindings.findChildViewById(rootView, id);
      if (iconIa == null) {
        break missingId;
      }

      id = R.id.lottie_loader;
      LottieAnimationView lottieLoader = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoader == null) {
        break missingId;
      }

      id = R.id.lyRecomendations;
      LinearLayout lyRecomendations = ViewBindings.findChildViewById(rootView, id);
      if (lyRecomendations == null) {
        break missingId;
      }

      id = R.id.ms_ia;
      TextView msIa = ViewBindings.findChildViewById(rootView, id);
      if (msIa == null) {
        break missingId;
      }

      id = R.id.recyclerCarrusel;
      RecyclerView recyclerCarrusel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCarrusel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and is not one of the six looked-up fields; callers reach
      // it only through getRoot.
      return new IaMessageBinding((LinearLayout) rootView, bubbleMessage, iconIa, lottieLoader,
          lyRecomendations, msIa, recyclerCarrusel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
