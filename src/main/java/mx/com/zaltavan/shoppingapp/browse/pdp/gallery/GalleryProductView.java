/*
 * Shows a product's media in a swipeable slider and opens a full-screen gallery when an item is
 * tapped. updateModel stores the model, rebuilds the image-only list sent to the gallery screen,
 * and replaces the child slider with a new GalleryPageWidget built from the full entry list. Dot
 * colours must be set through updateDotColors before updateModel, since they are read only when
 * the slider is built. Slider events are passed to the optional listener as tracking calls.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.GalleryPageWidget;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ListenerGallery;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.GalleryPdpObject;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.MultimediaObjectModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.GalleryActivity;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class GalleryProductView extends LinearLayout {

    private GalleryPageWidget sliderLayout = null;
    private GalleryProductModel model;
    private int dotsColor;
    private int dotsColorUnselected;
    private GalleryProductListener callback;
    /**
     * Image-only entries handed to the full-screen gallery; it is cleared and refilled on each
     * updateModel.
     */
    private ArrayList<MultimediaObjectModel> multimediaObjectModels = new ArrayList<>();

    public GalleryProductView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(GalleryProductListener callback) {
        this.callback = callback;
    }

    /**
     * The model and its list must be non-null, because both helpers read them directly.
     */
    public void updateModel(GalleryProductModel model) {
        this.model = model;
        createImageList();
        updateGalleryWidget();
    }

    private void createImageList() {
        multimediaObjectModels.clear();
        for (GalleryPdpObject obj : model.getList()) {
            // Video entries are skipped; each image uses its URL as both thumbnail and content,
            // with an empty video URL.
            if (!obj.getVideo()) {
                MultimediaObjectModel multimediaObjectModel = new MultimediaObjectModel();
                multimediaObjectModel.setType("image");
                multimediaObjectModel.setVideoURL("");
                multimediaObjectModel.setThumbURL(obj.getUrl());
                multimediaObjectModel.setContentURL(obj.getUrl());
                multimediaObjectModels.add(multimediaObjectModel);
            }
        }
    }

    public void updateDotColors(int dotsColor, int dotsColorUnselected) {
        this.dotsColor = dotsColor;
        this.dotsColorUnselected = dotsColorUnselected;
    }

    private void updateGalleryWidget() {
        // The old slider is removed before a new one is added, so repeated updates leave a single
        // child.
        removeAllViews();
        if (sliderLayout != null) sliderLayout = null;
        sliderLayout = new GalleryPageWidget(getContext(), model.getList(), new ListenerGallery() {
            @Override
            public void positionGallery(int position) {

                Bundle bundle = new Bundle();
                bundle.putString("title", model.getDisplayName());
                // The tapped position, title and image list go to GalleryActivity, which starts
                // from the current activity with a slide-up transition.
                bundle.putInt(GalleryActivity.IMAGESELECT, position);
                bundle.putSerializable("content", multimediaObjectModels);

                Intent intent = new Intent( AppContext.getInstance().getCurrentActivity(), GalleryActivity.class);
                intent.putExtras(bundle);
                AppContext.getInstance( ).getCurrentActivity( ).startActivity(intent);
                AppContext.getInstance( ).getCurrentActivity( ).overridePendingTransition( R.anim.push_up_in, R.anim.hold );

                // The listener is optional, so each callback checks it for null before tracking.
                if (callback != null) {
                    callback.tagGalleryToSalesForceDetail();
                }
            }

            @Override
            public void onVideoStartPlaying(String videoName) {
                if (callback != null) {
                    callback.trackTabs("Reproducir video - " + videoName);
                }
            }

            @Override
            public void onImageStartSliding() {
                if (callback != null) {
                    callback.trackTabs("slide images");
                }
            }

        }, dotsColor, dotsColorUnselected, () -> {
            ScreenManager.getInstance().deleteProgressDialog();
            return null;
        });
        addView(sliderLayout);
        // reloadImages runs after addView, once the slider is in the layout.
        sliderLayout.reloadImages();
    }

    /**
     * Tracking hooks the view calls when a video starts, when images slide and when an item is
     * tapped.
     */
    public interface GalleryProductListener {
        void trackTabs(String eventLabel);
        void tagGalleryToSalesForceDetail();
    }
}
