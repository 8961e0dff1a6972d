/*
 * Lets the user review and choose a gift-with-purchase. It shows the selected gift's description,
 * large image and a digital label, plus a GwpAdapter list when the product offers more than one
 * gift. The gift arrives in the intent extras under "giftSeleted". The gift list comes from the
 * static productDetailDto, which callers set through setProductDetailDto before launching.
 * GwpAdapter reports a new pick through setGiftSeleted and reloadGwp. Accepting returns the gift
 * and a derived GiftWithPurchaseModel as an OK result, while the close button finishes without
 * setting a result.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Gift;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.GiftWithPurchaseModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

public class GwpActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView listViewGWP;
    private Button button = null;
    private TextView txtDes = null;
    private TextView txt_gwp_digital = null;
    private TextView textView = null;
    private ImageView imageView = null;
    private Gift giftSeleted;
    private GiftWithPurchaseModel giftWithPurchaseModel;
    /**
     * Static, so the value is shared by every instance and stays set until setProductDetailDto
     * replaces it. The intent carries only the selected gift, not the product.
     */
    private static ProductDetailDto productDetailDto;
    private ImageView btnClose = null;
    private static String TagTracking = Constants.TagsTracking.GWP.tag();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gwp);
        listViewGWP = findViewById(R.id.recycler_view);
        btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);


        button = findViewById(R.id.btnAcept);
        btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);
        button.setOnClickListener(this);
        txtDes = findViewById(R.id.txt_gwp_d);
        txt_gwp_digital = findViewById(R.id.txt_gwp_digital);
        textView = findViewById(R.id.txt_gwp);
        imageView = findViewById(R.id.img_gwp);

        // Without extras nothing is filled in, not even the gift list, because setData runs only
        // from here.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            giftSeleted = extras.getParcelable("giftSeleted");
            setData();
        }
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    private void setData(){
        if(giftSeleted != null){
            // The product type is compared case-insensitively, so "digital" and "DIGITAL" both
            // show the label.
            txt_gwp_digital.setVisibility(giftSeleted.getProductType().equalsIgnoreCase("Digital") ? View.VISIBLE : View.GONE);
            String desc = giftSeleted.getGiftDescription();
            txtDes.setText(desc);
            Picasso.get().load(giftSeleted.getPromoXLImageURL()).placeholder(ContextCompat.getDrawable(this, R.drawable.recadosuburbiaproductodefault)).error(R.drawable.recadosuburbiaerrorbanner).into(imageView);
        }

        // The list appears only for two or more gifts; with one or none there is nothing to
        // choose, so the list and its heading are hidden. For example, a product with three gifts
        // gets three rows, and the row whose product id matches giftSeleted is checked.
        if (productDetailDto != null && productDetailDto.getProductInfo().getGwp().getGifts() != null && productDetailDto.getProductInfo().getGwp().getGifts().size() > 1) {
            listViewGWP.setHasFixedSize(true);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            listViewGWP.setLayoutManager(mLayoutManager);
            listViewGWP.setItemAnimator(new DefaultItemAnimator());
            listViewGWP.setNestedScrollingEnabled(false);



            listViewGWP.setAdapter(new GwpAdapter(productDetailDto.getProductInfo().getGwp().getGifts(),giftSeleted,this));



        } else {
            listViewGWP.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                finish();
                break;

            case R.id.btnAcept://aceptar
                // Acts on whichever activity AppContext reports as current; if that is this one,
                // the override above makes the call do nothing.
                AppContext.getInstance().getCurrentActivity().onBackPressed();

                // The result is set and the screen finished only when a gift is held. With none,
                // accept leaves this screen open.
                if(giftSeleted != null){
                    giftWithPurchaseModel = new GiftWithPurchaseModel();
                    giftWithPurchaseModel.setUrlImageGWP(giftSeleted.getPromoSmallImageURL());
                    giftWithPurchaseModel.setNameGWP(giftSeleted.getGiftDescription());
                    // Uses the same case-insensitive check as the digital label, so the flag
                    // matches what the screen showed.
                    giftWithPurchaseModel.setDigital(giftSeleted.getProductType().equalsIgnoreCase("Digital"));
                    giftWithPurchaseModel.setEnableGWP(true);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("giftSeleted", giftSeleted);
                    bundle.putParcelable("GiftWithPurchaseModel", giftWithPurchaseModel);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // The caller reads these back from its activity result under "giftSeleted" and
                    // "GiftWithPurchaseModel".
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void bagAnimationUpdate() {

    }

    /**
     * Called by GwpAdapter after a new pick. It refreshes only the header views. The list is left
     * alone, and the stored gift is changed separately through setGiftSeleted.
     */
    public void reloadGwp(Gift giftSelected){
        String desc = giftSelected.getGiftDescription();
        txt_gwp_digital.setVisibility(giftSelected.getProductType().equalsIgnoreCase("Digital") ? View.VISIBLE : View.GONE);
        txtDes.setText(desc);
        Picasso.get().load(giftSelected.getPromoXLImageURL()).placeholder(ContextCompat.getDrawable(this, R.drawable.recadosuburbiaproductodefault)).error(R.drawable.recadosuburbiaerrorbanner).into(imageView);
    }

    public void setGiftSeleted(Gift giftSeleted) {
        this.giftSeleted = giftSeleted;
    }

    public static ProductDetailDto getProductDetailDto() {
        return productDetailDto;
    }

    public static void setProductDetailDto(ProductDetailDto productDetailDto) {
        GwpActivity.productDetailDto = productDetailDto;
    }
}
