/*
 * Feeds a ViewPager with product gallery pages built from GalleryPdpObject entries. Each page is
 * an image, a YouTube embed or a directly played video file. getCount prunes unusable entries from
 * the caller's list before reporting its size. instantiateItem inflates one layout per page and
 * shows only the widgets that page's kind needs. Image pages also measure the loaded bitmap and
 * report a scaled height to the listener, and taps are forwarded to the listener by position.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.VideoPDPActivity;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.home.model.UltraPagerListener;

import org.jetbrains.annotations.NotNull;

public class GalleryPagerAdapter extends PagerAdapter {
    /**
     * Receives page taps, YouTube taps and the scaled image height reported by the image-load
     * callbacks.
     */
    private final UltraPagerListener listener;
    private final Context contexto;
    private final List<GalleryPdpObject> list;

    /**
     * Rewritten for every video page built, so it reflects only the most recent one.
     */
    private String urlVideo;
    /**
     * Position of the last non-YouTube video page built. It stays 0 if no such page has been
     * built.
     */
    private int mp4VideoPosition;
    /**
     * Keys of the extras put on the intent that opens VideoPDPActivity.
     */
    private static final String DATA_VIDEO = "data";
    private static final String URL_VIDEO = "url";

    public GalleryPagerAdapter(Context ctx, UltraPagerListener listener, List<GalleryPdpObject> list ){
        contexto = ctx;
        this.listener = listener;
        this.list = list;
    }

    @Override
    public int getCount() {

            // Removes from the caller's list every entry with an empty URL and every non-video
            // entry whose URL contains ".mp4". For example, of [image "a.jpg", image "b.mp4",
            // video "c.mp4", image ""] only "a.jpg" and "c.mp4" remain, for a count of 2. The
            // pruning runs again on each call.
            Iterator<GalleryPdpObject> iterator = list.iterator();
            while(iterator.hasNext()){
                GalleryPdpObject currentObject = iterator.next();
                if ((!currentObject.getVideo() && currentObject.getUrl().contains(".mp4")) || currentObject.getUrl().isEmpty()) {
                    iterator.remove();
                }
            }


        return list != null ? list.size() : 0;
    }

    @SuppressLint({"ResourceType", "SetJavaScriptEnabled"})
    @NotNull
    @Override
    public Object instantiateItem(@NotNull final ViewGroup container, @SuppressLint("RecyclerView") final int position) {

        // Positions index the list as pruned by getCount.
        GalleryPdpObject galleryPdpObject = list.get(position);
        String url_img = list.get(position).getUrl();

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflated without a parent. The container adds it at the end of this method and
        // destroyItem removes it.
        @SuppressLint("InflateParams") ConstraintLayout view = (ConstraintLayout) inflater.inflate(R.layout.gallery_child, null);
        WebView wvVideo = view.findViewById(R.id.wvVideo);
        VideoView videoView = view.findViewById(R.id.video_view);
        LinearLayout button = view.findViewById(R.id.lnClick);
        ProgressBar progressBar = view.findViewById(R.id.progress_spinner);
        ImageView imagen = view.findViewById(R.id.image_banner_carousel);

        if(list.get(position).getVideo()){
            imagen.setVisibility(View.GONE);
            wvVideo.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            String url = galleryPdpObject.getUrl();
            urlVideo = galleryPdpObject.getUrl();

            // YouTube links show as an embed in the WebView, with a button over it that opens the
            // full player.
            if(urlVideo.contains("youtube.com")) {
                String id = "";
                // The lookbehind accepts "watch?v=", "/videos/" or "embed/" before the id and
                // stops at '#', '&' or '?'. For example, "watch?v=abc123&t=5" yields "abc123".
                // With no match the id stays empty.
                Pattern compiledPattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
                Matcher matcher = compiledPattern.matcher(urlVideo);
                if (matcher.find()) {
                    id = matcher.group();
                }
                String videoToPlay = "https://www.youtube.com/embed/" + id;
                // The WebView loads the embed URL with "?rel=0&showinfo=0". The button's tag keeps
                // the plain embed URL for the player screen.
                urlVideo = "https://www.youtube.com/embed/" + id + "?rel=0&showinfo=0";
                wvVideo.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning false keeps every navigation inside this WebView.
                        return false;
                    }
                });
                wvVideo.getSettings().setJavaScriptEnabled(true);
                wvVideo.loadUrl(urlVideo);
                // Disabling the WebView leaves taps to the button overlay, which carries the URL
                // in its tag.
                wvVideo.setEnabled(false);
                button.setTag(videoToPlay);

                button.setOnClickListener(v -> {
                    listener.onYouTubeVideoClick();
                    Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), VideoPDPActivity.class);
                    intent.putExtra(URL_VIDEO, v.getTag().toString());
                    intent.putExtra(DATA_VIDEO, true);
                    // The result comes back to the current activity with the VIDEO screen ordinal
                    // as the request code.
                    AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, ScreenManager.Screens.VIDEO.ordinal());
                });
            }else{
                // Any other video URL plays inline in the VideoView, with a spinner shown until
                // the player reports a video size.
                mp4VideoPosition = position;
                wvVideo.setVisibility(View.GONE);
                imagen.setVisibility(View.GONE);
                videoView.setVideoURI(Uri.parse(urlVideo));
                button.setVisibility(View.GONE);
                videoView.start();
                progressBar.setVisibility(View.VISIBLE);

                // Once prepared, playback starts. The first size change hides the spinner, makes
                // the view opaque and turns on looping.
                videoView.setOnPreparedListener(mp -> {
                    mp.start();
                    mp.setOnVideoSizeChangedListener((videoPlayer, width, height) -> {
                        progressBar.setVisibility(View.GONE);
                        videoPlayer.start();
                        videoPlayer.setLooping(true);
                        videoView.setAlpha(1);
                    });
                });

                videoView.setOnClickListener(v -> {
                    listener.listenerPage(position);
                });
            }
        }else{
            videoView.setVisibility(View.GONE);
            // Image pages still get a prepared listener that stops any playback on this unused
            // VideoView.
            videoView.setOnPreparedListener(mediaPlayer -> {
                mediaPlayer.stop();
            });
            imagen.setVisibility(View.VISIBLE);
            wvVideo.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            // An empty URL gets the not-found drawable directly, though getCount normally prunes
            // such entries first.
            if(galleryPdpObject.getUrl().equals(""))
                imagen.setImageDrawable(ContextCompat.getDrawable(contexto,R.drawable.ic_logo_placeholder_not_found));
            else{


                WindowManager wm = (WindowManager) contexto.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);

                // Width available to an image: the screen width minus the horizontal margin on
                // both sides.
                int fullScreen = metrics.widthPixels-(int)(Utilities.getDimention(R.dimen.default_horizontal_margin)*2);

                final String url = galleryPdpObject.getUrl();
            Picasso.get().load(url).placeholder(ContextCompat.getDrawable(contexto,R.drawable.ic_pdp_gallery_placeholder))
                    .into(imagen, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            if (listener != null ) {
                                // After the ImageView load succeeds, the same URL is loaded again
                                // into this Target so the bitmap's size can be read.
                                Target target = new Target() {
                                            @Override
                                            public void onBitmapLoaded(Bitmap source, Picasso.LoadedFrom from) {
                                                int imageWidth= source.getWidth();
                                                int imageHeight = source.getHeight();
                                                // Scales the height to the available width using
                                                // integer division. For example, fullScreen 1000 and
                                                // an 800x600 bitmap give 1000*600/800 = 750.
                                                int newImageHeight=(fullScreen*imageHeight)/imageWidth;
                                                listener.heightFirstImage(newImageHeight,0);
                                            }

                                            @Override
                                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                                imagen.setImageDrawable(ContextCompat.getDrawable(contexto,R.drawable.ic_logo_placeholder_not_found));
                                                // On failure the available width is reported as the
                                                // height, giving a square slot.
                                                listener.heightFirstImage(fullScreen,0);
                                            }

                                            @Override
                                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                                imagen.setImageDrawable(ContextCompat.getDrawable(contexto,R.drawable.ic_pdp_gallery_placeholder));
                                            }
                                        };
                                // Picasso holds targets weakly, so the view keeps a strong reference.
                                imagen.setTag(target);
                                Picasso.get()
                                        .load(url)
                                        .into(target);
                            }
                        }
                        @Override
                        public void onError(Exception e) {
                            imagen.setImageDrawable(ContextCompat.getDrawable(contexto,R.drawable.ic_logo_placeholder_not_found));
                            // Same fallback as onBitmapFailed: the not-found image and a square
                            // height.
                            listener.heightFirstImage(fullScreen,0);
                        }
                    });

                // Image pages report taps by position, as the inline video view does.
                view.setOnClickListener(v -> {
                    listener.listenerPage(position);
                });
            }
        }


        container.addView(view);

        return view;
    }

    /**
     * Meaningful only after a non-YouTube video page has been instantiated.
     */
    public int getMp4VideoPosition() {
        return mp4VideoPosition;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        // The object is the view returned by instantiateItem, so removing it undoes the addView
        // made there.
        container.removeView((ConstraintLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }


}
