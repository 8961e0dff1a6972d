/*
 * Shows a full-screen image gallery made of a ViewPager and a horizontal strip of thumbnails, one
 * thumbnail per entry in _content. The two are kept in step: the thumbnail matching the current
 * page gets a red border and the others grey, whether the user swipes the pager or taps a
 * thumbnail. Callers must set _content, and may set imageSelect and title, before the view is
 * created, because onCreateView reads them once to build everything. While the gallery is open the
 * host's navigation and search bar are hidden. The close button shows them again and pops the
 * fragment through ScreenManager.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.MultimediaObjectModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

import org.jetbrains.annotations.NotNull;

public class GalleryFragment extends BaseFragment implements TabStacker.TabStackInterface {
    /**
     * Index of the page shown first and of the thumbnail drawn with the red border when the view
     * is built. In the code here it is read only in onCreateView, so changing it afterwards does
     * not move an existing gallery.
     */
    public int imageSelect = 0;

    ViewPager _pager;
    ImageButton _closeButton;
    TextView _txtTitleGallery;
    LinearLayout _thumbnails;
    HorizontalScrollView _lnHorizontal;
    private static String TagTracking = Constants.TagsTracking.GALLERY_PDP.tag();

    /**
     * Units differ across these constants. The RESIZE pair goes straight to Picasso as the decoded
     * bitmap size in pixels. The CONTENT, margin and padding values go through
     * Utilities.convertDpToPixel before use.
     */
    public static int HEIGHT_RESIZE_THUMB = 100;
    public static int WIDTH_RESIZE_THUMB = 100;
    public static int WIDTH_CONTENT_THUMB = 80;
    public static int HEIGHT_CONTENT_THUMB = 80;
    public static int MARGIN_LEFT_THUMB = 10;
    public static int MARGIN_TOP_THUMB = 3;
    public static int PADDING_THUMB = 1;




    /**
     * Media entries for the gallery. This must be non-null before onCreateView, since the
     * thumbnail loop and GalleryPagerAdapter.getCount both read its size.
     */
    public ArrayList<MultimediaObjectModel> _content;
    private GalleryPagerAdapter _adapter;
    public String title = "";

    /**
     * Root view kept so onSaveTabFragmentInstance can hand the same view back to TabStacker.
     */
    View view = null;

    public GalleryFragment() {
        this.setTAG(TagTracking);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gallery, container, false);
        _pager = view.findViewById(R.id.pager);
        _thumbnails = view.findViewById(R.id.thumbnails);
        _closeButton = view.findViewById(R.id.btn_close);
        _txtTitleGallery = view.findViewById(R.id.txtTitleGallery);
        _lnHorizontal = view.findViewById(R.id.lnHorizontal);

        _adapter = new GalleryPagerAdapter(getContext());
        _pager.setAdapter(_adapter);
        // Keeps up to six pages on each side of the current one attached, so small galleries are
        // not rebuilt while swiping.
        _pager.setOffscreenPageLimit( 6);
        // Runs after setAdapter because ViewPager needs the adapter's count before it can move to
        // imageSelect.
        _pager.setCurrentItem(imageSelect);
        _pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < _thumbnails.getChildCount(); i++) {
                    ImageView imageView = (ImageView) _thumbnails.getChildAt(i);
                    imageView.setBackground(getResources().getDrawable(R.drawable.gray_border));
                }
                ImageView imageView = (ImageView) _thumbnails.getChildAt(  position);
                imageView.setBackground(getResources().getDrawable(R.drawable.red_border));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        _txtTitleGallery.setText(title);

        _closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the bars that were hidden when the gallery opened, before popping, so
                // the previous screen comes back with them visible.
                interactionListener.showNavigation(true);
                interactionListener.showSearchBar(true);
                ScreenManager.getInstance().popFragment();
            }
        });

        // Hidden for as long as the gallery is up. Only the close button turns them back on.
        interactionListener.showNavigation(false);
        interactionListener.showSearchBar(false);

        int px50 = _thumbnails.getPaddingTop();
        int px50WithOutThumb = ((RelativeLayout.LayoutParams) _pager.getLayoutParams()).bottomMargin;

        // A single LayoutParams instance is shared by every thumbnail. MARGIN_LEFT_THUMB is used
        // for both the left and right margins, and MARGIN_TOP_THUMB for both the top and bottom
        // margins.
        LinearLayout.LayoutParams lparamsThumb = new LinearLayout.LayoutParams(Utilities.convertDpToPixel( WIDTH_CONTENT_THUMB),
                Utilities.convertDpToPixel( HEIGHT_CONTENT_THUMB));

        lparamsThumb.setMargins(Utilities.convertDpToPixel(MARGIN_LEFT_THUMB),Utilities.convertDpToPixel(MARGIN_TOP_THUMB),
                Utilities.convertDpToPixel(MARGIN_LEFT_THUMB),Utilities.convertDpToPixel(MARGIN_TOP_THUMB));
        for (int i = 0; i < _content.size(); i++) {
            ImageView imageViewThumb = new ImageView(getContext());
            imageViewThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViewThumb.setLayoutParams(lparamsThumb);
            imageViewThumb.setPadding(Utilities.convertDpToPixel( PADDING_THUMB), Utilities.convertDpToPixel( PADDING_THUMB),
                    Utilities.convertDpToPixel( PADDING_THUMB), Utilities.convertDpToPixel( PADDING_THUMB));
            // The tag stores the thumbnail's index as a string, and the click listener parses it
            // back. For example, tag "3" moves the pager to page 3.
            imageViewThumb.setTag("" + i);
            // Only the starting thumbnail gets a border here. The others have no background until
            // a page change or a click repaints the whole strip grey.
            if(imageSelect == i)
                imageViewThumb.setBackground(getResources().getDrawable(R.drawable.red_border));

            imageViewThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When this actually changes the page, onPageSelected also fires and repaints
                    // the strip. The loop below then repeats that repaint for the view that was
                    // clicked.
                    _pager.setCurrentItem(Integer.parseInt(v.getTag().toString()));
                    for (int i = 0; i < _thumbnails.getChildCount(); i++) {
                        ImageView imageView = (ImageView) _thumbnails.getChildAt(i);
                        imageView.setBackground(getResources().getDrawable(R.drawable.gray_border));
                    }
                    v.setBackground(getResources().getDrawable(R.drawable.red_border));


                }
            });

            _thumbnails.addView(imageViewThumb);

            Drawable placeholder = ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_gallery_thumb_placeholder);
            // Decoding at RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4. A 100x100
            // thumbnail therefore takes 20,000 bytes instead of 40,000, whatever the size of the
            // source image.
            Picasso.get()
                    .load(_content.get(i).getThumbURL())
                    .placeholder(placeholder)
                    .config(Bitmap.Config.RGB_565)
                    .resize(WIDTH_RESIZE_THUMB, HEIGHT_RESIZE_THUMB)
                    .into(imageViewThumb, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });


        }

        return view;
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return view;
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) { }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) { }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) { }

    /**
     * One page per _content entry. Each page is a fresh inflation of pager_gallery_item, added
     * straight into the container, and that view is also the key object ViewPager tracks.
     */
    class GalleryPagerAdapter extends PagerAdapter {

        Context _context;
        LayoutInflater _inflater;

        public GalleryPagerAdapter(Context context) {
            _context = context;
            _inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return _content.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The cast requires pager_gallery_item's root to be a LinearLayout, since
            // instantiateItem returns that root as the key.
            return view == ((LinearLayout) object);
        }

        @Override
        @NotNull
        public Object instantiateItem(@NotNull final ViewGroup container, final int position) {
            View itemView = _inflater.inflate(R.layout.pager_gallery_item, container, false);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Called when ViewPager drops a page beyond the offscreen limit. It makes the same
            // LinearLayout assumption as isViewFromObject.
            container.removeView((LinearLayout) object);

        }

    }
}
