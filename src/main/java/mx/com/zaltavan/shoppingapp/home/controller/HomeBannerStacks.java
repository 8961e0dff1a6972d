/*
 * Builds a vertical stack of full-width banners. For each banner item that has an image, init
 * inflates an element layout, sets an optional title strip coloured from the item's data, loads
 * the image with a version query, and appends the element to a LinearLayout. Each image's tag
 * holds its index in items, so clickElement can look up the BannerItem and pass it to the
 * HomeListener with the content's banner type.
 */
package mx.com.zaltavan.shoppingapp.home.controller;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppPicasso;
import mx.com.zaltavan.shoppingapp.common.HomeListener;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

public class HomeBannerStacks extends RelativeLayout {
    private BannerContent objeto;
    private Context contexto;
    private LinearLayout scroll;
    private final HomeListener callback;
    private List<BannerItem> items;
    TextView textBanner;

    public HomeBannerStacks(Context context, BannerContent objeto, HomeListener callback) {
        super(context);
        this.objeto = objeto;
        this.contexto = context;
        this.callback = callback;
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.widget_home_banner_stack, this);
        scroll = findViewById(R.id.home_banner_stack_scroll);

        // The screen width in metrics is used later to size the background image behind the title.
        Display display = ((WindowManager) contexto.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int originalWidth = metrics.widthPixels;
        int height = (int) ( originalWidth * 0.47f);
        int margin = (int) ( height * 0.045f);
        RelativeLayout.LayoutParams parametros = new RelativeLayout.LayoutParams( originalWidth, height);
        parametros.setMargins(0, margin, 0, margin);

        items = objeto.getBannerItems();


        // An element is inflated for every item, but only items with a non-null image are added to
        // the stack.
        for(int i = 0; i < items.size(); ++i) {
            final BannerItem item = items.get(i);
            final String componente = item.getImage();


            ConstraintLayout linearLayout = (ConstraintLayout) LayoutInflater.from(contexto)
                    .inflate(R.layout.widget_home_banner_stack_element, null, false);
            if (componente != null) {

                final ImageView imageItem = linearLayout.findViewById(R.id.bannerStackImage);

                // If the element layout has no image view, the item is skipped and is not added.
                if (imageItem == null) continue;
                // The tag holds the index in items, not the child position. Skipped items leave
                // gaps, so clickElement still finds the right item.
                imageItem.setTag(i);
                imageItem.setOnClickListener(view -> {
                    clickElement((ImageView) view);
                });

                // The title strip is shown only when the item's title is neither null nor empty.
                // Otherwise it is hidden in the else branch.
                if(item.getTitleDescription() != null && !TextUtils.equals(item.getTitleDescription(), "")){
                    ImageView imageView = linearLayout.findViewById(R.id.image_view_banner_stack);
                    textBanner = linearLayout.findViewById(R.id.text_view_banner_stack);
                    textBanner.setText(item.getTitleDescription());
                    // The item's text colour is used when present, and white otherwise.
                    if(!TextUtils.isEmpty(item.getTextColor())){
                        textBanner.setTextColor(Color.parseColor(item.getTextColor()));
                    }else{
                        textBanner.setTextColor(Color.parseColor("#ffffff"));
                    }

                    if(!TextUtils.isEmpty(item.getBackgroundImage())){
                        AppPicasso.getInstance().getPicasso();
                        final TextView titleView = textBanner;
                        // post defers loading until after layout, so titleView.getHeight() returns
                        // the measured height. Called earlier, it would return 0.
                        titleView.post(() -> Picasso.get()
                                .load(item.getBackgroundImage())
                                .resize(metrics.widthPixels, titleView.getHeight())
                                .into(imageView));
                    }else{
                        // A background colour is applied only when there is no background image.
                        if(!TextUtils.isEmpty(item.getBackgroundColor())){
                            textBanner.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
                        }
                    }
                }else{
                    textBanner = linearLayout.findViewById(R.id.text_view_banner_stack);
                    if(textBanner != null) {
                        textBanner.setVisibility(GONE);
                    }
                }

                // The same version suffix as the grid banners is appended, so a version change
                // forces a new image URL.
                AppPicasso.getInstance().getPicasso()
                        .load(componente + "?version=" + FirebaseManager.getInstance().getImageVersion())
                        .into(imageItem);

                scroll.addView(linearLayout);
            }
        }


    }

    private void clickElement(ImageView view) {
        // The tag was stored as an Integer index, and it is unboxed here to look up the item.
        int position = (int) view.getTag();
        BannerItem item = items.get(position);

        callback.listenerClickBanner(item, objeto.getBannerType());
    }
}
