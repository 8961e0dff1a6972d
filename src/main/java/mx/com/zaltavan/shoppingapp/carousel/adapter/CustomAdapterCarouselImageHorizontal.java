/*
 * Binds banner items to cells that either show an image loaded with Glide or, for "video" cells
 * whose URL contains ".mp4", play the clip looping and muted on a TextureView. A player is created
 * when the cell's surface becomes available and released when that surface is destroyed; a sound
 * button toggles volume and audio focus, while the focus listener and a static StopVideoInterface
 * mute the clip again from outside. Tapping any cell asks the BlpController to open the category
 * and send analytics. The MainActivity taken from AppContext tracks whether other music was
 * playing, so it can be resumed when a clip gives up focus.
 */
package mx.com.zaltavan.shoppingapp.carousel.adapter;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.blp.BlpBannerItems;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.blp.controller.BlpController;
import mx.com.zaltavan.shoppingapp.browse.blp.view.BlpTabFragment;
import mx.com.zaltavan.shoppingapp.carousel.interfaces.StopVideoInterface;
import mx.com.zaltavan.shoppingapp.common.AppContext;

import org.jetbrains.annotations.NotNull;

public class CustomAdapterCarouselImageHorizontal extends RecyclerView.Adapter<CustomAdapterCarouselImageHorizontal.ViewHolder> {

    private List<BlpBannerItems> bannerItems;
    private String typeOfCell;
    private Context context;
    private BlpController controller;
    /**
     * Static, so it is shared by every adapter instance and holds the hook for whichever video
     * surface became available last; calling onStop mutes that clip and abandons its audio focus.
     */
    public static StopVideoInterface stopVideoInterface;

    /**
     * video is recomputed on each bind; enablesounds tracks whether the current clip is unmuted
     * and is read by the sound button, the focus listener and onStop.
     */
    boolean video = false;
    boolean enablesounds = false;

    int heightScreen, widthScreen;


    private AudioManager.OnAudioFocusChangeListener focus = null;


    MainActivity main;
    public CustomAdapterCarouselImageHorizontal(Context context, List<BlpBannerItems> banners, String typeOfCell, BlpController controller) {
        this.bannerItems = banners;
        this.typeOfCell = typeOfCell;
        this.context = context;
        this.controller = controller;
        // main stays null unless the current activity is a MainActivity.
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            main = (MainActivity) AppContext.getInstance().getCurrentActivity();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       LayoutInflater inflater = LayoutInflater.from(parent.getContext());
       View view = inflater.inflate(R.layout.custom_adapter_carousel_image_horizontal, parent, false);
       return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull CustomAdapterCarouselImageHorizontal.ViewHolder holder, int position) {


        // Only "video" cells can show a clip; an item in such a cell whose URL has no ".mp4" gets
        // neither video setup nor a Glide image.
        if(typeOfCell.equals("video")){
           video = bannerItems.get(position).getCategoryImage().contains(".mp4");
           if(video){
              holder.video_adapter_carousel.setVisibility(View.VISIBLE);
              holder.buttom_audio.setVisibility(View.VISIBLE);

              // The TextureView is first sized to the full screen; adjustAspectRatio later sets
              // its height from the clip once playback starts.
              DisplayMetrics metrics = new DisplayMetrics();
              Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
              display.getMetrics(metrics);
              heightScreen = metrics.heightPixels;
              widthScreen = metrics.widthPixels;

              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthScreen, heightScreen);
              Uri videoUri = Uri.parse(bannerItems.get(position).getCategoryImage());

              holder.video_adapter_carousel.setLayoutParams(params);

              holder.video_adapter_carousel.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                  // player and playerSurface belong to this listener, so each cell's texture owns
                  // one player and one surface.
                  private MediaPlayer player;
                  private Surface playerSurface;

                  @Override
                  public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                      enablesounds=false;
                      // MediaPlayer.create returns an already prepared player, or null when the
                      // URI cannot be opened, in which case the cell is left without playback.
                      MediaPlayer mediaplayer = MediaPlayer.create(context, videoUri);
                      if (mediaplayer == null) {
                          return;
                      }
                      Surface surface = new Surface(texture);
                      player = mediaplayer;
                      playerSurface = surface;
                      mediaplayer.setSurface(surface);
                      mediaplayer.setLooping(true);

                      // Playback always begins muted; only the sound button turns the volume up.
                      mediaplayer.setVolume(0.0f, 0.0f);

                      // Mutes the video again when another app takes the audio focus for good
                      AudioManager.OnAudioFocusChangeListener focus = new AudioManager.OnAudioFocusChangeListener() {
                          public void onAudioFocusChange(int focusChange) {
                              switch (focusChange) {
                                  case AudioManager.AUDIOFOCUS_GAIN:
                                      break;
                                  case AudioManager.AUDIOFOCUS_LOSS:
                                      // Acts only if the user had unmuted; marking music as active
                                      // makes a later abandonRequestFocusAudio call send a play
                                      // key. Any exception thrown here is ignored.
                                      if(enablesounds){
                                          try {
                                              main.setMusicActive(true);
                                              enablesounds=false;
                                              mediaplayer.setVolume(0.0f, 0.0f);
                                              holder.buttom_audio.setImageResource(R.drawable.ic_audio_off);
                                          } catch (Exception e) {
                                          }
                                      }
                                      break;
                              }
                          }
                      };




                     // The listener is invoked directly below instead of being registered, because
                     // create already prepared the player; it starts playback, fits the view to
                     // the clip and sets it fully opaque.
                     MediaPlayer.OnPreparedListener prepared = mp -> {
                         mp.start();
                         adjustAspectRatio(mediaplayer.getVideoWidth(), mediaplayer.getVideoHeight(), holder.video_adapter_carousel);
                         holder.video_adapter_carousel.setAlpha(1);
                         // Without an audio track, the button keeps the VISIBLE state set during
                         // bind but gets no click listener.
                         boolean hasAudio = hasAudio(mp.getTrackInfo());
                         if(hasAudio){
                             holder.buttom_audio.setVisibility(View.VISIBLE);

                             // Each tap flips between unmuted with audio focus requested and muted
                             // with focus abandoned, swapping the icon to match.
                             holder.buttom_audio.setOnClickListener(v -> {
                                 if(!enablesounds){
                                     enablesounds=true;
                                     mp.setVolume(1.0f, 1.0f);
                                     holder.buttom_audio.setImageResource(R.drawable.ic_audion_on);
                                     requestFocusAudio(focus);
                                 }else{
                                     enablesounds=false;
                                     mp.setVolume(0.0f, 0.0f);
                                     holder.buttom_audio.setImageResource(R.drawable.ic_audio_off);
                                     abandonRequestFocusAudio(focus);
                                 }
                             });
                         }

                     };
                     prepared.onPrepared(mediaplayer);

                     stopVideoInterface = new StopVideoInterface() {
                         @Override
                         public void onStop() {
                             // Once onSurfaceTextureDestroyed has nulled player this check fails,
                             // so a released player is not touched; the icon and audio focus are
                             // still reset.
                             if (player == mediaplayer) {
                                 mediaplayer.setVolume(0.0f, 0.0f);
                             }
                             enablesounds=false;
                             holder.buttom_audio.setImageResource(R.drawable.ic_audio_off);
                             abandonRequestFocusAudio(focus);
                         }
                     };

                  }

                  @Override
                  public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {

                  }

                  @Override
                  public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                      // Releasing here pairs with create in onSurfaceTextureAvailable; the click
                      // listener is removed first so a tap can no longer reach the released
                      // player. Returning true lets TextureView release the SurfaceTexture itself.
                      if (player != null) {
                          holder.buttom_audio.setOnClickListener(null);
                          player.release();
                          player = null;
                      }
                      if (playerSurface != null) {
                          playerSurface.release();
                          playerSurface = null;
                      }
                      return true;
                  }

                  @Override
                  public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
                  }
              });
           }
        }else{
            // Non-video cells load the item's image URL into the ImageView with Glide.
            Glide.with(context)
                    .load(bannerItems.get(position).getCategoryImage())
                    .into(holder.image_adapter_carousel);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both calls use the position captured at bind time; the analytics call passes the
                // item, the whole list, that position, BlpTabFragment's search and category values
                // and the label "BLP".
                controller.goToClp(bannerItems.get(position).getCategoryId(), "search");
                controller.sendAnalytics(bannerItems.get(position), bannerItems, position, BlpTabFragment.blpSearch, "blp".toUpperCase(), BlpTabFragment.categoryName);
            }
        });

    }

    /**
     * Type 2 is MediaPlayer.TrackInfo's audio track type; a null array, or one holding only other
     * track types, gives false.
     */
    private boolean hasAudio(MediaPlayer.TrackInfo[] trackInfo){
        if(trackInfo!=null){
            for(int i=0; i< trackInfo.length;i+=1){
                MediaPlayer.TrackInfo track =  trackInfo[i];
                if(track.getTrackType() == 2){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Keeps the view's current width and sets its height to that width times the clip's height
     * over width, with a 15 px bottom margin. Example: a 1920x1080 clip in a 1080-wide view gives
     * a ratio of 0.5625 and a height of 607 (607.5 truncated).
     */
    private void adjustAspectRatio(int videoWidth, int videoHeight, TextureView videoView) {
        int viewWidth = videoView.getWidth();
        double aspectRatio = (double) videoHeight / videoWidth;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, (int) (viewWidth * aspectRatio));
        params.setMargins(0,0,0, 15);
        videoView.setLayoutParams(params);
    }



    /**
     * Requests lasting focus on the music stream and registers the listener that mutes the clip
     * when focus is lost.
     */
    private void requestFocusAudio(AudioManager.OnAudioFocusChangeListener focus){
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(focus, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * When main reports other music as active, sends a media PLAY key-down event so that music can
     * resume, then abandons this clip's focus.
     */
    private void abandonRequestFocusAudio(AudioManager.OnAudioFocusChangeListener focus){
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (main.isMusicActive()) {
                int keyCode = KeyEvent.KEYCODE_MEDIA_PLAY;
                audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                        keyCode));
            }
            audioManager.abandonAudioFocus(focus);
        }
    }

    @Override
    public int getItemCount() {
        return bannerItems.size();
    }



    /**
     * Caches the cell's views so that binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_adapter_carousel;
        TextureView video_adapter_carousel;
        ProgressBar video_spinner_carousel;
        RelativeLayout relative_carousel_image;
        ImageButton buttom_audio;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image_adapter_carousel = itemView.findViewById(R.id.image_adapter_carousel);
            video_adapter_carousel = itemView.findViewById(R.id.video_adapter_carousel);
            video_spinner_carousel = itemView.findViewById(R.id.video_spinner_carousel);
            relative_carousel_image = itemView.findViewById(R.id.relative_carousel_image);
            buttom_audio = itemView.findViewById(R.id.buttom_audio);

        }
    }
}
