/*
 * Builds a vertical stack of banner rows from a BannerContent, one row per item that has an image
 * URL, each showing either a static image or a video looped silently on a TextureView. Tapping a
 * video surface hands the item and the banner type to the HomeListener. The fields mediaPlayer,
 * buttonAudio and enableAudio describe the single row whose sound may be on. A row's audio button
 * moves that role to its own row, then toggles sound by requesting or abandoning audio focus.
 * onStop mutes and clears that role, and each new instance stores itself in the static
 * stopVideoInterface.
 */
package mx.com.zaltavan.shoppingapp.home.controller;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dynatrace.android.callback.Callback;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.carousel.interfaces.StopVideoInterface;
import mx.com.zaltavan.shoppingapp.common.HomeListener;

public class HomeVideo extends ConstraintLayout implements StopVideoInterface, AudioManager.OnAudioFocusChangeListener {

    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    /**
     * Placeholder player created by the constructor so mediaPlayer is not null before any row
     * takes the audio role; identity comparisons against it decide when it is released, either
     * when a row's player replaces it or in onStop.
     */
    private MediaPlayer idlePlayer;
    private ImageView buttonAudio;
    private final BannerContent objeto;
    private final Context contexto;
    private final HomeListener callback;
    /**
     * Overwritten by every init call, so it refers to the most recently built instance.
     */
    public static StopVideoInterface stopVideoInterface;
    /**
     * True only while the current player is unmuted and holds audio focus; requestAudioFocus and
     * abandonAudioFocus check it so a request or release is not repeated.
     */
    boolean enableAudio=false;

    public HomeVideo(Context context, BannerContent objeto, HomeListener callback) {
        super(context);
        this.mediaPlayer=new MediaPlayer();
        this.idlePlayer=mediaPlayer;
        this.objeto=objeto;
        this.contexto=context;
        this.callback=callback;

        init();
    }



    private void init(){
        stopVideoInterface=this;
        inflate(getContext(), R.layout.widget_home_banner_stack, this);

        if(audioManager==null){
            audioManager= (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }

        LinearLayout scroll = findViewById(R.id.home_banner_stack_scroll);
        Display display=null;
        WindowManager wm = (WindowManager) contexto.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            display = wm.getDefaultDisplay();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (display != null) {
            display.getMetrics(displayMetrics);
        }
        int screenWidth = displayMetrics.widthPixels;
        // Row height is 47 percent of the screen width, truncated: a 1080-pixel-wide screen gives
        // 507.6, then 507. If no display is found the metrics stay zero, and so does the height.
        double h=screenWidth*.470f;
        int screenHeight = (int) (h);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        params.setMargins(0, 8, 0, 8);
        List<BannerItem> items = objeto.getBannerItems();
        if (items != null){

            for(int index=0; index<items.size(); index++){
                ConstraintLayout layout
                        = (ConstraintLayout) LayoutInflater.from(contexto).inflate(R.layout.widget_home_banner_stack_element, null, false);
                ProgressBar progressBar=layout.findViewById(R.id.home_video_spinner);
                ImageView bannerImage = layout.findViewById(R.id.bannerStackImage);
                BannerItem item = items.get(index);
                String urlImage =item.getImage();
                // Items without an image URL produce no row at all.
                if(urlImage ==null){
                    continue;
                }
                boolean isVideo=false;
                if(item.getType()!=null){
                    // A row is a video only when the item has a type and its image URL contains
                    // .mp4; the type's value itself is not checked.
                    isVideo= urlImage.contains(".mp4");
                }
                TextureView banner = layout.findViewById(R.id.bannerStackVideo);
                banner.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                banner.getLayoutParams().height = screenHeight;
                buttonAudio=layout.findViewById(R.id.image_enable_audio);
                // buttonAudio is reassigned on every iteration, so this local keeps this row's own
                // button for the click handler below.
                ImageView itemButton = buttonAudio;
                enableAudio=false;
                buttonAudio.setImageResource(R.drawable.ic_audio_off);
                if(item.hasAudio()){
                    buttonAudio.setVisibility(View.VISIBLE);
                    buttonAudio.setOnClickListener(v -> {
                        Callback.onClick_enter(v);
                        try {
                            // The tag holds the row's player only once its surface is ready, so a
                            // tap before then does nothing.
                            MediaPlayer player = (MediaPlayer) banner.getTag();
                            if(player==null){
                                return;
                            }
                            // When switching rows, focus is abandoned first, while the fields
                            // still point at the previous row, so the previous player is muted and
                            // its icon reset; the placeholder is released only if it was still the
                            // current player.
                            if(mediaPlayer!=player){
                                abandonAudioFocus();
                                if(mediaPlayer==idlePlayer){
                                    idlePlayer.release();
                                }
                                mediaPlayer=player;
                                buttonAudio=itemButton;
                            }
                            // Toggles sound: a muted row requests focus and is unmuted only if
                            // focus is granted, while an unmuted row gives focus up and goes
                            // silent.
                            if(!enableAudio){
                                requestAudioFocus();
                            }else{
                                abandonAudioFocus();
                            }
                        } finally {
                            Callback.onClick_exit();
                        }
                    });
                }else{
                    buttonAudio.setVisibility(View.INVISIBLE);
                }
                progressBar.setVisibility(VISIBLE);

                if(!isVideo){
                    banner.setVisibility(View.GONE);
                    // Image rows hide the audio button even when the item has audio.
                    buttonAudio.setVisibility(View.GONE);
                }else{
                    bannerImage.setVisibility(View.GONE);
                    banner.setVisibility(VISIBLE);
                    banner.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                        @Override
                        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                            try {
                                // The image URL is played as the video source; create returns null
                                // when it cannot prepare the source, so the next line throws and
                                // the catch falls back to the static image.
                                MediaPlayer player = MediaPlayer.create(getContext(),Uri.parse(urlImage));
                                player.setSurface(new Surface(surface));
                                // Storing the player in the tag lets the audio button and the
                                // destroy callback find it.
                                banner.setTag(player);
                                // create returns the player already prepared, so playback starts
                                // at once: resize to the video ratio, hide the spinner, then loop muted.
                                MediaPlayer.OnPreparedListener prepared = mediaPlayer -> {
                                    adjustAspectRatio(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight(), banner);
                                    progressBar.setVisibility(GONE);
                                    mediaPlayer.setLooping(true);
                                    mediaPlayer.setVolume(0, 0);
                                    mediaPlayer.start();
                                    banner.setAlpha(1.0f);
                                };
                                prepared.onPrepared(player);
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressBar.setVisibility(GONE);
                                bannerImage.setVisibility(VISIBLE);
                                banner.setVisibility(GONE);
                            }
                        }
                        @Override
                        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {}
                        @Override
                        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                            // When the surface goes away its player is released; if it held the
                            // audio role, focus is given up first and mediaPlayer is cleared, so
                            // onStop skips it.
                            MediaPlayer player = (MediaPlayer) banner.getTag();
                            if(player!=null){
                                if(player==mediaPlayer){
                                    abandonAudioFocus();
                                    mediaPlayer=null;
                                }
                                banner.setTag(null);
                                player.release();
                            }
                            return false;
                        }
                        @Override
                        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {}
                    });
                }
                banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Callback.onClick_enter(view);
                        try {
                            // Passes the container's banner type along with the tapped item.
                            callback.listenerClickBanner(item, objeto.getBannerType());
                        } finally {
                            Callback.onClick_exit();
                        }
                    }
                });
                scroll.addView(layout);
            }
        }
    }

    private void requestAudioFocus() {
        // Solicitar el foco de audio
        if((audioManager!=null)&&(!enableAudio)){
            // Requests permanent focus on the music stream with this object as listener; if the
            // request is refused, the player stays muted and the icon unchanged.
            int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                enableAudio=true;
                buttonAudio.setImageResource(R.drawable.ic_audion_on);
                mediaPlayer.setVolume(1.0f, 1.0f);
            }
        }

    }

    private void abandonAudioFocus() {
        // Liberar el foco de audio
        if((audioManager!=null)&&(enableAudio)){
            // Mutes the current player and resets its button before giving focus back; the player
            // keeps playing silently.
            enableAudio=false;
            mediaPlayer.setVolume(0.0f, 0.0f);
            buttonAudio.setImageResource(R.drawable.ic_audio_off);
            audioManager.abandonAudioFocus(this);
        }
    }


    /**
     * Resizes the TextureView so its height follows the video's height-to-width ratio at the
     * view's current width: a 1080-pixel-wide view showing a 1920x1080 video gets 1080 * 0.5625 =
     * 607.5, truncated to 607 pixels.
     */
    private void adjustAspectRatio(int videoWidth, int videoHeight, TextureView textureView) {
        int viewWidth = textureView.getWidth();
        double aspectRatio = (double) videoHeight / videoWidth;

        int newHeight = (int) (viewWidth * aspectRatio);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(viewWidth, newHeight);
        layoutParams.setMargins(0,0,0,15);
        textureView.setLayoutParams(layoutParams);
    }


    @Override
    public void onStop() {
        // Acts only while some player holds or awaits the audio role; it hides the button, mutes,
        // and gives up focus whether or not focus was held.
        if(mediaPlayer!=null){
            if(buttonAudio!=null){
                buttonAudio.setVisibility(GONE);
                buttonAudio.setImageResource(R.drawable.ic_audio_off);
            }
            enableAudio=false;
            mediaPlayer.setVolume(0.0f, 0.0f);
            if(audioManager!=null){
                audioManager.abandonAudioFocus(this);
            }
            // Only the placeholder is released here; a row's own player stays alive until its
            // surface is destroyed.
            if(mediaPlayer==idlePlayer){
                idlePlayer.release();
            }
            mediaPlayer=null;
            // With audioManager cleared, requestAudioFocus and abandonAudioFocus do nothing for
            // the rest of this instance's life.
            audioManager=null;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Each gain case listed tries to unmute the current player, and each loss case, ducking
        // included, mutes it and releases focus; other values are ignored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                requestAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                abandonAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                requestAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                abandonAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                abandonAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                requestAudioFocus();
                break;
        }
    }
}
