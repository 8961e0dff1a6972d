/*
 * Gives typed access to the views of the store-address bottom sheet layout, including its text
 * fields, call and maps buttons, map view, divider lines and loading animation. Callers get an
 * instance through one of the inflate overloads, or through bind when the layout is already
 * inflated, and then read the public fields. Both inflate paths end in bind, which looks up each
 * child by id in a fixed order. If any child is missing, bind stops at the first one and throws an
 * exception naming its resource.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Every field is final and set once by the private constructor, so a binding always points at the
 * views found when it was created.
 */
public final class FragmentAddressStoreBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the root through the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final MaterialButton callStoreButton;

  @NonNull
  public final TextView clickAndCollectCarTextView;

  @NonNull
  public final TextView clickAndCollectTextView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final MaterialButton goMapsButton;

  /**
   * The binding only stores this reference and forwards no lifecycle calls to the map view;
   * whoever owns the binding must do that.
   */
  @NonNull
  public final MapView googleMap;

  @NonNull
  public final View lineButtonsView;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout mapInfoContainer;

  @NonNull
  public final TextView nameStoreText;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView phoneTitleTextView;

  @NonNull
  public final TextView scheduleTitleTextView;

  /**
   * Bound like every other view, so a layout without this animation fails in bind even if the code
   * never shows a skeleton.
   */
  @NonNull
  public final LottieAnimationView skeletonLottie;

  /**
   * Private, so instances only come from bind, after every lookup has returned non-null.
   */
  private FragmentAddressStoreBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTextView, @NonNull MaterialButton callStoreButton,
      @NonNull TextView clickAndCollectCarTextView, @NonNull TextView clickAndCollectTextView,
      @NonNull AppCompatImageView closeButton, @NonNull MaterialButton goMapsButton,
      @NonNull MapView googleMap, @NonNull View lineButtonsView, @NonNull View lineView,
      @NonNull ConstraintLayout mapInfoContainer, @NonNull TextView nameStoreText,
      @NonNull TextView phoneTextView, @NonNull TextView phoneTitleTextView,
      @NonNull TextView scheduleTitleTextView, @NonNull LottieAnimationView skeletonLottie) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.callStoreButton = callStoreButton;
    this.clickAndCollectCarTextView = clickAndCollectCarTextView;
    this.clickAndCollectTextView = clickAndCollectTextView;
    this.closeButton = closeButton;
    this.goMapsButton = goMapsButton;
    this.googleMap = googleMap;
    this.lineButtonsView = lineButtonsView;
    this.lineView = lineView;
    this.mapInfoContainer = mapInfoContainer;
    this.nameStoreText = nameStoreText;
    this.phoneTextView = phoneTextView;
    this.phoneTitleTextView = phoneTitleTextView;
    this.scheduleTitleTextView = scheduleTitleTextView;
    this.skeletonLottie = skeletonLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view each time, the one passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentAddressStoreBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false leaves the root detached and inflated without layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressStoreBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, then added by hand below. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_address_store_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child still throws even though the root
    // was already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentAddressStoreBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code after the block knows
    // which view was missing.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception
    // below. The block is left normally only by returning a complete binding.
    missingId: {
      id = R.id.addressTextView;
      // findChildViewById returns null when no view in rootView has this id, which is what each
      // null check after it tests for.
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.callStoreButton;
      MaterialButton callStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (callStoreButton == null) {
        break missingId;
      }

      id = R.id.clickAndCollectCarTextView;
      TextView clickAndCollectCarTextView = ViewBindings.findChildViewById(rootView, id);
      if (clickAndCollectCarTextView == null) {
        break missingId;
      }

      id = R.id.clickAndCollectTextView;
      TextView clickAndCollectTextView = ViewBindings.findChildViewById(rootView, id);
      if (clickAndCollectTextView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.goMapsButton;
      MaterialButton goMapsButton = ViewBindings.findChildViewById(rootView, id);
      if (goMapsButton == null) {
        break missingId;
      }

      id = R.id.googleMap;
      MapView googleMap = ViewBindings.findChildViewById(rootView, id);
      if (googleMap == null) {
        break missingId;
      }

      id = R.id.lineButtonsView;
      View lineButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (lineButtonsView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.mapInfoContainer;
      ConstraintLayout mapInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapInfoContainer == null) {
        break missingId;
      }

      id = R.id.nameStoreText;
      TextView nameStoreText = ViewBindings.findChildViewById(rootView, id);
      if (nameStoreText == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.phoneTitleTextView;
      TextView phoneTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleTextView == null) {
        break missingId;
      }

      id = R.id.scheduleTitleTextView;
      TextView scheduleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitleTextView == null) {
        break missingId;
      }

      id = R.id.skeletonLottie;
      LottieAnimationView skeletonLottie = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLottie == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. A different root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentAddressStoreBottomSheetBinding((ConstraintLayout) rootView, addressTextView,
          callStoreButton, clickAndCollectCarTextView, clickAndCollectTextView, closeButton,
          goMapsButton, googleMap, lineButtonsView, lineView, mapInfoContainer, nameStoreText,
          phoneTextView, phoneTitleTextView, scheduleTitleTextView, skeletonLottie);
    }
    // getResourceName gives the full package:type/entry name. For example, if the closeButton
    // lookup failed, id is R.id.closeButton and the message ends in
    // mx.com.zaltavan.shoppingapp:id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
