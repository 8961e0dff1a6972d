/*
 * Embeds a RatingsAndReviewsFragment for the product shown on the product page and tracks taps on
 * the section title. setModel stores the section model and replaces the fragment only when the
 * product id changes. It passes the SKU, display name and image URLs to the new fragment as
 * arguments. detach clears the model and product id and removes the fragment at once, so the next
 * setModel always builds a new one.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.controller;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.model.RatingsAndReviewSectionModel;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.RatingsAndReviewsFragment;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;

public class RatingsAndReviewsSectionController {

    private FragmentManager fragmentManager;
    private RatingsAndReviewSectionModel model;
    private String currentProductId;
    private RatingsAndReviewsFragment fragment;

    public RatingsAndReviewsSectionController(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Does nothing before setModel or after detach, when the model is null.
     */
    public void onClickTitle(){
        if(model == null){
            return;
        }
        TrackingManager.getInstance().trackingClickRatingsReviews("PDP",
                model.getProductId(),
                TrackingManager.opinionsRnR,
                null,
                null);
    }

    /**
     * The model must be non-null, because updateFragment reads its product id right away.
     */
    public void setModel(RatingsAndReviewSectionModel model) {
        this.model = model;
        updateFragment();
    }

    private void updateFragment() {
        // A model for the same product keeps the current fragment. A null or empty current id, as
        // at start or after detach, always builds a new one.
        if (!TextUtils.isEmpty(this.currentProductId) &&
                this.currentProductId.equals(this.model.getProductId())) {
            //Same product;
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        currentProductId = this.model.getProductId();
        bundle.putString("sku", this.model.getProductId());
        bundle.putString("name", this.model.getProductDisplayName());
        bundle.putStringArrayList("urlImages", this.model.getImages());
        fragment = new RatingsAndReviewsFragment();
        fragment.setArguments(bundle);
        ft.replace(R.id.fragment_container_randr2, fragment);
        // The replacement goes on the back stack, so back navigation can undo it.
        ft.addToBackStack(null);
        ft.commit();
    }

    public void detach() {
        model = null;
        currentProductId = null;
        if (fragment != null) {
            // commitNowAllowingStateLoss removes the fragment synchronously and still works after
            // the host's state has been saved. Clearing the field afterwards stops a second detach
            // from removing it again.
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            fragment = null;
        }
    }
}
