/*
 * Builds a horizontal product carousel from a CarouselContent. init copies the content and the
 * display flags into a CarouselModel, inflates the layout into this vertical LinearLayout and
 * picks a title style from the from value. It then wires a RecyclerView of products and a second
 * RecyclerView of indicator dots. When the content is null or has no recommended items, init does
 * nothing, and the widget stays empty with a null model. Product taps and see-more taps go to the
 * CarouselProductsListener. The product adapter reports image heights back so the list only grows
 * taller, and scroll state changes repaint the dots and send a tracking action when a drag begins.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.melvalor.android.Melvalor;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.CustomIndicatorAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;
import mx.com.zaltavan.shoppingapp.optiongid.view.CircleView;

import org.apache.commons.lang3.StringUtils;

/**
 * Vista que contiene un RecyclerView como un ListView horizontal
 */
public class CarouselProducts extends LinearLayout {

    /**
     * Holds the values copied in init and is passed to listenerClickCarouselContent. It stays null
     * when init skipped the content.
     */
    public CarouselModel model;
    private Context contexto;
    private CarouselProductsListener callback;
    private TextView titulo;
    private RecyclerView recycled;
    private ImageView btnVerMas;
    private LinearLayout backColor;
    private LinearLayout ln_box_carousel;
    private RecyclerView linlay_pager;
    private LinearLayout lnDefaultTitle;
    private TextView textTitleDefault;
    private TextView textSeeMore;
    /**
     * Kept from the constructor, and from also picks the title style in init. The shorter
     * constructor passes an empty type.
     */
    private String from = "";
    private String type = "";
    /**
     * Height given to the product list. It starts as WRAP_CONTENT, which is negative, so the first
     * non-negative height passed to reloadHeight replaces it. After that it only grows.
     */
    private int actualheight = ViewGroup.LayoutParams.WRAP_CONTENT;


    /**
     * Same as the next constructor, with an empty type.
     */
    public CarouselProducts(Context context, CarouselContent carouselContent, CarouselProductsListener callback, Boolean showMore, Boolean showPrice, Boolean showTitle, double isVisible, String from) {
        super(context);
        init(context, carouselContent, callback, showMore, showPrice, showTitle, isVisible, from, "");
    }

    public CarouselProducts(Context context, CarouselContent carouselContent, CarouselProductsListener callback, Boolean showMore, Boolean showPrice, Boolean showTitle, double isVisible, String from, String type) {
        super(context);
        init(context, carouselContent, callback, showMore, showPrice, showTitle, isVisible, from, type);
    }


    public CarouselModel getModel() {
        return model;
    }

    /**
     * Every view field is set only inside the guard below, so on null or empty content they all
     * stay null. hideDots checks for that case.
     */
    private void init(Context context, CarouselContent carouselContent, CarouselProductsListener callback, Boolean showMore, Boolean showPrice, Boolean showTitle, double isVisible, String from, String type) {
        if (carouselContent != null && carouselContent.getRecommendedItems() != null && !carouselContent.getRecommendedItems().isEmpty()) {
            contexto = context;
            this.callback = callback;

            model = new CarouselModel();

            model.setCategory_id(carouselContent.getMoreLinkCategory());
            model.setMaximumNumRecords(carouselContent.getMaximumNumRecords());
            model.setMinNumRecords(carouselContent.getMinNumRecords());
            model.setName(carouselContent.getName());
            model.setShowMore(showMore);
            model.setShowPrice(showPrice);
            model.setShowTitle(showTitle);
            model.setNumberVisible(isVisible);
            model.setMoreLinkStaticTextField(carouselContent.getMoreLinkStaticTextField());
            model.setRecommendedItems(carouselContent.getRecommendedItems());

            this.from = from;
            this.type = type;

            LayoutInflater inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot true, the layout is added under this view and inflate returns this
            // view itself, so the lookups below search this widget.
            View view = inflater.inflate(R.layout.widget_carousel_products, this, true);
            setOrientation(VERTICAL);   // its title row, then the products


            titulo = view.findViewById(R.id.widget_carousel_home_titulo);
            titulo.setGravity(Gravity.START);
            recycled = view.findViewById(R.id.carousel_recycled_horizontal);
            btnVerMas = view.findViewById(R.id.widget_carousel_home_btn_ver_todo);
            btnVerMas.setVisibility(GONE);
            ln_box_carousel = view.findViewById(R.id.ln_box_carousel);
            backColor = view.findViewById(R.id.backColor);
            linlay_pager = view.findViewById(R.id.linlay_pager);
            ln_box_carousel.setBackground(Utilities.getDrawable(R.drawable.black_border));

            lnDefaultTitle = view.findViewById(R.id.linear_title_default);
            textTitleDefault = view.findViewById(R.id.text_title_default);
            textSeeMore = view.findViewById(R.id.text_see_more);
            // The known from values replace the boxed title with the plain title row. "clp" never
            // shows the see-more text, while "shopping bag", "pdp" and "home" do. Any other value
            // keeps the boxed title, shows the arrow button and makes the whole box open the full
            // carousel.
            if (model.getShowMore()) {
                switch (from) {
                    case "shopping bag":
                        setTitleDefault();
                        if (showMore) {
                            showSeeMore();
                        }
                        break;
                    case "clp":
                        setTitleDefault();
                        break;
                    case "pdp":
                    case "home":
                        setTitleDefault();
                        if (showMore) {
                            showSeeMore();
                        }
                        break;
                    default:
                        btnVerMas.setVisibility(VISIBLE);
                        backColor.setBackgroundColor(Utilities.getColor(R.color.white));
                        ln_box_carousel.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // onClick_enter and onClick_exit wrap the listener call in
                                // try/finally, so each enter is closed even if the listener
                                // throws.
                                Callback.onClick_enter(v);
                                try {
                                    if (callback != null) {
                                        callback.listenerClickCarouselContent(model);
                                    }
                                } finally {
                                    Callback.onClick_exit();
                                }
                            }
                        });
                        break;
                }
            } else {
                // Without show-more, the known sources still use the plain title row but add no
                // link. Other values drop the click handler and make the button INVISIBLE, so it
                // keeps its space on a transparent background.
                switch (from) {
                    case "shopping bag":
                    case "clp":
                    case "pdp":
                    case "home":
                        setTitleDefault();
                        break;
                    default:
                        ln_box_carousel.setOnClickListener(null);
                        btnVerMas.setVisibility(INVISIBLE);
                        backColor.setBackgroundColor(Utilities.getColor(R.color.transparent));
                        break;
                }
            }

            // The boxed title is filled even when setTitleDefault has hidden its box. A null name
            // passed to capitalize comes back as null.
            titulo.setText(StringUtils.capitalize(model.getName()));

            if (!model.getRecommendedItems().isEmpty()) {

                // Product taps are forwarded with the carousel name, and each image height report
                // goes to reloadHeight.
                LinearLayoutManager gridLayoutManager = new LinearLayoutManager(contexto, LinearLayoutManager.HORIZONTAL, false);
                CarouselAdapter uploadingModel_adapter = new CarouselAdapter(model, contexto, new CarouselListener() {
                    @Override
                    public void carouselItem(RecommendedItem item) {
                        if (callback != null) {
                            callback.listenerClickCarousel(item, model.getName());
                        }
                    }

                    @Override
                    public void heightFirstImage(int heightImage) {
                        reloadHeight(heightImage);
                    }
                }, from);

                recycled.setAdapter(uploadingModel_adapter);
                recycled.setLayoutManager(gridLayoutManager);

                // Starts the list at the current actualheight, which is WRAP_CONTENT unless a
                // height has already been reported.
                LinearLayout.LayoutParams lyp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actualheight);

                recycled.setLayoutParams(lyp);

                final ArrayList<Integer> indicadores = new ArrayList<>();

                if (model.getRecommendedItems() != null && model.getRecommendedItems().size() != 0) {
                    // There is one dot per item minus two. Five items give dots 0 to 2, while one
                    // or two items give no dots at all.
                    for (int i = 0; i < model.getRecommendedItems().size() - 2; i++) {
                        indicadores.add(i);
                    }

                    LinearLayoutManager linearLayoutManagerPager;
                    linearLayoutManagerPager = new LinearLayoutManager(contexto, LinearLayoutManager.HORIZONTAL, false);
                    CustomIndicatorAdapter customIndicatorAdapter = new CustomIndicatorAdapter(contexto, indicadores);

                    // The dot list uses its own horizontal layout manager, and btnAction reads its
                    // children directly.
                    linlay_pager.setAdapter(customIndicatorAdapter);
                    linlay_pager.setLayoutManager(linearLayoutManagerPager);

                    recycled.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // This runs on every state change (drag, settle, idle), so one swipe
                            // can repaint the dots several times. The tracking action is sent only
                            // when a drag starts. The index is the first visible item. It is -1
                            // when nothing is laid out, which leaves every dot gray.
                            int actualP = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            btnAction(actualP, indicadores.size());
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                tagSalesForce();
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Events Salesforce.
     */
    private void tagSalesForce() {
        // The screen is looked up for whatever activity AppContext reports as current at swipe
        // time.
        Melvalor melvalor = Melvalor.getInstance();
        com.melvalor.android.Context context = melvalor.getScreenForActivity(AppContext.getInstance().getCurrentActivity());
        // No action is sent when the current activity has no Melvalor screen. A name "ofertas"
        // sends "SF_swipe_carrusel_Ofertas". An empty or null name sends the bare prefix.
        if (context != null) {
            context.trackAction("SF_swipe_carrusel_" + StringUtils.capitalize(!TextUtils.isEmpty(model.getName()) ? model.getName() : "") );
        }
    }



    /**
     * Shows the see-more text and makes it open the full carousel through
     * listenerClickCarouselContent, the same call the boxed title uses in the default case.
     */
    private void showSeeMore() {
        textSeeMore.setVisibility(VISIBLE);
        textSeeMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Callback.onClick_enter(v);
                try {
                    if (callback != null) {
                        callback.listenerClickCarouselContent(model);
                    }
                } finally {
                    Callback.onClick_exit();
                }
            }
        });
    }

    /**
     * Hides the boxed title row and shows the plain title row with the capitalized name.
     */
    private void setTitleDefault() {
        ln_box_carousel.setVisibility(GONE);
        lnDefaultTitle.setVisibility(VISIBLE);
        textTitleDefault.setText(StringUtils.capitalize(model.getName()));
    }

    /**
     * Does nothing when init skipped the content, since the dot list is then null.
     */
    public void hideDots(){
        if(linlay_pager!=null){
            linlay_pager.setVisibility(GONE);
        }
    }


    /**
     * Paints the dot at index with the zaltavan color and every other dot with gray4, reading both
     * color resources as strings before parsing them. Only children the dot list has laid out are
     * touched, and a null child or one without indicator_colors is skipped. An index of -1, or one
     * at or past total, leaves every painted dot gray.
     */
    private void btnAction(int index, int total) {

        for (int i = 0; i < total; i++) {
            RelativeLayout viewLy = (RelativeLayout) linlay_pager.getChildAt(i);
            if (viewLy != null) {
                CircleView circleView = viewLy.findViewById(R.id.indicator_colors);
                if (null == circleView) {
                    continue;
                }

                if (i == index) {
                    circleView.setCircleColor(Color.parseColor(getResources().getString(R.color.zaltavan)));
                } else {
                    circleView.setCircleColor(Color.parseColor(getResources().getString(R.color.gray4)));
                }
            }
        }
    }

    /**
     * Grows the product list to the tallest height reported so far. Reports of 300 then 250 leave
     * it at 300, because smaller or equal heights are ignored. New layout params are set only when
     * the height changes.
     */
    private void reloadHeight(int heightImage) {
        if (heightImage > actualheight) {
            actualheight = heightImage;
            LinearLayout.LayoutParams lyp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actualheight);
            recycled.setLayoutParams(lyp);
        }
    }


}
