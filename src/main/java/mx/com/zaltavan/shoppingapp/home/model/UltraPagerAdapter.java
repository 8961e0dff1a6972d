/*
 * Supplies one ViewPager page per banner item. Each page inflates a layout, marks items that carry
 * a video, shows an optional colored title, and loads the image through Picasso with a version
 * query and no memory caching. The image transformation measures the loaded bitmap against the
 * adapter's width and reports that height, with its ratio, through UltraPagerListener. hSize is
 * shared by all pages, so only the first image to finish decoding reports. Tapping a page reports
 * its position.
 */
package mx.com.zaltavan.shoppingapp.home.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.dynatrace.android.callback.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppPicasso;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

public class UltraPagerAdapter extends PagerAdapter {
    private Context contexto;
    private int width;
    private BannerContent bannerContent;
    /**
     * Zero until the first image is measured; once non-zero, it blocks any further height reports.
     */
    private int hSize=0;
    private UltraPagerListener listener;

    public UltraPagerAdapter(Context context, BannerContent bannerContent, int width, UltraPagerListener listener){
        this.bannerContent=bannerContent;
        this.contexto=context;
        this.width=width;
        this.listener=listener;
    }
    @Override
    public int getCount() {
        // Requires bannerContent and its banner item list to be non-null.
        return bannerContent.getBannerItems().size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final RelativeLayout layout;
        // Inflated without a parent; the layout is added to the container further down.
        layout = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        ImageView imagen=layout.findViewById(R.id.image_banner_carousel);
        ImageView imageVideo=layout.findViewById(R.id.image_banner_video);
        TextView textTitle =layout.findViewById(R.id.text_view_carousel);
        Transformation transformation=new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                int                  targetWidth = source.getWidth();
                double converter=((double) source.getHeight() / (double) source.getWidth());

                int nativeHeight = source.getHeight();
                // Height the image would have when scaled to the adapter's width: width 1080 with
                // a 540x270 source gives 1080 / 540 * 270 = 540, and converter is 270 / 540 = 0.5.
                int h=(int) (((float) width/(float)targetWidth)*(float) nativeHeight);
                if(hSize==0){
                    hSize=h;
                    listener.heightFirstImage(hSize, converter);
                }
                // The bitmap is returned unchanged; the transformation only measures.
                return source;
            }
            // Picasso includes this key in the request's cache key; it stays constant, as the
            // output always equals the input.
            @Override
            public String key() {
                return "transformation desiredWidth";
            }
        };
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                int imageSizeWidth = bitmap.getWidth();
                int imgHeight = (int) ((float) width / imageSizeWidth * bitmap.getHeight());
                if(hSize==0){
                    hSize=imgHeight;
                    listener.heightFirstImage(hSize, 0);
                }
                imagen.setImageBitmap(bitmap);
                imagen.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                imagen.setImageDrawable(ContextCompat.getDrawable(contexto, R.drawable.loading_product));
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                imagen.setImageDrawable(ContextCompat.getDrawable(contexto, R.drawable.loading_product));
            }
        };
        imagen.setTag(target);
        BannerItem item= bannerContent.getBannerItems().get(position);
        // The video marker shows only for a non-null, non-empty video value.
        if ((item.getVideo() != null)&&(!item.getVideo().equals(""))){
            imageVideo.setVisibility(View.VISIBLE);
        }else{
            imageVideo.setVisibility(View.GONE);
        }
        if (item.getTitleDescription() == null || item.getTitleDescription().isEmpty()) {
            if(textTitle!=null){
                textTitle.setVisibility(View.GONE);
            }


        }else {
            textTitle.setText(item.getTitleDescription());
            // Color strings go through Color.parseColor, which throws IllegalArgumentException on
            // an unparseable value.
            if (item.getTextColor() != null && !item.getTextColor().isEmpty())
                textTitle.setTextColor(Color.parseColor(item.getTextColor()));
            if (item.getBackgroundColor() != null && !item.getBackgroundColor().isEmpty())
                textTitle.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
        }
        // The image-version query makes a new version load as a new URL. The two memoryPolicy
        // calls combine, so Picasso neither reads from nor writes to its memory cache, and the
        // placeholder shows until loading ends.
        RequestCreator create = AppPicasso.getInstance().getPicasso()
                .load(item.getImage()+ "?version=" + FirebaseManager.getInstance().getImageVersion()).transform(transformation).memoryPolicy(MemoryPolicy.NO_STORE)
                .memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(ContextCompat.getDrawable(contexto, R.drawable.loading_product));
        create.into(imagen);

        layout.setOnClickListener((V)->{
            Callback.onClick_enter(V);
            try {
                // Reports the index this page was built for.
                listener.listenerPage(position);
            } finally {
                Callback.onClick_exit();
            }
        });

        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the layout that instantiateItem returned.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is its own root view.
        return view == object;
    }
}
