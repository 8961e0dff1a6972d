package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.clear_historic_message, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class ClearHistoricMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bubbleMessage;

  @NonNull
  public final ImageView imageviewClearHistoricMessageButton;

  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final ConstraintLayout lyRecomendations;

  @NonNull
  public final TextView msH;

  @NonNull
  public final TextView msIa;

  @NonNull
  public final RecyclerView recyclerCarrusel;

  private ClearHistoricMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bubbleMessage, @NonNull ImageView imageviewClearHistoricMessageButton,
      @NonNull LottieAnimationView lottieLoader, @NonNull ConstraintLayout lyRecomendations,
      @NonNull TextView msH, @NonNull TextView msIa, @NonNull RecyclerView recyclerCarrusel) {
    this.rootView = rootView;
    this.bubbleMessage = bubbleMessage;
    this.imageviewClearHistoricMessageButton = imageviewClearHistoricMessageButton;
    this.lottieLoader = lottieLoader;
    this.lyRecomendations = lyRecomendations;
    this.msH = msH;
    this.msIa = msIa;
    this.recyclerCarrusel = recyclerCarrusel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearHistoricMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearHistoricMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clear_historic_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearHistoricMessageBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.bubble_message;
      View bubbleMessage = ViewBindings.findChildViewById(rootView, id);
      if (bubbleMessage == null) {
        break missingId;
      }

      id = R.id.imageview_clear_historic_message_button;
      ImageView imageviewClearHistoricMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClearHistoricMessageButton == null) {
        break missingId;
      }

      id = R.id.lottie_loader;
      LottieAnimationView lottieLoader = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoader == null) {
        break missingId;
      }

      id = R.id.ly_recomendations;
      ConstraintLayout lyRecomendations = ViewBindings.findChildViewById(rootView, id);
      if (lyRecomendations == null) {
        break missingId;
      }

      id = R.id.ms_h;
      TextView msH = ViewBindings.findChildViewById(rootView, id);
      if (msH == null) {
        break missingId;
      }

      id = R.id.ms_ia;
      TextView msIa = ViewBindings.findChildViewById(rootView, id);
      if (msIa == null) {
        break missingId;
      }

      id = R.id.recycler_carrusel;
      RecyclerView recyclerCarrusel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCarrusel == null) {
        break missingId;
      }

      return new ClearHistoricMessageBinding((ConstraintLayout) rootView, bubbleMessage,
          imageviewClearHistoricMessageButton, lottieLoader, lyRecomendations, msH, msIa,
          recyclerCarrusel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
