/*
 * Hosts the store-type filter screen. It reads the "storeType" extra from the launching intent and
 * passes it unchanged as the "storeType" argument of a new StoreLocatorFilterFragment, which it
 * adds to fragment_container. That fragment later sets this activity's result.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class StoreLocatorFilterActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_store_locator_filters_container);

        TextView closeButton = findViewById(R.id.txt_store_filters_close_button);
        // The close icon is attached only when the layout has this TextView, so a layout without
        // it still loads.
        if (closeButton != null) {
            closeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(this, R.drawable.ic_close_tiny), null);
        }
        // This is null when the launcher passed no extra, and it is forwarded as is.
        String storeType = getIntent().getStringExtra("storeType");
        Fragment fragment = new StoreLocatorFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeType", storeType);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }


    /**
     * Asks ScreenManager for its FINISH screen and sets no result here.
     */
    public void onCloseButtonTouch(View view) {
        ScreenManager.getInstance().showScreen(ScreenManager.Screens.FINISH);
    }

    @Override
    public void bagAnimationUpdate() {

    }
}
