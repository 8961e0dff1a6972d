/*
 * Binds the activity_splash layout to ten typed view fields plus the root. inflate builds the view
 * tree and passes its root to bind, which first reuses the root itself as activitySplash. bind
 * then resolves nine child ids in a set order, and the first one absent ends the lookup and is
 * named in the thrown exception. Only when all nine exist does the private constructor run, so
 * every public field of a returned binding is non-null and final.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import mx.com.zaltavan.shoppingapp.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; no lookup is made for it, so it is present whenever
   * bind succeeds.
   */
  @NonNull
  public final ConstraintLayout activitySplash;

  @NonNull
  public final TextView environmentLabel;

  @NonNull
  public final LinearLayout environmentLabelsContainer;

  @NonNull
  public final ImageView imageViewPocket;

  @NonNull
  public final ImageView imageWalletOffline;

  @NonNull
  public final LottieAnimationView lottieSplashView;

  /**
   * A second ConstraintLayout, found under the root by its own id rather than taken from the root.
   */
  @NonNull
  public final ConstraintLayout subContainer;

  @NonNull
  public final TextView textOfflineMessage;

  @NonNull
  public final TextView versionLabel;

  @NonNull
  public final LinearLayout versionLabelsContainer;

  /**
   * Private, so the only way to get an instance is through bind after all nine child lookups
   * succeed.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activitySplash, @NonNull TextView environmentLabel,
      @NonNull LinearLayout environmentLabelsContainer, @NonNull ImageView imageViewPocket,
      @NonNull ImageView imageWalletOffline, @NonNull LottieAnimationView lottieSplashView,
      @NonNull ConstraintLayout subContainer, @NonNull TextView textOfflineMessage,
      @NonNull TextView versionLabel, @NonNull LinearLayout versionLabelsContainer) {
    this.rootView = rootView;
    this.activitySplash = activitySplash;
    this.environmentLabel = environmentLabel;
    this.environmentLabelsContainer = environmentLabelsContainer;
    this.imageViewPocket = imageViewPocket;
    this.imageWalletOffline = imageWalletOffline;
    this.lottieSplashView = lottieSplashView;
    this.subContainer = subContainer;
    this.textOfflineMessage = textOfflineMessage;
    this.versionLabel = versionLabel;
    this.versionLabelsContainer = versionLabelsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into params for any container,
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive layout params for the root
    // while attaching stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id in the inflated tree makes this call throw, so callers never receive a
    // binding with an empty field.
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before a missing id could be reported.
      ConstraintLayout activitySplash = (ConstraintLayout) rootView;

      id = R.id.environment_label;
      TextView environmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (environmentLabel == null) {
        break missingId;
      }

      id = R.id.environment_labels_container;
      LinearLayout environmentLabelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (environmentLabelsContainer == null) {
        break missingId;
      }

      id = R.id.image_view_pocket;
      ImageView imageViewPocket = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPocket == null) {
        break missingId;
      }

      id = R.id.image_wallet_offline;
      ImageView imageWalletOffline = ViewBindings.findChildViewById(rootView, id);
      if (imageWalletOffline == null) {
        break missingId;
      }

      id = R.id.lottie_splash_view;
      LottieAnimationView lottieSplashView = ViewBindings.findChildViewById(rootView, id);
      if (lottieSplashView == null) {
        break missingId;
      }

      id = R.id.sub_container;
      ConstraintLayout subContainer = ViewBindings.findChildViewById(rootView, id);
      if (subContainer == null) {
        break missingId;
      }

      id = R.id.text_offline_message;
      TextView textOfflineMessage = ViewBindings.findChildViewById(rootView, id);
      if (textOfflineMessage == null) {
        break missingId;
      }

      id = R.id.version_label;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      id = R.id.version_labels_container;
      LinearLayout versionLabelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (versionLabelsContainer == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView and activitySplash fields hold one and the
      // same view object.
      return new ActivitySplashBinding((ConstraintLayout) rootView, activitySplash,
          environmentLabel, environmentLabelsContainer, imageViewPocket, imageWalletOffline,
          lottieSplashView, subContainer, textOfflineMessage, versionLabel,
          versionLabelsContainer);
    }
    // id is the first id not found. For example, if the first seven lookups succeed but
    // version_label is absent, id is R.id.version_label, and its full resource name is placed in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
