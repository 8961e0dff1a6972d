/*
 * Binds the toast layout's views to typed fields. bind looks up the content container, the icon
 * and the text view under a given root. It then returns an instance that holds them with that
 * root, or throws an exception naming the first ID it could not find.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class ToastCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView iconToast;

  @NonNull
  public final AppCompatTextView txtToast;

  private ToastCustomBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView iconToast, @NonNull AppCompatTextView txtToast) {
    this.rootView = rootView;
    this.content = content;
    this.iconToast = iconToast;
    this.txtToast = txtToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves id naming the first
    // missing view. The constructor call is reached only when all three views exist.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iconToast;
      AppCompatImageView iconToast = ViewBindings.findChildViewById(rootView, id);
      if (iconToast == null) {
        break missingId;
      }

      id = R.id.txtToast;
      AppCompatTextView txtToast = ViewBindings.findChildViewById(rootView, id);
      if (txtToast == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other view type throws
      // ClassCastException.
      return new ToastCustomBinding((ConstraintLayout) rootView, content, iconToast, txtToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
