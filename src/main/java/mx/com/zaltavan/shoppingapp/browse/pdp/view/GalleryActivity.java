/*
 * Shows a full-screen gallery of product media: one ViewPager page per MultimediaObjectModel, a
 * horizontal thumbnail strip and an "n/total" counter. The intent supplies the item list
 * (CONTENT), the starting index (IMAGESELECT) and a title. Thumbnail taps, the wrapping arrow
 * buttons and page swipes keep one selection in sync. Each one clears every thumb's flag, marks
 * one, then updates imageSelect, the pager, the counter and the strip. Pages render as a looping
 * mp4 VideoView, a YouTube embed in a WebView, or a zoomable PhotoView loaded with Picasso. A
 * static listener gets a one-time zoom event and a one-time "Nativo" video-start event.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.GalleryThumbsAdapter;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.MultimediaObjectModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.ThumbGaleryModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.VideoPDPActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class GalleryActivity extends BaseActivity {


    /**
     * Intent extra keys: CONTENT must hold a serializable ArrayList of MultimediaObjectModel,
     * IMAGESELECT an int index into it, and TITLE a string.
     */
    public static String CONTENT = "content";
    public static String IMAGESELECT = "imageSelect";


    public static String TITLE = "title";
    /**
     * Static, so it is shared by every instance and stays set after the activity finishes;
     * register it with setOnGalleryActivityListener before opening the gallery.
     */
    static GalleryActivity.OnGalleryActivityListener onGalleryActivityListener;
    private GalleryPagerAdapter _adapter;
    private GalleryThumbsAdapter _adapterThumbs;
    private RecyclerView recycledThumbs;
    ViewPager _pager;
    HorizontalScrollView _lnHorizontal;
    TextView _txtTitleGallery;
    ImageView _closeButton;
    ImageView arrowNext;
    ImageView arrowBack;
    /*recibimos los parametros */
    public ArrayList<MultimediaObjectModel> _content;
    /**
     * Index of the selected item, shared by the pager, the thumbnails and the arrows; it is also
     * handed to ScreenManager when the close button is tapped.
     */
    public int imageSelect = 0;
    /**
     * Scratch index used by the arrow handlers to compute the next or previous item.
     */
    public int position = 0;
    public String title = "";
    /**
     * The three flags gate sendTabEvent: the video-start event fires only after a video page has
     * been reached and playback info has arrived, and at most once per activity instance.
     */
    private boolean isOnVideoScreen = false;
    private boolean isVideoPlaying = false;
    private boolean isTabEventSent = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // The list must be present, because its size drives the thumbnail loop, the counter and
        // the pager's getCount().
        _content = (ArrayList<MultimediaObjectModel>) getIntent().getSerializableExtra(CONTENT);
        imageSelect = getIntent().getIntExtra(IMAGESELECT, 0);
        title = getIntent().getStringExtra(TITLE);

        _pager = findViewById(R.id.pager);
        _closeButton = findViewById(R.id.btn_close);
        _txtTitleGallery = findViewById(R.id.txtTitleGallery);
        arrowNext = findViewById(R.id.arrowNext);
        arrowBack = findViewById(R.id.arrowBack);

         _adapter = new GalleryPagerAdapter(this);
        _pager.setAdapter(_adapter);
        // Keeps three pages on each side alive, so short swipes don't rebuild them and
        // onPageSelected can still find them by tag.
        _pager.setOffscreenPageLimit(3);


        // The page-change listener is added only at the end of onCreate, so this initial jump
        // doesn't run onPageSelected; the starting thumbnail is marked in the loop below instead.
        _pager.setCurrentItem(imageSelect);

        recycledThumbs = findViewById(R.id.thumbnails);
        _txtTitleGallery.setText(title);

        _closeButton.setOnClickListener(view -> {
            // Stores the current index in ScreenManager before finishing, so the opener can
            // restore that position.
            ScreenManager.getInstance().setLastPosition(imageSelect);
            ScreenManager.getInstance().showScreen(ScreenManager.Screens.FINISH);
        });

        /*Recycler*/
        contentThumbs = new ArrayList<>();
        // Builds one thumbnail per item in the same order, so thumbnail index equals pager index;
        // for example, with imageSelect 2 of 5 items the third thumb is marked and the counter
        // reads "3/5".
        for (int i = 0; i< _content.size();i++){
            MultimediaObjectModel  model = _content.get(i);
            ThumbGaleryModel thumb = new ThumbGaleryModel(model.getThumbURL(),model.getType(),false, model.getVideoURL());

            if (i == imageSelect){
                thumb.setSelected(true);
            }
            contentThumbs.add(thumb);
        }
        _txtTitleGallery.setText( (imageSelect+1)+"/"+_content.size());
        clone =(ArrayList<ThumbGaleryModel>) contentThumbs.clone();
        // The lambda parameter shadows the field, which is why the field is written through
        // this.imageSelect.
        _adapterThumbs = new GalleryThumbsAdapter(contentThumbs, AppContext.getInstance().getContext(), imageSelect -> {
            for (int j= 0; j< contentThumbs.size(); j++)
                contentThumbs.get(j).setSelected(false);

            contentThumbs.get(imageSelect).setSelected(true);
            this.imageSelect =  imageSelect;
            _pager.setCurrentItem(imageSelect);
            _txtTitleGallery.setText( (imageSelect+1)+"/"+_content.size());
            _adapterThumbs.notifyDataSetChanged();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppContext.getInstance().getContext(), LinearLayoutManager.HORIZONTAL, false);

        recycledThumbs.setAdapter(_adapterThumbs);
        recycledThumbs.setLayoutManager(layoutManager);
        // The cache size equals the item count, so every thumbnail view is kept instead of being
        // rebound while scrolling.
        recycledThumbs.setItemViewCacheSize(_content.size());


/*Arrow buttons*/
        arrowNext.setOnClickListener(view -> {
            // Next wraps to the start: with 5 items, position 4 goes to 0 and any other position
            // goes up by one. Changing the pager item also fires onPageSelected, which repeats the
            // same selection updates.
            position = _pager.getCurrentItem();
            for (int i= 0; i< contentThumbs.size(); i++){
                contentThumbs.get(i).setSelected(false);
            }

            if (position >= contentThumbs.size() -1){
                position = 0;
                contentThumbs.get(position).setSelected(true);
                imageSelect =  position;
                _pager.setCurrentItem(imageSelect);
                _txtTitleGallery.setText( (position+1)+"/"+_content.size());
                recycledThumbs.scrollToPosition(position);
                _adapterThumbs.notifyDataSetChanged();

            }else{
                position += 1;
                contentThumbs.get(position).setSelected(true);
                imageSelect =  position;
                _pager.setCurrentItem(imageSelect);
                _txtTitleGallery.setText( (position+1)+"/"+_content.size());
                recycledThumbs.scrollToPosition(position);
                _adapterThumbs.notifyDataSetChanged();
            }

            // A video page is recognised by ".mp4" in the content URL, the same test
            // instantiateItem and onPageSelected use.
            if(_content.get(position).getContentURL() != null&& _content.get(position).getContentURL().contains(".mp4")) {
                isOnVideoScreen = true;
            }
            // Has no effect until a video has reported playback, because sendTabEvent needs
            // isVideoPlaying as well.
            sendTabEvent();

        });


        arrowBack.setOnClickListener(view -> {
            position = _pager.getCurrentItem();


            for (int i= 0; i< contentThumbs.size(); i++){
                contentThumbs.get(i).setSelected(false);
            }

            // Back wraps to the end: with 5 items, position 0 goes to 4 and any other position
            // goes down by one.
            if (position == 0){
                position = contentThumbs.size() -1;
                contentThumbs.get(position).setSelected(true);
                imageSelect =  position;
                _pager.setCurrentItem(imageSelect);
                _txtTitleGallery.setText( (position+1)+"/"+_content.size());
                recycledThumbs.scrollToPosition(position);
                _adapterThumbs.notifyDataSetChanged();

            }else{
                position -= 1;
                contentThumbs.get(position).setSelected(true);
                imageSelect =  position;
                _pager.setCurrentItem(imageSelect);
                _txtTitleGallery.setText( (position+1)+"/"+_content.size());
                recycledThumbs.scrollToPosition(position);
                _adapterThumbs.notifyDataSetChanged();
            }
            if (_content.get(position).getContentURL() != null && _content.get(position).getContentURL().contains(".mp4")) {
                isOnVideoScreen = true;
            }
            sendTabEvent();

        });


        /*Listener pager changue value*/
        _pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                for (int j= 0; j< contentThumbs.size(); j++){
                    contentThumbs.get(j).setSelected(false);
                }

               contentThumbs.get(i).setSelected(true);

                imageSelect =  i;
                _pager.setCurrentItem(i);
                _txtTitleGallery.setText( (i+1)+"/"+_content.size());
                recycledThumbs.scrollToPosition(i);
                _adapterThumbs.notifyDataSetChanged();

                if(_content.get(i).getContentURL() != null && _content.get(i).getContentURL().contains(".mp4")) {
                    isOnVideoScreen = true;
                    // Finds the page by the position tag set in instantiateItem, which only works
                    // for pages still attached within the offscreen limit; the video then starts
                    // when its page is swiped to.
                    View page = _pager.findViewWithTag(i);
                    if (page != null) {
                        ((VideoView) page.findViewById(R.id.video_view_pager)).start();
                    }
                }
                sendTabEvent();

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    /**
     * Modificar el image selector con la seleccion de las miniaturas del recycler view
     * */
    ArrayList<ThumbGaleryModel> contentThumbs;
    ArrayList<ThumbGaleryModel> clone;


    class GalleryPagerAdapter extends PagerAdapter {

        final Set<Target> protectedFromGarbageCollectorTargets = new HashSet<>();
        Context _context;
        LayoutInflater _inflater;
        LinearLayout linearLayout;
        /**
         * These fields are overwritten each time a page is built and refer to the newest page, so
         * displayYouTubeVideo only acts on the right views when called within that same
         * instantiateItem.
         */
        WebView webView;
        VideoView videoView;
        PhotoView photoView;

        private boolean isZoomEventSent = false;

        public GalleryPagerAdapter(Context context) {
            _context = context;
            _inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return _content.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is identified by the very view returned from instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = _inflater.inflate(R.layout.pager_gallery_item, container, false);
            container.addView(itemView);
            // The position tag lets onPageSelected find this page's VideoView later.
            itemView.setTag(position);

            photoView = itemView.findViewById(R.id.photo_view);
            videoView = itemView.findViewById(R.id.video_view_pager);
            webView = itemView.findViewById(R.id.webView);
            linearLayout = itemView.findViewById(R.id.linearLayout_webView);

            // The page type is chosen from the content URL: ".mp4" gives a video, "youtube.com"
            // gives a WebView embed, any other non-empty URL gives an image, and an empty one
            // shows the default drawable.
            if (_content.get(position).getContentURL()!= null && _content.get(position).getContentURL().contains(".mp4")){

                videoView.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.GONE);

                videoView.setVideoURI(Uri.parse(_content.get(position).getContentURL()));
                // Only the current page starts playing at once; neighbouring video pages start in
                // onPageSelected when reached.
                if (position == _pager.getCurrentItem()) {
                    videoView.start();
                }

                // Loops playback once the player is prepared, so the page video repeats until
                // paused.
                videoView.setOnPreparedListener(mp -> mp.setLooping(true));
                videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Any info callback counts as playback having begun, which may release the
                        // one-time video-start event.
                        isVideoPlaying = true;
                        sendTabEvent();
                        return false;
                    }
                });

                // A tap toggles between pause and play on the tapped video.
                videoView.setOnClickListener(v -> {
                    VideoView clicked = (VideoView) v;
                    if (clicked.isPlaying()) {
                        clicked.pause();
                    } else {
                        clicked.start();
                    }
                });

            }else
            {
                if(_content.get(position).getContentURL() != null && _content.get(position).getContentURL().contains("youtube.com")) {
                    displayYouTubeVideo(_content.get(position).getContentURL());
                }else {
                    if (!TextUtils.isEmpty( _content.get(position).getContentURL())) {
                        // Captured locally because the photoView field may be reassigned by a
                        // later page before Picasso's asynchronous error callback runs, so the
                        // failure image lands on this page.
                        PhotoView pagePhoto = photoView;
                        Picasso.get().load(_content.get(position).getContentURL()).placeholder(Utilities.getDrawable(R.drawable.item_default)).into(photoView, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                pagePhoto.setImageDrawable(ContextCompat.getDrawable(GalleryActivity.this, R.drawable.item_fallo));
                            }
                        });
                    } else {
                        Picasso.get().load(R.drawable.item_default).into(photoView);
                    }
                    // The item type is stored as the tag. A tap on an "image" toggles the strip's
                    // visibility, with any exception ignored; any other type opens the item's
                    // video URL through ScreenManager.
                    photoView.setTag(_content.get(position).getType());
                    // The tap zoom steps 1, 1.5 and 3 stay within the minimum and maximum scales
                    // set below.
                    photoView.setScaleLevels(1f, 1.5f, 3f);
                    photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    photoView.setMinimumScale(1.0f);
                    photoView.setMaximumScale(3.0f);
                    photoView.setAdjustViewBounds(true);
                    // Lets the ViewPager take a swipe once a zoomed image reaches its edge.
                    photoView.setAllowParentInterceptOnEdge(true);
                    photoView.setOnClickListener(view -> {

                        if (view.getTag().toString().equalsIgnoreCase("image")) {
                            try {
                                if (_lnHorizontal.getVisibility() == View.VISIBLE) {
                                    _lnHorizontal.setVisibility(View.GONE);
                                } else {
                                    _lnHorizontal.setVisibility(View.VISIBLE);
                                }
                            }
                            catch (Exception e) {
                            }
                        } else {
                            ScreenManager.getInstance().showVideoPDP(_content.get(position).getVideoURL());
                        }

                    });

                    // The first scale change on any page built by this adapter sends a single zoom
                    // event, because isZoomEventSent belongs to the adapter and not to the page.
                    photoView.setOnScaleChangeListener((scaleFactor, focusX, focusY) -> {
                        if (!isZoomEventSent) {
                            isZoomEventSent = true;
                            onImageZoomIn();
                        }
                    });
                }
            }
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The cast requires the root view of pager_gallery_item to be a FrameLayout.
            container.removeView((FrameLayout) object);

        }

        /**
         * Hides the video and image views and shows the WebView container for a YouTube item. The
         * WebView loads the embed URL with JavaScript enabled, and taps go through the surrounding
         * layout.
         */
        private void displayYouTubeVideo(String contentURL) {

            videoView.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);

            linearLayout.setVisibility(View.VISIBLE);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            String url = formatYouTubeUrl(contentURL);

            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
            // Tap handling sits on the surrounding layout instead; it opens VideoPDPActivity with
            // the same formatted URL.
            webView.setEnabled(false);

            linearLayout.setOnClickListener(v -> {
                Intent intent = new Intent( AppContext.getInstance().getCurrentActivity(), VideoPDPActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("data", true);
                // Uses the ordinal of the VIDEO screen as the request code, so the result can be
                // matched to this launch.
                AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, ScreenManager.Screens.VIDEO.ordinal()  );
            });

        }

        /**
         * Inserts the text matched by the pattern resource into the format resource; if nothing
         * matches, the format receives an empty ID.
         */
        private String formatYouTubeUrl(String url) {

            Pattern youtubeURLPattern = Pattern.compile(Utilities.getString(R.string.youTubeUrlPattern));
            String youtubeUrlID = "";

            Matcher matcher = youtubeURLPattern.matcher(url);
            if (matcher.find()) {
                // group() returns the whole match rather than a capture group, so the pattern
                // resource must match only the video ID.
                youtubeUrlID = matcher.group();
            }

            return String.format(getString(R.string.youTubeUrlFormat), youtubeUrlID);
        }
    }//pager adapter

    /**
     * Listener sobre las acciones del image/video selected
     * */
    public static void setOnGalleryActivityListener(GalleryActivity.OnGalleryActivityListener onGalleryActivityListener) {
        GalleryActivity.onGalleryActivityListener = onGalleryActivityListener;
    }

    public interface OnGalleryActivityListener {
        void onImageZoomIn(boolean isZoom);

        void onVideoStartPlaying(String action);
    }

    public void onVideoStart(String actionName) {
        if (onGalleryActivityListener != null) {
            onGalleryActivityListener.onVideoStartPlaying(actionName);
        }
    }


    private void sendTabEvent() {

        // Example: the user reaches an mp4 page, which sets isOnVideoScreen, and its player
        // reports info, which sets isVideoPlaying. Whichever of these happens second sends
        // "Nativo" once, and later calls do nothing.
        if (isOnVideoScreen && isVideoPlaying && !isTabEventSent) {
            isTabEventSent = true;
            onVideoStart("Nativo");
        }
    }

    private void onImageZoomIn() {

        if (onGalleryActivityListener !=null) {

            onGalleryActivityListener.onImageZoomIn(true);
        }
    }



    @Override
    public void bagAnimationUpdate() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity, and ScreenManager is then also told to show
        // the FINISH screen.
        super.onBackPressed();

        ScreenManager.getInstance().showScreen(ScreenManager.Screens.FINISH);

    }

    @Override
    protected void onDestroy() {

        // Adapters are detached and references dropped on destroy; exceptions are ignored so
        // super.onDestroy() still runs.
        try {

            _pager.setAdapter(null);
            recycledThumbs.setAdapter(null);

            _adapterThumbs = null;
            _adapter = null;
            _content = null;
        }
        catch (Exception e) {
        }

        super.onDestroy();
    }
}
