/*
 * View binding of layout onboard_sdk_results_property_view: its root and the views the code reads by id.
 */
package com.telrofen.welcome_sdk.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrofen.welcome_sdk.R;

public final class PropertyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView valueText;

  private PropertyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView indexText, @NonNull ImageView statusIcon, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.indexText = indexText;
    this.statusIcon = statusIcon;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  // Looks the views up in order; the first one missing is named in the exception.
  @NonNull
  public static PropertyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.index_text;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new PropertyViewBinding((LinearLayout) rootView, nameText, indexText, statusIcon, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
