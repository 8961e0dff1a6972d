/*
 * View binding of layout onboard_sdk_results_property_view_icon: its root and the views the code reads by id.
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

public final class PropertyViewIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView indexView;

  @NonNull
  public final ImageView iconView;

  private PropertyViewIconBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView, @NonNull TextView indexView, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.indexView = indexView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  // Looks the views up in order; the first one missing is named in the exception.
  @NonNull
  public static PropertyViewIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.index_view;
      TextView indexView = ViewBindings.findChildViewById(rootView, id);
      if (indexView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new PropertyViewIconBinding((LinearLayout) rootView, nameView, indexView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
