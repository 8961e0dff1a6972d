package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.bar_options_tyah, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class BarOptionsTyahBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPersonalShopper;

  @NonNull
  public final MaterialButton btnScanBarcode;

  @NonNull
  public final TextView txScanBarcode;

  @NonNull
  public final ConstraintLayout viewDivider;

  private BarOptionsTyahBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPersonalShopper, @NonNull MaterialButton btnScanBarcode,
      @NonNull TextView txScanBarcode, @NonNull ConstraintLayout viewDivider) {
    this.rootView = rootView;
    this.btnPersonalShopper = btnPersonalShopper;
    this.btnScanBarcode = btnScanBarcode;
    this.txScanBarcode = txScanBarcode;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarOptionsTyahBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarOptionsTyahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bar_options_tyah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarOptionsTyahBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_personal_shopper;
      MaterialButton btnPersonalShopper = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalShopper == null) {
        break missingId;
      }

      id = R.id.btn_scan_barcode;
      MaterialButton btnScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.tx_scan_barcode;
      TextView txScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (txScanBarcode == null) {
        break missingId;
      }

      id = R.id.view_divider;
      ConstraintLayout viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new BarOptionsTyahBinding((ConstraintLayout) rootView, btnPersonalShopper,
          btnScanBarcode, txScanBarcode, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
