/*
 * Gives typed access to the human_message layout, whose LinearLayout root holds one TextView.
 * inflate builds the view tree and passes it to bind, which looks the TextView up once. If the
 * TextView is absent, bind throws a NullPointerException naming its id, so a binding is never
 * returned with a null field.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class HumanMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msH;

  private HumanMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView msH) {
    this.rootView = rootView;
    this.msH = msH;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HumanMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params. The view is attached just below
    // only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.human_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HumanMessageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ms_h;
      TextView msH = ViewBindings.findChildViewById(rootView, id);
      if (msH == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new HumanMessageBinding((LinearLayout) rootView, msH);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
