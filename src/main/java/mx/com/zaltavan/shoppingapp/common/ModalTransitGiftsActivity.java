/*
 * Shows a read-only list of gift registry items passed in the launching intent, then closes as a
 * dismissed modal. onCreate takes the parcelable list from the extras, hands it to
 * ProductsGiftRegistryBreakdownAdapter and wires the close button. The close button and the back
 * key take the same path: they report RESULT_CANCELED and slide the screen down.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemDetail;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.ProductsGiftRegistryBreakdownAdapter;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

public class ModalTransitGiftsActivity extends BaseActivity {

    private RecyclerView recyclerProducts;
    List<ItemDetail> itemDetailList = new ArrayList<> ();
    LinearLayout btnClose = null;
    /**
     * Extras key under which the caller must put the ItemDetail list.
     */
    private static String SELECT_PRODUCTS = "selectProducts";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_transit_gift);
        // The launching intent must carry extras, because getExtras() returns null otherwise and
        // this call would throw. A missing key reaches the adapter as a null list.
        itemDetailList = getIntent().getExtras().getParcelableArrayList(SELECT_PRODUCTS);
        btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(closeModal);

        recyclerProducts = findViewById(R.id.recyclerProducts);
        recyclerProducts.setLayoutManager(new LinearLayoutManager(this));
        recyclerProducts.setHasFixedSize(true);
        recyclerProducts.setNestedScrollingEnabled(false);

        ProductsGiftRegistryBreakdownAdapter productsGiftRegistryBreakdownAdapter = new ProductsGiftRegistryBreakdownAdapter(this,itemDetailList);
        recyclerProducts.setAdapter(productsGiftRegistryBreakdownAdapter);

    }

    View.OnClickListener closeModal = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancelling returns no data, so the caller gets RESULT_CANCELED with a null intent.
            setResult(RESULT_CANCELED, null);
            // Both calls go to the activity that AppContext reports as current. Calling
            // overridePendingTransition right after finish swaps the default exit for the hold and
            // pop_down_out animations.
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        }
    };

    @Override
    public void onBackPressed() {
        // Mirrors closeModal, so the back key and the close button dismiss the modal the same way.
        setResult(RESULT_CANCELED, null);
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    @Override
    public void bagAnimationUpdate() {

    }
}
