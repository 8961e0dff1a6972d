/*
 * Declares the data-binding form of the fragment_campaign_card_detail layout: nine public view
 * fields, each filled once by the protected constructor, which a subclass calls with views it has
 * already located. The static inflate methods construct nothing directly. They hand the layout
 * resource to the data binding library, which builds the binding object for that layout and
 * returns it typed as this class.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

public abstract class FragmentCampaignCardDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button campaignButton;

  @NonNull
  public final TextInputLayout campaignCardSelect;

  @NonNull
  public final TextView campaignDescriptionTextView;

  @NonNull
  public final ImageView campaignImageView;

  @NonNull
  public final TextView campaignSelectTextView;

  @NonNull
  public final TextView campaignTermTextView;

  @NonNull
  public final TextView campaignTitleTextView;

  @NonNull
  public final AutoCompleteTextView filledExposedDropdown;

  @NonNull
  public final ImageView imageCardImageView;

  protected FragmentCampaignCardDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button campaignButton, TextInputLayout campaignCardSelect,
      TextView campaignDescriptionTextView, ImageView campaignImageView,
      TextView campaignSelectTextView, TextView campaignTermTextView,
      TextView campaignTitleTextView, AutoCompleteTextView filledExposedDropdown,
      ImageView imageCardImageView) {
    // The superclass keeps the binding component, the root view and the count of observable local
    // fields that subclasses use for change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.campaignButton = campaignButton;
    this.campaignCardSelect = campaignCardSelect;
    this.campaignDescriptionTextView = campaignDescriptionTextView;
    this.campaignImageView = campaignImageView;
    this.campaignSelectTextView = campaignSelectTextView;
    this.campaignTermTextView = campaignTermTextView;
    this.campaignTitleTextView = campaignTitleTextView;
    this.filledExposedDropdown = filledExposedDropdown;
    this.imageCardImageView = imageCardImageView;
  }

  @NonNull
  public static FragmentCampaignCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which may be null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as an Object.
   */
  @Deprecated
  @NonNull
  public static FragmentCampaignCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root is detached and carries no
    // container layout params.
    return ViewDataBinding.<FragmentCampaignCardDetailBinding>inflateInternal(inflater, R.layout.fragment_campaign_card_detail, null, false, component);
  }
}
