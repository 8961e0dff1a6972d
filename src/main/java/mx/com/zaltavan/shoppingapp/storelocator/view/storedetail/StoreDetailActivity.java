/*
 * Hosts the store detail screen. It reads the StoreModel passed in the "store" extra, shows its
 * name in the header, and hands the same model to a StoreDetailFragment under a "store" argument
 * before adding that fragment to the container. The close button goes through ScreenManager
 * instead of finishing the activity itself.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view.storedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.storelocator.model.StoreModel;

public class StoreDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_store_locator_detail_container);
        // The key "store" must match the extra StoreViewHolder writes when it launches this
        // activity, or the model read here is null.
        StoreModel storeDetailModel = getIntent().getParcelableExtra("store");
        TextView storeNameInHeader = findViewById(R.id.txt_store_name);
        storeNameInHeader.setText(storeDetailModel.getName());
        Fragment fragment = new StoreDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("store", storeDetailModel);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    public void onCloseButtonTouch(View view){
        ScreenManager.getInstance().showScreen(ScreenManager.Screens.FINISH);
    }

    @Override
    public void bagAnimationUpdate() {

    }
}
