/*
 * Shows a PdpFragment in a modal screen with its own toolbar, title and close button. The fragment
 * receives the intent extras as its arguments. The title is the product display name, parsed with
 * Gson from the JSON string in the "productData" extra. Closing finishes the current activity with
 * a hold-and-slide-down transition.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

public class ModalCollectionPdpActivity extends BaseActivity {

    private static String PDP_FRAGMENT = "PdpFragment";
    private ProductDetailDto data;
    private ImageView closeButton;
    private TextView title;
    private Toolbar toolbarModal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal_collection_pdp);

        // Adding the fragment only when there is no saved state keeps a recreation from stacking a
        // second PdpFragment on the one the fragment manager restores under the same tag.
        if (savedInstanceState == null) {
            Fragment pdp = new PdpFragment();
            pdp.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, pdp, PDP_FRAGMENT).commit();
        }
        initViews();
        setTitle();
    }

    private void initViews(){
        title = findViewById(R.id.text_title);
        closeButton = findViewById(R.id.image_close_modal_pdp);
        closeButton.setOnClickListener(closeModal());
        toolbarModal = findViewById(R.id.toolbar_modal);
    }

    private void setTitle(){
        if(getIntent().getExtras()!=null){
            Gson gson = new Gson();
            // The product is parsed at most once per instance. Without a "productData" key the
            // title keeps whatever the layout sets.
            if(getIntent().getExtras().containsKey("productData") && data == null){
                data = gson.fromJson(getIntent().getExtras().getString("productData"), ProductDetailDto.class);
                title.setText(data.getProductInfo().getDisplayName());
            }
        }
    }

    private View.OnClickListener closeModal(){
        return new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Finishes the activity AppContext reports as current rather than calling finish
                // on this instance. overridePendingTransition comes after finish so the exit uses
                // the hold and pop_down_out animations.
                AppContext.getInstance().getCurrentActivity().finish();
                AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
            }
        };
    }

    @Override
    public void bagAnimationUpdate() {

    }

    /**
     * Gives code that holds this activity access to the modal's toolbar.
     */
    public Toolbar getToolbarModal() {
        return toolbarModal;
    }
}
