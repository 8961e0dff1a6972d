/*
 * Binds a strip of gallery thumbnails to a RecyclerView and sizes every cell to 21 percent of the
 * screen width. Each bind picks an image source by URL. ".mp4" files get a frame grabbed off the
 * main thread by loadThumbnail, YouTube links go through displayYouTubeThumbnail, and any other
 * URL loads with Picasso. Selection comes from the model and shows as a pink or gray border. Taps
 * report the position to GalleryThumbsListener.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class GalleryThumbsAdapter extends RecyclerView.Adapter {

    private ArrayList<ThumbGaleryModel> content;
    private Context context;
    private GalleryThumbsListener listener;

    /**
     * Built once in the constructor and copied for each row.
     */
    private LinearLayout.LayoutParams layoutParams;
    private ViewHolderThumb currentHolder;
    ThumbGaleryModel model;

    public GalleryThumbsAdapter(ArrayList<ThumbGaleryModel> list, Context context, GalleryThumbsListener listener) {
        this.content = list;
        this.context = context;
        this.listener = listener;

        WindowManager  wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display        display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        /** Define screen width of the device */
        float screenWidth = metrics.widthPixels;

        /** Thumbnail width: 21 percent of the device width */
        float widthPercentage = screenWidth * 0.21F;

        /** Margin around each thumbnail */
        int margin = (int) AppContext.getInstance().getContext().getResources().getDimension(R.dimen.min_margin);


        // For example, a 1080 px wide screen gives 1080*0.21 = 226.8, cast to 226 px wide, with
        // the height wrapping the content.
        layoutParams = new LinearLayout.LayoutParams((int) widthPercentage, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin, margin);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_thumb_gallery, parent, false);
        // Each row gets its own copy, so no two rows share one params object.
        rowItem.setLayoutParams(new LinearLayout.LayoutParams(layoutParams));
        return new ViewHolderThumb(rowItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // currentHolder and model are fields overwritten on each bind. displayYouTubeThumbnail
        // reads them, so it sees the most recent bind; loadThumbnail copies them when created.
        currentHolder = (ViewHolderThumb) holder;

        currentHolder.view.setTag(position);
        // The position is captured at bind time and passed unchanged to the listener.
        currentHolder.view.setOnClickListener(view -> {
            listener.GalleryThumbsClick(position);
        });
        model = content.get(position);

        if (model.getUrlImage() != null) {
            if (model.getUrlImage().contains(".mp4")) {
                currentHolder.playImage.setVisibility(View.VISIBLE);
                currentHolder.playImage.setImageResource(R.drawable.ic_play_shadow);
                // The task's field initializers copy currentHolder and the URL here, before a
                // later bind changes them.
                new GalleryThumbsAdapter.loadThumbnail().execute();
            } else if (model.getUrlImage().contains("youtube.com")) {
                displayYouTubeThumbnail();
            } else {

                Picasso.get().load(model.getUrlImage()).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_placeholder_loading_image)).error(R.drawable.ic_logo_placeholder_not_found_pdp_giphy).into(currentHolder.image);
                currentHolder.playImage.setVisibility(View.GONE);
            }
        } else {
            // With a null URL only the image changes, and the play icon keeps whatever visibility
            // it had.
            currentHolder.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_logo_placeholder_not_found_pdp_giphy));

        }


        //Unselect
        if (!model.getSelected())
            currentHolder.view.setBackground(AppContext.getInstance().getContext().getResources().getDrawable(R.drawable.gray_border));
            //Selected
        else
            currentHolder.view.setBackground(AppContext.getInstance().getContext().getResources().getDrawable(R.drawable.pink_border));


    }

    /**
     * Loads the URL of the first item in content, whichever position is being bound. It dims the
     * image to alpha 180 of 255 and shows the gray play icon.
     */
    private void displayYouTubeThumbnail() {

        // If the list, its first item or that item's URL is null, nothing is done and the image is
        // left as it was.
        if (content != null && content.get(0) != null && content.get(0).getUrlImage() != null) {


            Picasso.get().load(content.get(0).getUrlImage()).placeholder(R.drawable.ic_placeholder_loading_image).error(R.drawable.ic_logo_placeholder_not_found_pdp_giphy).into(currentHolder.image);

            currentHolder.image.setImageAlpha(180);
            currentHolder.playImage.setImageResource(R.drawable.ic_play_shadow_gray);
            currentHolder.playImage.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        return content.size();
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    /**
     * Each position is its own view type, so RecyclerView never reuses a holder made for one
     * position at another.
     */
    @Override
    public int getItemViewType(int index) {
        return index;
    }

    private class ViewHolderThumb extends RecyclerView.ViewHolder {
        public View view;
        public ImageView image;
        public ImageView playImage;

        public ViewHolderThumb(View v) {
            super(v);
            view = v;
            image = view.findViewById(R.id.image_thumb_gallery);
            playImage = view.findViewById(R.id.play_foreground);
        }
    }

    /**
     * Extracts a frame from the video file in the background and shows it as the thumbnail.
     */
    public class loadThumbnail extends AsyncTask<Void, Void, Void> {

        /**
         * These copies are taken when the task is constructed, because the adapter fields change
         * on every bind.
         */
        private final ViewHolderThumb holder = currentHolder;
        private final String url = model.getUrlImage();

        @Override
        protected Void doInBackground(Void... params) {
            try {
                final Bitmap frame = Utilities.retriveVideoFrameFromVideo(url);
                // post runs the update on the view's UI thread, since views must not be touched
                // from doInBackground.
                holder.image.post(() -> holder.image.setImageBitmap(frame));

            } catch (Throwable throwable) {
                // Any failure, Errors included, is printed, and the thumbnail keeps its previous
                // image.
                throwable.printStackTrace();
            }
            return null;
        }
    }

}
