package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_opportunities, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditOpportunitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBannerOpportunities;

  @NonNull
  public final RecyclerView rvOpportunities;

  @NonNull
  public final TextView tvOpportunitiesBannerTitle;

  @NonNull
  public final TextView tvOpportunitiesTitle;

  private FragmentCreditOpportunitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBannerOpportunities, @NonNull RecyclerView rvOpportunities,
      @NonNull TextView tvOpportunitiesBannerTitle, @NonNull TextView tvOpportunitiesTitle) {
    this.rootView = rootView;
    this.imgBannerOpportunities = imgBannerOpportunities;
    this.rvOpportunities = rvOpportunities;
    this.tvOpportunitiesBannerTitle = tvOpportunitiesBannerTitle;
    this.tvOpportunitiesTitle = tvOpportunitiesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditOpportunitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditOpportunitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_opportunities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditOpportunitiesBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.img_banner_opportunities;
      ImageView imgBannerOpportunities = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerOpportunities == null) {
        break missingId;
      }

      id = R.id.rv_opportunities;
      RecyclerView rvOpportunities = ViewBindings.findChildViewById(rootView, id);
      if (rvOpportunities == null) {
        break missingId;
      }

      id = R.id.tv_opportunities_banner_title;
      TextView tvOpportunitiesBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunitiesBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_opportunities_title;
      TextView tvOpportunitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunitiesTitle == null) {
        break missingId;
      }

      return new FragmentCreditOpportunitiesBinding((ConstraintLayout) rootView,
          imgBannerOpportunities, rvOpportunities, tvOpportunitiesBannerTitle, tvOpportunitiesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
