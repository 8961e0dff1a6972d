package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.layout_expiration_date, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class LayoutExpirationDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText fechaVencimiento;

  @NonNull
  public final TextInputLayout formFechaVencimiento;

  private LayoutExpirationDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText fechaVencimiento, @NonNull TextInputLayout formFechaVencimiento) {
    this.rootView = rootView;
    this.fechaVencimiento = fechaVencimiento;
    this.formFechaVencimiento = formFechaVencimiento;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpirationDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpirationDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_expiration_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpirationDateBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.fecha_vencimiento;
      TextInputEditText fechaVencimiento = ViewBindings.findChildViewById(rootView, id);
      if (fechaVencimiento == null) {
        break missingId;
      }

      id = R.id.form_fecha_vencimiento;
      TextInputLayout formFechaVencimiento = ViewBindings.findChildViewById(rootView, id);
      if (formFechaVencimiento == null) {
        break missingId;
      }

      return new LayoutExpirationDateBinding((ConstraintLayout) rootView, fechaVencimiento,
          formFechaVencimiento);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
