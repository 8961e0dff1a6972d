/*
 * Builds a banner section with a background image and a two-column grid of banner items, set up
 * once from the BannerContent given to the constructor. Item clicks go to a
 * BannerGridV2ItemClickListener.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view.components;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import mx.com.zaltavan.atgadapterclient.dto.targeters.BannerContent;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.components.adapters.ItemGridV2Adapter;

public class BannerGridV2 extends LinearLayout {

    private BannerContent bannerContent;

    public BannerGridV2(Context context, BannerContent bannerContent) {
        super(context);
        // Must be assigned before init, which reads it.
        this.bannerContent = bannerContent;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.banner_grid_v2, this);
        ImageView imgBackground = findViewById(R.id.imgBackground);
        // Picasso loads the image asynchronously; if the load fails, the icon_loading drawable is
        // shown instead.
        Picasso.get().load(bannerContent.getImageBackground()).error(R.drawable.icon_loading).into(imgBackground);
        ItemGridV2Adapter adapter = new ItemGridV2Adapter(bannerContent.getBannerItems(), new BannerGridV2ItemClickListener());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        // Two items per row; for example, three items give two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
    }

}
