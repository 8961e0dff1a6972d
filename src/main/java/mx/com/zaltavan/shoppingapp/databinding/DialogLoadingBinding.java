/*
 * Declares the three views of the loading dialog as public final fields, filled once by the
 * protected constructor a subclass calls. That constructor passes the binding component, root and
 * local field count on to ViewDataBinding before storing the views.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout loadingBackground;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView textLoadingDialog;

  protected DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout loadingBackground, ProgressBar progressBarLoading,
      TextView textLoadingDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBackground = loadingBackground;
    this.progressBarLoading = progressBarLoading;
    this.textLoadingDialog = textLoadingDialog;
  }
}
