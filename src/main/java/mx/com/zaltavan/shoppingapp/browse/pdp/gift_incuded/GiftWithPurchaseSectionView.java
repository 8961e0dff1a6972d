/*
 * Product-page section for an included gift. It inflates its layout once at construction.
 * updateContent then fills the gift image, name and digital label from a model, or hides
 * everything when the model is null.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.gift_incuded;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.GiftWithPurchaseModel;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class GiftWithPurchaseSectionView extends LinearLayout {

    private ImageView imageGwp;
    private TextView txtGwpItem;
    private TextView txtIsDigital;

    public GiftWithPurchaseSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_with_purchase_section, this, true);

        imageGwp = findViewById(R.id.image_gwp_item);
        txtGwpItem = findViewById(R.id.txt_gwp_item);
        txtIsDigital = findViewById(R.id.txt_is_digital);
    }

    public void updateContent( GiftWithPurchaseModel model ){

        if (model != null) {

            // The image and name are still filled in below even when isEnableGWP hides the whole
            // section.
            setVisibility(model.isEnableGWP() ? VISIBLE : GONE);
            // These are turned back on explicitly because an earlier null model hid them.
            imageGwp.setVisibility(VISIBLE);
            txtGwpItem.setVisibility(VISIBLE);
            // TextUtils.isEmpty covers both null and empty URLs, so either one uses the bundled
            // drawable instead of a Picasso load.
            if (!TextUtils.isEmpty(model.getUrlImageGWP())) {
                Picasso.get().load(model.getUrlImageGWP()).into(imageGwp);
            } else {
                // Fallback gift image when no URL is provided
                imageGwp.setImageDrawable(Utilities.getDrawable(R.drawable.gift_with_purchase_default));
            }

            txtGwpItem.setText(model.getNameGWP());

            // The digital label is shown or hidden on every call, so it never keeps a state left
            // by a previous model.
            txtIsDigital.setVisibility(model.isDigital() ? VISIBLE : GONE);

        } else {
            // A null model hides the section and each child view, not just the container.
            setVisibility(GONE);
            imageGwp.setVisibility(GONE);
            txtGwpItem.setVisibility(GONE);
            txtIsDigital.setVisibility(GONE);
        }
    }
}
