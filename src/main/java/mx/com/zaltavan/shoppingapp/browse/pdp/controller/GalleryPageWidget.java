/*
 * Shows a horizontally scrolling image carousel inside a RelativeLayout and forwards page, video
 * and first-slide events to a ListenerGallery. The constructor stores the item list, listener,
 * callback and dot colors, then calls init. init sizes the pager to half the screen width plus 120
 * px, inflates the layout, and attaches a GalleryPagerAdapter and a page-change listener. When the
 * adapter later reports the first image's height, the pager grows to fit it and the supplied
 * function is invoked. reloadImages then runs on the current activity's UI thread to set up the
 * dots indicator, reattach the adapter and restore the last position held by ScreenManager.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.controller;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.GalleryPagerAdapter;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.GalleryPdpObject;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.home.model.SimpleOnUltraPagerListener;

/**
 * Widget de carousel en interface de PDP
 *
 */
public class GalleryPageWidget extends RelativeLayout {

    private UltraViewPager ultraViewPager;
    private List<GalleryPdpObject> list;
    private Context contexto;
    private UltraViewPager.Orientation gravity_indicator;
    private GalleryPagerAdapter adapter;
    /**
     * Pager content height in pixels, not counting the fixed 120 px added to every layout height;
     * it starts at half the screen width and can only grow.
     */
    private int actualheight = 0;
    private Function0<Unit> function;
    /**
     * Color resource IDs for the selected and unselected dots; the constructor replaces these
     * defaults only when it is given a nonzero ID.
     */
    private int dotsColor = R.color.moradoZaltavan;
    private int dotsColorUnselected = R.color.gray4;
    /**
     * Stays true once set, so onImageStartSliding is reported at most once per widget instance.
     */
    private boolean isImageSlidingEventSent = false;

    /**
     * Listener de galería de imágenes.
     */
    private ListenerGallery listener;

    public GalleryPageWidget(Context context,
                             List<GalleryPdpObject> lista, ListenerGallery listener,
                             int dotsColor, int dotsColorUnselected, Function0<Unit> function) {
        super(context);
        this.contexto = context;
        this.list = lista;
        this.listener = listener;
        this.function = function;

        // A value of 0 means the caller keeps the default color.
        if (dotsColor != 0) {
            this.dotsColor = dotsColor;
        }

        if (dotsColorUnselected != 0) {
            this.dotsColorUnselected = dotsColorUnselected;
        }

        init();
    }


    public void reloadImages() {
        reload();
    }

    /**
     * METODO PRINCIPAL
     */
    private void init() {
        WindowManager wm = (WindowManager) contexto.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // For example, a screen 1080 px wide gives 540 here, so the pager starts at 540 + 120 =
        // 660 px high.
        actualheight = (int) ((metrics.widthPixels * 0.5f));
        RelativeLayout.LayoutParams ultraPagerHeight = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (actualheight + 120)
        );

        inflate(getContext(), R.layout.widget_home_banner_carousel_new, this);
        ultraViewPager = findViewById(R.id.ultra_view_pager);
        ultraViewPager.setLayoutParams(ultraPagerHeight);
        //Indicates location of the dots
        gravity_indicator = UltraViewPager.Orientation.HORIZONTAL;
        // Infinite looping starts enabled, but reload turns it off in both of its branches.
        ultraViewPager.setInfiniteLoop(true);
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // The adapter callbacks route page positions and YouTube clicks to the gallery listener
        // and feed the first image's height back into reloadHeight.
        adapter = new GalleryPagerAdapter(contexto, new SimpleOnUltraPagerListener() {
            @Override
            public void listenerPage(int pos) {
                listener.positionGallery(pos);
            }

            @Override
            public void heightFirstImage(int imageHeight, double promoFooterSize) {
                GalleryPageWidget.this.reloadHeight(imageHeight);
                // The callback runs on every height report, even when reloadHeight leaves the size
                // unchanged.
                function.invoke();
            }

            @Override
            public void onYouTubeVideoClick() {
                //INFO: Mandar el evento del inicio de reproducción de vídeo
                listener.onVideoStartPlaying("YouTube");
            }
        }, list);
        ultraViewPager.setAdapter(adapter);
        ultraViewPager.setClickable(true);
        ultraViewPager.setAutoScroll(0);

        ultraViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if(listener != null) {
                    // The native-video event fires each time the MP4 page is selected, not only
                    // the first time.
                    if(adapter.getMp4VideoPosition() == position) {
                        //INFO: Mandar el evento del inicio de reproducción de vídeo
                        listener.onVideoStartPlaying("Nativo");
                    }

                    // The first page change after construction triggers onImageStartSliding; the
                    // flag is never reset, so later swipes do not report it again.
                    if(!isImageSlidingEventSent) {
                        isImageSlidingEventSent = true;
                        listener.onImageStartSliding();
                    }
                }
            }
        });
    }

    /**
     * Método para ajustar la altura del carrusel a la imagen más alta
     */
    private void reloadHeight(final int height) {
        // Zero or negative heights are ignored, and smaller heights never shrink the pager. For
        // example, with actualheight 540, a report of 700 sets the pager to 820 px, and a later
        // report of 600 changes nothing.
        if (height > 0) {
            if (height > this.actualheight) {
                this.actualheight = height;
                RelativeLayout.LayoutParams ultraPagerHeight = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (this.actualheight + 120)
                );
                ultraViewPager.setLayoutParams(ultraPagerHeight);
            }
        }
    }

    /**
     * Método para recargar las imagenes con la librería
     */
    private void reload() {
        // Posting through the current activity's runOnUiThread lets reloadImages be called from
        // any thread, but it relies on AppContext having a current activity.
        Activity activity = AppContext.getInstance().getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dots are built only when there are at least two items; a list with one item or
                // none disables the indicator instead.
                if (list.size() > 1) {
                    ultraViewPager.setInfiniteLoop(false);
                    ultraViewPager.initIndicator();
                    ultraViewPager.getIndicator().setOrientation(gravity_indicator);
                    ultraViewPager.getIndicator().setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    ultraViewPager.getIndicator().setIndicatorPadding(20);

                    // The dot radius is 4 dp converted to pixels, for example 12 px on a screen
                    // with a density of 3.
                    ultraViewPager.getIndicator()
                            .setFocusColor(Utilities.getColor(dotsColor))
                            .setNormalColor(ContextCompat.getColor(
                                    getContext(), dotsColorUnselected
                            ))
                            .setRadius((int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()
                            ));
                    ultraViewPager.getIndicator().build();
                } else {
                    ultraViewPager.setInfiniteLoop(false);
                    ultraViewPager.disableIndicator();
                }

                // The adapter is attached again after the indicator and loop changes, and the
                // saved page is restored before observers are told the data changed.
                ultraViewPager.setAdapter(adapter);
                ultraViewPager.setCurrentItem(ScreenManager.getInstance().getLastPosition());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
