package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_cinepolis_biller, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditCinepolisBillerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCinepolisBillerNext;

  @NonNull
  public final ImageView icErrorImage2;

  @NonNull
  public final ConstraintLayout lyCinepolisBlockScreen;

  @NonNull
  public final RecyclerView rvCinepolisCategories;

  private FragmentCreditCinepolisBillerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCinepolisBillerNext, @NonNull ImageView icErrorImage2,
      @NonNull ConstraintLayout lyCinepolisBlockScreen,
      @NonNull RecyclerView rvCinepolisCategories) {
    this.rootView = rootView;
    this.btnCinepolisBillerNext = btnCinepolisBillerNext;
    this.icErrorImage2 = icErrorImage2;
    this.lyCinepolisBlockScreen = lyCinepolisBlockScreen;
    this.rvCinepolisCategories = rvCinepolisCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCinepolisBillerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCinepolisBillerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_cinepolis_biller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCinepolisBillerBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_cinepolis_biller_next;
      MaterialButton btnCinepolisBillerNext = ViewBindings.findChildViewById(rootView, id);
      if (btnCinepolisBillerNext == null) {
        break missingId;
      }

      id = R.id.ic_error_image2;
      ImageView icErrorImage2 = ViewBindings.findChildViewById(rootView, id);
      if (icErrorImage2 == null) {
        break missingId;
      }

      id = R.id.ly_cinepolis_block_screen;
      ConstraintLayout lyCinepolisBlockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lyCinepolisBlockScreen == null) {
        break missingId;
      }

      id = R.id.rv_cinepolis_categories;
      RecyclerView rvCinepolisCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCinepolisCategories == null) {
        break missingId;
      }

      return new FragmentCreditCinepolisBillerBinding((ConstraintLayout) rootView,
          btnCinepolisBillerNext, icErrorImage2, lyCinepolisBlockScreen, rvCinepolisCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
