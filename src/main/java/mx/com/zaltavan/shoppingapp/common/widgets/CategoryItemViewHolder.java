/*
 * Binds one gift-registry item row in a RecyclerView and opens a product detail screen when the
 * row is tapped. The constructor looks up every subview once. Render fills the product section
 * from an ItemInfo, hides the experience and certificate sections, and installs a click listener.
 * The celebrated, address and event data come from the setters and are read only when the row is
 * clicked, so they may be set before or after render. The adapter given to the constructor
 * supplies the selected celebrated at click time.
 */
package mx.com.zaltavan.shoppingapp.common.widgets;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.AddressInfoGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CelebratedGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.CategoryGiftSectionAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalDescProductGiftRegistryActivity;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class CategoryItemViewHolder extends RecyclerView.ViewHolder {

    TextView txtProductName, txtPrice, txtPricePromo, txtQuantity;
    ImageView imgProduct, imgStar;
    TextView txtProductName2, txtPricePromo2, txtDisponibility;
    ImageView imgProduct2;
    TextView txtProductName3, txtPricePromo3, txtQuantity2;
    /**
     * Three alternative sections of the row layout; render shows only lnProduct.
     */
    LinearLayout lnProduct, lnExperience, lnCertificate;
    private CategoryGiftSectionAdapter adapter;
    /**
     * Null until setCelebrateds is called; the click handler copies the names of the first two
     * entries into the extras.
     */
    private List<CelebratedGiftRegistryDto> celebrateds = null;
    private List<AddressInfoGiftRegistryDto> address = null;
    private EventInfoDto eventInfo;

    /**
     * Bundle keys for the product and for the first two celebrated names.
     */
    private static String PRODUCT = "product";
    private static String CELEBRATED1 = "celebrated1";
    private static String CELEBRATED2 = "celebrated2";

    public CategoryItemViewHolder(View itemView, CategoryGiftSectionAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        txtProductName = itemView.findViewById(R.id.txtProductName);
        txtPrice = itemView.findViewById(R.id.txtPrice);
        txtPricePromo = itemView.findViewById(R.id.txtPricePromo);
        txtQuantity = itemView.findViewById(R.id.txtQuantity);
        imgProduct = itemView.findViewById(R.id.imgProduct);
        imgStar = itemView.findViewById(R.id.imgStar);
        txtProductName2 = itemView.findViewById(R.id.txtProductName2);
        txtPricePromo2 = itemView.findViewById(R.id.txtPricePromo2);
        txtDisponibility = itemView.findViewById(R.id.txtDisponibility);
        imgProduct2 = itemView.findViewById(R.id.imgProduct2);
        txtProductName3 = itemView.findViewById(R.id.txtProductName3);
        txtPricePromo3 = itemView.findViewById(R.id.txtPricePromo3);
        txtQuantity2 = itemView.findViewById(R.id.txtQuantity2);
        lnProduct = itemView.findViewById(R.id.viewProduct);
        lnExperience = itemView.findViewById(R.id.viewExperience);
        lnCertificate = itemView.findViewById(R.id.viewCertificate);
    }

    /**
     * A null product returns at once, leaving the previous binding in place, including the earlier
     * tag and click listener.
     */
    public void render(ItemInfo product) {

        if (product == null)
            return;

        // Visibility is set on every bind because a recycled holder keeps the state of the item it
        // showed before.
        lnProduct.setVisibility(View.VISIBLE);
        lnCertificate.setVisibility(View.GONE);
        lnExperience.setVisibility(View.GONE);

        txtProductName.setText(product.getName());
        // A null price throws here; the catch then clears both prices while the rest of the row
        // still renders.
        try {
            // With list 500 and sale 400, the list price shows struck through beside the sale
            // price. With both at 400, txtPrice is emptied and hidden, leaving only the sale
            // price.
            Spannable spannableStr = new SpannableString(UiUtils.cashFormat(product.getListprice().doubleValue()));
            spannableStr.setSpan(new StrikethroughSpan(), 0, spannableStr.length(), 0);
            txtPrice.setText(product.getListprice().doubleValue() > product.getSaleprice().doubleValue() ? spannableStr : "");
            txtPrice.setVisibility(product.getListprice().doubleValue() > product.getSaleprice().doubleValue() ? View.VISIBLE : View.GONE);
            txtPricePromo.setText(UiUtils.cashFormat(product.getSaleprice().doubleValue()));
        } catch (Exception e) {
            txtPrice.setText("");
            txtPrice.setVisibility(View.GONE);
            txtPricePromo.setText("");
        }

        // The prefix "Cantidad: " is 10 characters long, so the bold span from index 10 covers
        // just the quantity; for quantity 3 the text is "Cantidad: 3" with only "3" bold.
        String txt = "Cantidad: " + product.getQuantity();
        SpannableString spannableString = new SpannableString(txt);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 10, txt.length(), 0);
        txtQuantity.setText(spannableString);

        try {
            // Gift certificates show a fixed card icon. Other types load the image URL with
            // Picasso, using the gift placeholder while loading and on failure. A null type or an
            // empty URL shows the placeholder directly, as does any exception thrown in this
            // block.
            if (product.getProducttype() != null) {
                switch (product.getProducttype()) {
                    case "Gift Certificate":
                        imgProduct.setImageDrawable(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_tarjeta_regalo));
                        break;
                    default:
                        if (!TextUtils.isEmpty(product.getImageurl()))
                            Picasso.get().load(product.getImageurl())
                                    .placeholder(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_placeholder_gift))
                                    .error(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_placeholder_gift))
                                    .into(imgProduct);
                        else
                            imgProduct.setImageDrawable(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_placeholder_gift));
                        break;
                }
            } else imgProduct.setImageDrawable(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_placeholder_gift));
        } catch (Exception e) {
            imgProduct.setImageDrawable(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_placeholder_gift));
        }

        if(product.isIsfavourite())
            imgStar.setVisibility(View.VISIBLE);
        else
            imgStar.setVisibility(View.GONE);

        // The listener reads the product back from this tag, so a tap sends the item bound most
        // recently to this view.
        itemView.setTag(product);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The intent targets the activity that is current at tap time, not at bind time.
                Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalDescProductGiftRegistryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(PRODUCT, (ItemInfo) v.getTag());
                bundle.putString("celebratedSelected", adapter.getCelebratedSelected());
                // Both lists are cast to ArrayList, so setCelebrateds and setAddress must receive
                // ArrayList instances or null.
                bundle.putParcelableArrayList("CELEBRATES", (ArrayList<? extends Parcelable>) celebrateds);
                bundle.putParcelableArrayList("ADDRESS", (ArrayList<? extends Parcelable>) address);
                bundle.putParcelable("EVENT_INFO", eventInfo);

                // Only the first two celebrated names are passed; with a single entry, celebrated2
                // is left out.
                if (celebrateds != null && celebrateds.size() > 0) {
                    bundle.putString(CELEBRATED1, celebrateds.get(0).getCelebratedName());
                    if (celebrateds.size() > 1) {
                        bundle.putString(CELEBRATED2, celebrateds.get(1).getCelebratedName());
                    }
                }
                intent.putExtras(bundle);
                // The MODALADD ordinal is the request code, so the current activity's
                // onActivityResult receives the outcome. The slide-up transition is applied right
                // after the start.
                AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, ScreenManager.Screens.MODALADD.ordinal());
                AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
            }
        });
    }

    public void setCelebrateds(List<CelebratedGiftRegistryDto> celebrateds) {
        this.celebrateds = celebrateds;
    }

    public void setAddress(List<AddressInfoGiftRegistryDto> address) {
        this.address = address;
    }

    public void setEventInfo(EventInfoDto eventInfo) {
        this.eventInfo = eventInfo;
    }
}
