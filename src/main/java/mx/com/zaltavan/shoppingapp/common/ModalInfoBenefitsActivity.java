/*
 * Shows a modal whose only content is a title passed in the launching intent under the key
 * "title". It closes through a button or the back key with a cancelled result and a slide-down
 * transition. After the views are bound and filled, onCreate asks DynamicKeyController to validate
 * the gift_table_categoryLanding keys with this activity as listener. The showDynamicKeys callback
 * has an empty body.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;

/**
 * Activity to display the Info Benefits
 */
public class ModalInfoBenefitsActivity extends BaseActivity implements DynamicKeyController.DynamicKeyListener {
    //UI
    LinearLayout btnClose = null;
    TextView txtTitle = null;

    //Data
    String title = null;

    /**
     * When activity is created
     *
     * @param savedInstanceState bundle of data for if activity is re-initialized
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal_info_benefits);

        Bundle data = getIntent().getExtras();
        // getExtras() is used with no check, so the intent must carry extras; a missing title
        // leaves the text view showing nothing.
        title = data.getString("title");

        findViews();
        customViews();
        listeners();
        DynamicKeyController.getInstance(this).validateVersionAndKeys("gift_table_categoryLanding", this);
    }

    public void findViews() {
        btnClose = (LinearLayout) findViewById(R.id.btnClose);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
    }

    public void customViews() {
        txtTitle.setText(title);
    }

    public void listeners() {
        btnClose.setOnClickListener(closeModal);
    }

    /**
     * Close the modal with the slide-down transition
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, null);
        // Finishes the activity that AppContext reports as current rather than this, and sets the
        // exit animation on that same activity.
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    @Override
    public void bagAnimationUpdate() {

    }

    /**
     * Listener for the close button
     */
    View.OnClickListener closeModal = new View.OnClickListener() {
        public void onClick(View view) {
            setResult(RESULT_CANCELED, null);
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        }
    };

	@Override
	public void showDynamicKeys() {

	}
}
