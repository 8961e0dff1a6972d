/*
 * Plays a video from a URL passed as an intent extra, in a VideoView with media controls. A
 * blocking progress dialog shows until playback is ready, and the activity closes when the video
 * ends. A null or empty URL finishes the activity right away.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import mx.com.zaltavan.shoppingapp.R;

public class VideoActivity extends Activity {
    /**
     * Extra key under which callers put the video URL string.
     */
    public static String URL_VIDEO = "url";
    ProgressDialog pDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        String url = getIntent().getExtras().getString(URL_VIDEO);

        if (url == null) {
            finish();
            return;
        } else if ("".equals(url)) {
            finish();
            return;
        }

        final VideoView videoView = (VideoView)findViewById(R.id.videoView);

        // Loading dialog
        pDialog = new ProgressDialog(this);
        pDialog.setTitle(getString(R.string.titleAlertVideo));
        pDialog.setMessage(getString(R.string.messageAlertVideo));
        pDialog.setIndeterminate(false);
        // Not cancelable, so it stays until onPrepared, onCompletion or the catch block dismisses
        // it.
        pDialog.setCancelable(false);
        pDialog.show();

        try {
            MediaController mediacontroller = new MediaController(this);
            // Anchoring to the VideoView places the controller's overlay over the video.
            mediacontroller.setAnchorView(videoView);

            Uri video = Uri.parse(url);
            videoView.setMediaController(mediacontroller);
            videoView.setVideoURI(video);

            videoView.requestFocus();

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The dialog covers only preparation and buffering; playback starts as soon as
                    // it is dismissed.
                    pDialog.dismiss();
                    videoView.start();
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Guarded because onPrepared normally dismissed it already.
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    finish();
                }
            });

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    String error = String.format("Error(%s%s)", what,extra);
                    // Server-died and unknown errors reset the player. Returning false lets
                    // VideoView run its own error handling, which can show an error dialog whose
                    // button then triggers onCompletion and finishes the activity.
                    if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED)
                    {
                        mediaPlayer.reset();
                    } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                        mediaPlayer.reset();
                    }
                    return false;
                }
            });

        } catch(Exception e) {
            // A setup failure dismisses the dialog but leaves the activity open.
            e.printStackTrace();
            pDialog.dismiss();
            e.getMessage();
        }




    }
}
