/*
 * Builds a full-width banner carousel from one BannerContent. The constructor stores the content
 * and its items and then runs init, which sizes an UltraViewPager from the screen width, gives it
 * an UltraPagerAdapter and configures looping and the dot indicator. The adapter reports back
 * through two hooks. A page tap is forwarded to the HomeListener with the tapped item and the
 * content's banner type. The first image's height is used to resize the pager and to show an extra
 * header view. A single item turns off looping and auto-scroll, while more than one item enables
 * both plus the indicator.
 */
package mx.com.zaltavan.shoppingapp.home.controller;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;
import java.util.Set;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.HomeListener;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.home.model.SimpleOnUltraPagerListener;
import mx.com.zaltavan.shoppingapp.home.model.UltraPagerAdapter;

public class HomeBannerCarouselUltraViewPager extends RelativeLayout {
    /**
     * Set only when there is more than one item, as the orientation handed to the indicator.
     */
    private UltraViewPager.Orientation gravity_indicator;
    private List<BannerItem> items;
    private BannerContent objeto;
    private Context contexto;
    private final HomeListener callback;
    private UltraViewPager ultraViewPager;

    /**
     * Each constant's toString gives the creative-name string that heightFirstImage compares
     * against the first item's creative name.
     */
    public enum BannerType {
        H_BANNER_CENTRAL_APP("h_banner_central_app"),
        H_HERO_SLIDER("h_hero_slider");

        private final String value;

        BannerType(final String newValue) {
            value = newValue;
        }

        public String toString() {
            return value;
        }
    }

    public HomeBannerCarouselUltraViewPager(Context context, BannerContent objeto, HomeListener callBack) {
        super(context);
        this.objeto = objeto;
        this.contexto = context;
        callback = callBack;
        items = objeto.getBannerItems();
        init();
    }
    private void init() {

        Display display = ((WindowManager) contexto.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int width = metrics.widthPixels;
        // The initial height is 67% of the screen width, truncated, until heightFirstImage
        // replaces it; a 1080 px wide screen gives 723 px.
        int height = (int) (width*.67f);

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);

        inflate(getContext(), R.layout.widget_home_banner_carousel_new, this);
        ultraViewPager = findViewById(R.id.ultra_view_pager);
        ultraViewPager.setLayoutParams(params);
        final View viewHomeBanner = findViewById(R.id.viewHomeBanner);

        //initialize UltraPagerAdapter,and add child view to UltraViewPager
        PagerAdapter adapter = new UltraPagerAdapter(contexto, objeto,width, new SimpleOnUltraPagerListener() {
            @Override
            public void listenerPage(int i) {
                // The index is looked up in items, which the constructor took from the same
                // BannerContent passed to the adapter.
                BannerItem currentItem = items.get(i);
                callback.listenerClickBanner(currentItem,objeto.getBannerType());
            }

            @Override
            public void heightFirstImage(int heightImage, double scale) {
                // View changes are posted to the current activity's UI thread, the thread Android
                // requires for touching views.
                AppContext.getInstance().getCurrentActivity().runOnUiThread(() -> {
                    if (items != null && !items.isEmpty()) {
                        BannerItem element = items.get(0);
                        if (element != null) {
                            String creativeName = element.getCreativeName();
                            if (Set.of(BannerType.H_BANNER_CENTRAL_APP.toString(), BannerType.H_HERO_SLIDER.toString()).contains(creativeName)) {
                                viewHomeBanner.setVisibility(View.VISIBLE);
                            }
                        }

                        // Adds a fixed 76 px to the reported image height, so a 600 px image gives
                        // a pager 676 px tall at full screen width.
                        int heightImageAux = (heightImage + 76);
                        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, heightImageAux);
                        if (ultraViewPager != null) {
                            // The indicator exists only after initIndicator, which runs just for
                            // multi-item content, so it is null for a single banner.
                            if (ultraViewPager.getIndicator() != null) {
                                ultraViewPager.getIndicator().setMargin(0, 0, 0, 5);
                            }
                            ultraViewPager.setLayoutParams(params);
                        }
                    }
                });
            }
        });

        ultraViewPager.setAdapter(adapter);
        ultraViewPager.setClickable(true);

        if (objeto.getBannerItems().size() == 1) {
            ultraViewPager.setInfiniteLoop(false);
            ultraViewPager.setAutoScroll(0);
        } else {

            gravity_indicator = UltraViewPager.Orientation.HORIZONTAL;
            ultraViewPager.setInfiniteLoop(true);
            ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            // Pages advance every 4000 ms, and with infinite loop on the last page wraps to the
            // first.
            ultraViewPager.setAutoScroll(4000);

            //internal indicator
            ultraViewPager.initIndicator();
            // initIndicator must run before these calls because getIndicator returns the object it
            // creates, and build at the end applies the settings.
            ultraViewPager.getIndicator()
                    .setOrientation(gravity_indicator);
            ultraViewPager.getIndicator()
                    .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            ultraViewPager.getIndicator().setIndicatorPadding(20);
            // The radius is 4 dp converted to pixels with the display density, so a density of
            // 2.75 gives 4 × 2.75 = 11 px.
            ultraViewPager.getIndicator().setFocusColor(Utilities.getColor(R.color.moradoZaltavan))
                    .setNormalColor(ContextCompat.getColor(getContext(), R.color.gray4))
                    .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
            ultraViewPager.getIndicator().build();

        }
    }
}
