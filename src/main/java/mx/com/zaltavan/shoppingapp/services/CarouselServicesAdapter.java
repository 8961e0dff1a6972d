/*
 * Binds each card of a CarouselServicesModel into a horizontal-list item with a fixed-size image.
 * The constructor derives a square image size from the screen width and the model's numberVisible,
 * and the view holder applies that size to each item's image. Binding sets spacing, visibility,
 * image, title lines and the click handler. Title line counts are measured across all cards when
 * position 0 is bound, and each shown title is set to that count. Clicks go to the listener with
 * the section title given to the constructor.
 */
package mx.com.zaltavan.shoppingapp.services;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;

import mx.com.zaltavan.atgadapterclient.dto.services.Card;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppPicasso;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class CarouselServicesAdapter extends RecyclerView.Adapter {

    private CarouselServicesModel model;
    private CarouselServicesListener listener;
    private int widthCarousel;
    private int heightCarousel;
    private int maxLines = 0;
    private String title;
    private boolean enableHP = true;


    public CarouselServicesAdapter(boolean enableHP, String title, CarouselServicesModel model, CarouselServicesListener listener) {
        super();
        this.model = model;
        this.listener = listener;
        this.title = title;
        this.enableHP = enableHP;
        // For example, if the two conversions give 144 and 48 px on a 1080 px screen, availableWidth is 888,
        // and numberVisible 2.5 gives 355 px.
        double availableWidth = Utilities.getScreenWidth() - Utilities.convertDpToPixel(48) - Utilities.convertDpToPixel(16);
        // Width and height take the same value, so images are square, and numberVisible must be
        // positive.
        widthCarousel = (int)((1 / this.model.getNumberVisible()) * availableWidth);
        heightCarousel = (int)(availableWidth * (1 / this.model.getNumberVisible()));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_services_grid_item, parent, false);
        return new CarouselServicesAdapter.ViewHolderCarousel(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderCarousel carouselHolder = (ViewHolderCarousel) holder;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) carouselHolder.view.getLayoutParams();

        if(position == 0)
            configTitleMaxLines(carouselHolder.title);

        // Every item except the last gets a 16 dp right gap, so space appears only between cards.
        // With one item the margins are left as inflated. Margins are set on each bind because
        // holders are reused across positions.
        if(getItemCount() == 2){
            if(position == 1)
                layoutParams.setMargins(0,0,0,0);
            else
                layoutParams.setMargins(0,0, Utilities.convertDpToPixel(16),0);

        }else if(getItemCount() > 2){
            if(position == getItemCount() -1)
                layoutParams.setMargins(0,0,0,0);
            else
                layoutParams.setMargins(0,0, Utilities.convertDpToPixel(16),0);
        }

        carouselHolder.view.setLayoutParams(layoutParams);
        carouselHolder.view.setTag(position);

        final Card objectMover = model.getCards().get(position);

        // Visibility is set in both branches because a reused holder may arrive hidden from
        // another card. A hidden card still counts in getItemCount. getTarget must not return
        // null.
        if(objectMover.getTarget().equalsIgnoreCase("pagos-servicios") && !enableHP){
            carouselHolder.view.setVisibility(View.GONE);
        }else{
            carouselHolder.view.setVisibility(View.VISIBLE);
        }

        String imagen = "";

        if(!TextUtils.isEmpty(objectMover.getImage())){
            imagen = objectMover.getImage();
        }

        final String finalImagen = imagen;

        carouselHolder.view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Callback.onClick_enter(v);
                // finally makes Callback.onClick_exit run even when the listener throws, keeping
                // the enter/exit pair balanced.
                try {
                    listener.carouselServicesItem(objectMover, title);
                } finally {
                    Callback.onClick_exit();
                }
            }
        });
        // A valid URL loads with the placeholder as its error image. An empty or malformed one
        // loads the placeholder directly. Both are resized to the square size and center-cropped.
        if(!TextUtils.isEmpty(finalImagen) && URLUtil.isValidUrl(finalImagen))
            AppPicasso.getInstance().getPicasso().load(imagen).resize(widthCarousel, heightCarousel).centerCrop().error(R.drawable.ic_placeholder_not_found_image).into(carouselHolder.image);
        else
            AppPicasso.getInstance().getPicasso().load(R.drawable.ic_placeholder_not_found_image).resize(widthCarousel, heightCarousel).centerCrop().into(carouselHolder.image);

        if(!TextUtils.isEmpty(objectMover.getTitle())) {
            carouselHolder.title.setVisibility(View.VISIBLE);

            // setLines fixes the title height at maxLines, so cards with one-line titles line up
            // with two-line ones.
            carouselHolder.title.setLines(maxLines);
            carouselHolder.title.setText(objectMover.getTitle());
        }else
            carouselHolder.title.setVisibility(View.GONE);
    }

    /**
     * For each non-null card with a title, a title wider than the item minus 8 dp counts as 2
     * lines, otherwise 1, and maxLines keeps the largest value seen without ever being reset.
     * Example: widthCarousel 355 and 8 dp converting to 24 px give maxWidth 331, so a title
     * measuring 400 px makes maxLines 2.
     */
    private void configTitleMaxLines(final TextView textView){
        int maxWidth = widthCarousel - Utilities.convertDpToPixel(8);
        int lines;
        for(Card carousel : model.getCards())
            if (carousel != null && !TextUtils.isEmpty(carousel.getTitle())){
                Paint paint = textView.getPaint();
                lines = paint.measureText(carousel.getTitle())> maxWidth ? 2 : 1;
                maxLines = Math.max(maxLines, lines);
            }
    }

    @Override
    public int getItemCount() {
        return model.getCards().size();
    }


    class ViewHolderCarousel extends RecyclerView.ViewHolder {
        public View view;
        public ImageView image;
        public TextView title;

        public ViewHolderCarousel(View view) {
            super(view);

            this.view = view;
            // The cast holds because onCreateViewHolder inflates with the RecyclerView as parent,
            // which yields RecyclerView layout params.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.view.getLayoutParams();
            layoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams. height = RecyclerView.LayoutParams.WRAP_CONTENT;
            this.view.setLayoutParams(layoutParams);


            this.image = this.view.findViewById(R.id.imageCarousel);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.image.getLayoutParams();
            layoutParams2.width = widthCarousel;
            layoutParams2. height = heightCarousel;
            this.image.setLayoutParams(layoutParams2);

            this.title = this.view.findViewById(R.id.textViewCarousel);
        }

    }
}
