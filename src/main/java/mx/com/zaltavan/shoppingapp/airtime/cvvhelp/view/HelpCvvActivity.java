/*
 * Hosts the CVV help screen. It inflates the activity layout, puts a close icon at the end of the
 * close label and places a HelpCvvFragment in the container. Closing goes through ScreenManager
 * rather than a direct finish().
 */
package mx.com.zaltavan.shoppingapp.airtime.cvvhelp.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class HelpCvvActivity extends BaseActivity {

    private TextView lblTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_cvv);

        lblTitle = findViewById(R.id.title_label);

        TextView btnBack = findViewById(R.id.txt_cvv_help_close_button);
        // Guarded in case the layout lacks this label; the drawable goes in the right-hand slot at
        // its own intrinsic size.
        if (btnBack != null) {
            Drawable text = AppCompatResources.getDrawable(this, R.drawable.ic_close_tiny);
            btnBack.setCompoundDrawablesWithIntrinsicBounds(null, null, text, null);
        }

        // On recreation the fragment manager restores the earlier fragment, so adding only on a
        // fresh start avoids stacking two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new HelpCvvFragment())
                    .commit();
        }

    }

    /**
     * The View argument is unused; ScreenManager's FINISH screen handles the close.
     */
    public void onCloseButtonTouch(View v) {
        ScreenManager.getInstance().showScreen(ScreenManager.Screens.FINISH);
    }


    @Override
    public void bagAnimationUpdate() {
        // Sin animacion
    }

}
