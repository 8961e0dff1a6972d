/*
 * Shows one banner image in a product-list RecyclerView row and links its tap to the list's click
 * callback. setValues reads only the first banner item: Picasso loads its image, and a click
 * listener is attached only when that item has a redirect target.
 */
package mx.com.zaltavan.shoppingapp.common.holders.browse;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.squareup.picasso.Picasso;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerMobile;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpAdapter;

public class PlpBannerHolder extends RecyclerView.ViewHolder{

    private ImageView imgBanner;

    public PlpBannerHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView) {
        imgBanner = itemView.findViewById(R.id.banner_image);
    }

    public void setValues(BannerMobile banner, PlpAdapter.OnClickListenerProductPlp listener) {

        // Only index 0 is used, so an empty banner item list throws IndexOutOfBoundsException
        // here, before any image is loaded.
        String bannerUrl = banner.getContent().getBannerItems().get(0).getImage();
        Picasso.get()
                .load(bannerUrl)
                .placeholder(R.drawable.bg_placeholder)
                .error(R.drawable.placeholder_product_bspl)
                .into(imgBanner);
            if(!Strings.isNullOrEmpty(banner.getContent().getBannerItems().get(0).getRedirectsTo())){
              setListener(banner.getContent().getBannerItems().get(0) , listener);
            } else {
              // Holders are recycled, so the listener must be cleared; otherwise a reused row
              // would still fire the previous banner's callback.
              imgBanner.setOnClickListener(null);
            }
    }


    private void setListener(BannerItem banner,PlpAdapter.OnClickListenerProductPlp listener) {
        imgBanner.setOnClickListener(v -> listener.onClickBanner(banner));
    }
}
