/*
 * Builds a banner strip whose layout depends on the cell type string: a two-column grid for
 * "bannerGrid" and a horizontal list for every other type, both filled by
 * CustomAdapterCarouselImageHorizontal. For "video" the given banner content is replaced by a
 * single item built from the category model, so the adapter gets exactly one entry. For
 * "bannerCarousel" a second list of indicator dots is set up under the banners, with snapping on
 * the banner list and a scroll listener that recolors the dots. All setup runs once, from the
 * constructor.
 */
package mx.com.zaltavan.shoppingapp.carousel;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.browse.blp.BlpBannerContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.blp.BlpBannerItems;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.CustomIndicatorAdapter;
import mx.com.zaltavan.shoppingapp.browse.blp.controller.BlpController;
import mx.com.zaltavan.shoppingapp.browse.blp.model.MainCategoryModel;
import mx.com.zaltavan.shoppingapp.carousel.adapter.CustomAdapterCarouselImageHorizontal;
import mx.com.zaltavan.shoppingapp.optiongid.view.CircleView;

public class CustomCarouselImageHorizontal extends RelativeLayout {
    private Context context;
    /**
     * relative holds the banners and point_pager the indicator dots; both are found in the layout
     * that init inflates.
     */
    private RecyclerView relative, point_pager;
    private BlpBannerContent bannerContent;
    private String typeOfCell;
    private BlpController controller;
    private MainCategoryModel mainCategoryModel;

    /**
     * Fields are assigned before init() because init reads typeOfCell, bannerContent, controller
     * and mainCategoryModel; typeOfCell must be non-null since init calls equals on it.
     */
    public CustomCarouselImageHorizontal(Context context, BlpBannerContent bannerContent, String typeOfCell, BlpController controller, MainCategoryModel mainCategoryModel) {
        super(context);
        this.context = context;
        this.bannerContent = bannerContent;
        this.typeOfCell = typeOfCell;
        this.controller = controller;
        this.mainCategoryModel = mainCategoryModel;
        init();
    }


    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as parent with attach set to true makes the inflated layout a child of this
        // RelativeLayout.
        View view = inflater.inflate(R.layout.custom_carousel_image_horizontal, this, true);

        point_pager = view.findViewById(R.id.point_pager);
        relative = view.findViewById(R.id.custom_carousel_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // GridLayoutManager extends LinearLayoutManager, which is why it fits this variable; the
        // grid keeps the default vertical orientation with 2 spans.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 2);

        relative.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        relative.setLayoutManager(typeOfCell.equals("bannerGrid") ? layoutManager:linearLayoutManager);




        if (typeOfCell.equals("video")) {
            BlpBannerContent blpBannerContent = new BlpBannerContent();
            ArrayList<BlpBannerItems> blpBannerItems = new ArrayList<>();
            BlpBannerItems itemsVideo = new BlpBannerItems();

            itemsVideo.setCategoryImage(mainCategoryModel.getImage());
            itemsVideo.setCategoryId(mainCategoryModel.getId());
            itemsVideo.setCampaign(mainCategoryModel.getCampaign());
            itemsVideo.setView(mainCategoryModel.getView());
            itemsVideo.setPosition(mainCategoryModel.getPosition());
            itemsVideo.setTitle(mainCategoryModel.getTitle());
            blpBannerItems.add(itemsVideo);
            blpBannerContent.setBannerItems(blpBannerItems);
            // From here on the original banner content is dropped, so the adapter and later code
            // see only this one item.
            bannerContent = blpBannerContent;
        }



        CustomAdapterCarouselImageHorizontal customAdapterCarouselImageHorizontal = new CustomAdapterCarouselImageHorizontal(context, bannerContent.getBannerItems(), typeOfCell,controller);
        relative.setAdapter(customAdapterCarouselImageHorizontal);

        if (typeOfCell.equals("bannerCarousel")) {
            checkpager();
        }


    }


    /**
     * Does nothing when the banner list is null or empty, which leaves the dot list without an
     * adapter or layout manager.
     */
    private void checkpager() {

        // Holds one index per banner; for example 3 banners give [0, 1, 2], so the indicator
        // adapter shows three dots.
        ArrayList<Integer> points = new ArrayList<>();
        if (bannerContent.getBannerItems() != null && bannerContent.getBannerItems().size() != 0){
            for (int i = 0; i < bannerContent.getBannerItems().size() ; i++) {
                points.add(i);
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            CustomIndicatorAdapter customIndicatorAdapter = new CustomIndicatorAdapter(context, points);
            point_pager.setAdapter(customIndicatorAdapter);
            point_pager.setLayoutManager(linearLayoutManager);

            SnapHelper helper = new LinearSnapHelper();
            // LinearSnapHelper settles each scroll on a single banner, which keeps the first
            // visible position in step with the banner on screen.
            helper.attachToRecyclerView(relative);


            relative.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The cast holds because bannerCarousel cells use the horizontal
                    // LinearLayoutManager set in init. The callback runs at every scroll state
                    // change, not only when scrolling stops, so the dots update each time.
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    int pos = layoutManager.findFirstVisibleItemPosition();
                    btnAction(pos, points.size());
                }
            });
        }

    }

    /**
     * getChildAt returns only dots that are attached, so missing ones are skipped rather than
     * colored. Example: pos 1 and count 3 give dot 1 the highlight color and dots 0 and 2 gray.
     * Each color resource is read as a string and parsed into a color int.
     */
    private void btnAction(int pos, int count) {
        for (int i = 0; i < count ; i++) {
            RelativeLayout relative = (RelativeLayout) point_pager.getChildAt(i);
            if (relative == null) {
                continue;
            }
            CircleView indicator_colors = relative.findViewById(R.id.indicator_colors);
            if( i == pos){
                indicator_colors.setCircleColor(Color.parseColor(getResources().getString(R.color.zaltavan)));
            }else {
                indicator_colors.setCircleColor(Color.parseColor(getResources().getString(R.color.gray4)));
            }
        }
    }
}
