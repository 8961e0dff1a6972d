/*
 * Hosts the product review form: onCreate puts a ProductReviewFragment into the container, hands
 * it the launching intent's extras as its arguments and registers this activity as its
 * already-reviewed callback. When that callback fires, an alert is shown on whichever activity the
 * app context reports as current.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

public class ReviewContainerActivity extends BaseActivity implements ProductReviewFragment.ReviewAlreadySendedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_container);
        Bundle bundle = getIntent().getExtras();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new ProductReviewFragment();
        ((ProductReviewFragment)fragment).setReviewAlreadySendedListener(this);
        fragment.setArguments(bundle);
        // replace removes any fragment already in container_review, and the transaction is not
        // added to the back stack.
        fragmentTransaction.replace(R.id.container_review ,fragment);
        fragmentTransaction.commit();
    }


    /**
     * Casts the current activity to BaseActivity, so this relies on the current activity being
     * one.
     */
    @Override
    public void onReviewAlreadySended() {
        ((BaseActivity) AppContext.getInstance().getCurrentActivity()).showAlert(true, getString(R.string.aviso), getString(R.string.alert_product_already_reviewed));
    }

    @Override
    public void bagAnimationUpdate() {

    }
}
