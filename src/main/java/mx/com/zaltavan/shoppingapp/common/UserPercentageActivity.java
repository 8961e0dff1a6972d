/*
 * Title-less activity that shows the shared progress dialog in its fragment container while it is
 * open, deletes that dialog when it finishes, and closes its task stack on Back.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.os.Bundle;
import android.view.Window;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class UserPercentageActivity extends BaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // Set requestWindowFeature before loading the content view.
        setContentView(R.layout.activity_user_percentage);

        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);  // Show the progress dialog.

    }

    public void finish(){
        super.finish();

        // The dialog is removed after the activity is marked finishing, whenever finish is called.
        ScreenManager.getInstance().deleteProgressDialog();
    }

    public void onBackPressed() {
        // finishAffinity also finishes the activities below this one that share its affinity, so
        // Back does not return to the previous screen.
        finishAffinity();
    }

    @Override
    public void bagAnimationUpdate() {
    }
}
