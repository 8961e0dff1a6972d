package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.carousel.MaskableFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.item_card_detail_oportunities, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class ItemCardDetailOportunitiesBinding implements ViewBinding {
  @NonNull
  private final MaskableFrameLayout rootView;

  @NonNull
  public final ImageView opportunitiesCancelImageView;

  @NonNull
  public final TextView opportunitiesConfirmTextView;

  @NonNull
  public final TextView opportunitiesDescriptionTextView;

  @NonNull
  public final TextView opportunitiesEndDateTextView;

  @NonNull
  public final ImageView opportunitiesImageView;

  @NonNull
  public final TextView opportunitiesSubtitleTextView;

  @NonNull
  public final TextView opportunitiesTitleTextView;

  private ItemCardDetailOportunitiesBinding(@NonNull MaskableFrameLayout rootView,
      @NonNull ImageView opportunitiesCancelImageView,
      @NonNull TextView opportunitiesConfirmTextView,
      @NonNull TextView opportunitiesDescriptionTextView,
      @NonNull TextView opportunitiesEndDateTextView, @NonNull ImageView opportunitiesImageView,
      @NonNull TextView opportunitiesSubtitleTextView,
      @NonNull TextView opportunitiesTitleTextView) {
    this.rootView = rootView;
    this.opportunitiesCancelImageView = opportunitiesCancelImageView;
    this.opportunitiesConfirmTextView = opportunitiesConfirmTextView;
    this.opportunitiesDescriptionTextView = opportunitiesDescriptionTextView;
    this.opportunitiesEndDateTextView = opportunitiesEndDateTextView;
    this.opportunitiesImageView = opportunitiesImageView;
    this.opportunitiesSubtitleTextView = opportunitiesSubtitleTextView;
    this.opportunitiesTitleTextView = opportunitiesTitleTextView;
  }

  @Override
  @NonNull
  public MaskableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardDetailOportunitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardDetailOportunitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_detail_oportunities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardDetailOportunitiesBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.opportunities_cancel_image_view;
      ImageView opportunitiesCancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (opportunitiesCancelImageView == null) {
        break missingId;
      }

      id = R.id.opportunities_confirm_text_view;
      TextView opportunitiesConfirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (opportunitiesConfirmTextView == null) {
        break missingId;
      }

      id = R.id.opportunities_description_text_view;
      TextView opportunitiesDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (opportunitiesDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.opportunities_end_date_text_view;
      TextView opportunitiesEndDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (opportunitiesEndDateTextView == null) {
        break missingId;
      }

      id = R.id.opportunities_image_view;
      ImageView opportunitiesImageView = ViewBindings.findChildViewById(rootView, id);
      if (opportunitiesImageView == null) {
        break missingId;
      }

      id = R.id.opportunities_subtitle_text_view;
      TextView opportunitiesSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (opportunitiesSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.opportunities_title_text_view;
      TextView opportunitiesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (opportunitiesTitleTextView == null) {
        break missingId;
      }

      return new ItemCardDetailOportunitiesBinding((MaskableFrameLayout) rootView,
          opportunitiesCancelImageView, opportunitiesConfirmTextView,
          opportunitiesDescriptionTextView, opportunitiesEndDateTextView, opportunitiesImageView,
          opportunitiesSubtitleTextView, opportunitiesTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
