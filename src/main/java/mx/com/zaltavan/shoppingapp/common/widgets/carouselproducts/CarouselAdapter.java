/*
 * Feeds a RecyclerView with product cards from a CarouselModel and sizes every card from the
 * screen width and the model's number of visible items. Binding a card fills the title, price
 * rows, low-stock label and one promotion chip, then loads the image with Picasso. Image failures
 * and the second, bitmap-level load end in resize, which reports a card height to the
 * CarouselListener through heightFirstImage. A tap saves the item's position and the carousel name
 * in SharedPreferences and passes the item to carouselItem.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.Flag;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;

public class CarouselAdapter extends RecyclerView.Adapter {
	private CarouselModel model = null;
	private Context contexto = null;
	/**
	 * Built once in the constructor and applied to each card view in ViewHolderCarousel, so all
	 * cards share one width.
	 */
	private ViewGroup.LayoutParams lp;
	private CarouselListener listener;
	private String fromPDP;
	/**
	 * Side of the square image box: the card width minus one side margin on each side.
	 */
	private int widthCarousel = 0;

	public CarouselAdapter(final CarouselModel model, Context contexto, CarouselListener listener, String fromPDP) {
		this.model = model;
		this.fromPDP = fromPDP;
		this.contexto = contexto;
		this.listener = listener;
		Display display = ((WindowManager) contexto.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int margin = (int) contexto.getResources().getDimension(R.dimen.margin_carusel_sides);
		// The card width is one screen slice plus four margins. For example, a 1080 px screen, 2
		// visible items and a 10 px margin give 1080 * 0.5 + 40 = 580 px, and widthCarousel is
		// then 580 - 20 = 560 px.
		int screenImageWidth = (int) (screenWidth * (1d / this.model.getNumberVisible()) + (4 * margin));
		lp = new ConstraintLayout.LayoutParams(screenImageWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT);

		widthCarousel = screenImageWidth - (2 * margin);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_carousel, parent, false);
		CarouselAdapter.ViewHolderCarousel vh = new CarouselAdapter.ViewHolderCarousel(view);
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		ViewHolderCarousel viewHolder = (ViewHolderCarousel) holder;

		// The tag records the position this view currently shows, so the Picasso Target below can
		// tell when the holder has since been rebound to another item.
		viewHolder.view.setTag(position);

		final RecommendedItem item = model.getRecommendedItems().get(position);

		// A null entry returns early, with only the tag updated.
		if (item == null) {
			return;
		}
		String imagenUrl = "";

		if (!TextUtils.isEmpty(item.getLargeImage())) {
			imagenUrl = item.getLargeImage();
		}

		// The image starts as a square with widthCarousel on each side; a loaded bitmap later
		// replaces these params with a taller box.
		viewHolder.lpImage = new ConstraintLayout.LayoutParams(widthCarousel, widthCarousel);

		viewHolder.view.setOnClickListener(v -> {
			SharedPreferences sharedPref =
					contexto.getSharedPreferences("WaysToPDP", 0);
			SharedPreferences.Editor editor = sharedPref.edit();
			// The position is stored 1-based, so the first card is saved as 1. apply writes
			// asynchronously, and the listener is called right after it.
			editor.putInt("Position", position + 1);
			editor.putString("list", model.getName());
			editor.putBoolean("isPrimary", false);
			editor.apply();
			listener.carouselItem(item);
		});

        if (model.getShowTitle()) {
            viewHolder.title.setVisibility(View.VISIBLE);

            // Html.fromHtml renders markup in the display name; an empty name gives an empty title
            // that stays visible.
            viewHolder.title.setText(!TextUtils.isEmpty(item.getDisplayName())
                    ? Html.fromHtml(item.getDisplayName()) : "");
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        if (model.getShowPrice()) {
            prices(item, viewHolder);
        } else {
            viewHolder.price2.setVisibility(View.GONE);
            viewHolder.price1.setVisibility(View.GONE);
        }

		// Visibility is set on every bind, both ways, so a recycled view never keeps the previous
		// item's label.
		viewHolder.textLastPieces.setVisibility(item.isLatestParts() ? View.VISIBLE : View.GONE);

		// Both drawables are looked up by name in the app's own package at runtime. The first is
		// shown while the image loads, and the second on failure or when the item has no large
		// image.
		int chekImageID = contexto.getResources().getIdentifier(contexto.getPackageName() + ":drawable/ic_placeholder_image_plp", null, null);
		int URLERROR = contexto.getResources().getIdentifier(contexto.getPackageName() + ":drawable/ic_placeholder_not_available_image_plp", null, null);
		viewHolder.image.setImageResource(chekImageID);
		viewHolder.image.setLayoutParams(viewHolder.lpImage);

		if (!imagenUrl.equals("")) {
			// The image version from FirebaseManager is appended as a query parameter, so changing
			// that value changes the URL Picasso loads.
			String url = imagenUrl + "?version=" + FirebaseManager.getInstance().getImageVersion();

			Picasso.get().load(url).placeholder(chekImageID).into(viewHolder.image, new Callback() {
				@Override
				public void onSuccess() {
					viewHolder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
					if (listener != null) {
						// After the first load succeeds, the same URL is loaded again into a
						// Target to get the bitmap itself. This happens only when a listener
						// exists, since the outcome goes through resize to heightFirstImage.
						Picasso.get().load(url).placeholder(chekImageID).into(new Target() {
							@Override
							public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
								// Picasso calls back later, possibly after this holder was
								// recycled for another position; the tag comparison drops the
								// result in that case.
								if (!Integer.valueOf(position).equals(viewHolder.view.getTag())) {
									return;
								}
								int maxHeight = widthCarousel;
								// The image box gets a fixed height a third above its width; with
								// widthCarousel 560 that is (int) (560 + 184.8) = 744.
								int minHeight = (int) (widthCarousel + widthCarousel * 0.33);
								int width = bitmap.getWidth();
								int height = bitmap.getHeight();
								int heightFirst = (maxHeight * height) / width;
								viewHolder.lpImage = new ConstraintLayout.LayoutParams(widthCarousel, minHeight);
								viewHolder.image.setLayoutParams(viewHolder.lpImage);
								viewHolder.image.setImageBitmap(bitmap);
								resize(viewHolder, item, model.getShowTitle(), model.getShowPrice());
							}

							@Override
							public void onBitmapFailed(Exception e, Drawable errorDrawable) {
								if (!Integer.valueOf(position).equals(viewHolder.view.getTag())) {
									return;
								}
								viewHolder.image.setImageResource(URLERROR);
								viewHolder.image.setLayoutParams(viewHolder.lpImage);
								resize(viewHolder, item, model.getShowTitle(), model.getShowPrice());
							}

							@Override
							public void onPrepareLoad(Drawable placeHolderDrawable) {
								viewHolder.image.setImageResource(URLERROR);
								viewHolder.image.setLayoutParams(viewHolder.lpImage);
								resize(viewHolder, item, model.getShowTitle(), model.getShowPrice());
							}
						});
					}

				}

				// On failure the square params set during binding stay in place, so the reported
				// height uses an image exactly widthCarousel tall.
				@Override
				public void onError(Exception e) {
					viewHolder.image.setImageResource(URLERROR);
					viewHolder.image.setLayoutParams(viewHolder.lpImage);
					resize(viewHolder, item, model.getShowTitle(), model.getShowPrice());
				}
			});
		} else {
			// With no large image URL, the error drawable is shown at once and no Picasso request
			// is made.
			viewHolder.image.setImageResource(URLERROR);
			viewHolder.image.setLayoutParams(viewHolder.lpImage);
            resize(viewHolder, item, model.getShowTitle(), model.getShowPrice());
		}

		setChips(item.getPlpFlags(), viewHolder);

	}

	// Shows a single chip; flags earlier in the priority order are not overwritten by later ones
	private void setChips(List<Flag> plpFlags, ViewHolderCarousel viewHolderCarousel) {
		// The chip view is hidden first, so null or empty flags leave it hidden.
		viewHolderCarousel.chipPromotion.setVisibility(View.GONE);
		if(plpFlags != null && plpFlags.size() > 0 ) {
			String chip = "";
			for (Flag flag : plpFlags){
				// Flags are read in list order, and each case writes its label only when chip
				// differs (by !=) from every label named in its condition. Each condition lists
				// the labels of the cases above it, with ELECTRONICPURSE checking none.
				switch (Utilities.Flags.fromString(flag.getFlagId())){
					case ELECTRONICPURSE:
						chip = Utilities.getFlag(flag.getFlagId());
						break;
					case EXCLUSIVEPACKAGE:
						if(chip != Utilities.getFlag(String.valueOf(Utilities.Flags.ELECTRONICPURSE))){
							chip = Utilities.getFlag(flag.getFlagId());
						}
						break;
					// GIFTWITHPURCHASE has no break, so it runs the EXCLUSIVEPRICE test, and both
					// flags set the same fixed literal rather than a getFlag label.
					case GIFTWITHPURCHASE:
						
					case EXCLUSIVEPRICE:
						if(chip != Utilities.getFlag(String.valueOf(Utilities.Flags.ELECTRONICPURSE))
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPACKAGE))){
							chip = "Regalo con compra";
						}					
						break;
					case AVAILABILITYSHOP:
						if(chip != Utilities.getFlag(String.valueOf(Utilities.Flags.ELECTRONICPURSE))
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPACKAGE))
								&& chip != "Regalo con compra"){
							chip = Utilities.getFlag(flag.getFlagId());
						}
						break;
					case EXCLUSIVEPROMOTION:
						if(chip != Utilities.getFlag(String.valueOf(Utilities.Flags.ELECTRONICPURSE))
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPACKAGE))
								&& chip != "Regalo con compra"
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.AVAILABILITYSHOP))){
							chip = Utilities.getFlag(flag.getFlagId());
						}
						break;
					case EXCLUSIVEPRODUCT:
						if(chip != Utilities.getFlag(String.valueOf(Utilities.Flags.ELECTRONICPURSE))
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPACKAGE))
								&& chip != "Regalo con compra"
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.AVAILABILITYSHOP))
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPROMOTION))){
							chip = Utilities.getFlag(flag.getFlagId());
						}
						break;
					case EXPRESSDELIVERY:
						if(chip != Utilities.getFlag(String.valueOf(Utilities.Flags.ELECTRONICPURSE))
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPACKAGE))
								&& chip != "Regalo con compra"
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.AVAILABILITYSHOP))
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPROMOTION))
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPRODUCT))){
							chip = Utilities.getFlag(flag.getFlagId());
						}
						break;
					case SHIPPLEASANT:
						if(chip != Utilities.getFlag(String.valueOf(Utilities.Flags.ELECTRONICPURSE))
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPACKAGE))
								&& chip != "Regalo con compra"
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.AVAILABILITYSHOP))
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPROMOTION))
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPRODUCT))
								&& chip != Utilities.getFlag(String.valueOf(Utilities.Flags.EXPRESSDELIVERY))){
							chip = Utilities.getFlag(flag.getFlagId());
						}
						break;
				}
			}
			// An empty result leaves the chip view hidden; it is only ever made visible here.
			if(!Strings.isNullOrEmpty(chip)) {
				viewHolderCarousel.chipPromotion.setVisibility(View.VISIBLE);
				viewHolderCarousel.chipPromotion.setText(chip);
			}

		}
	}

	/**
	 * Declared as an inner, non-static class so its constructor can apply the adapter's shared lp
	 * to each new card view.
	 */
	class ViewHolderCarousel extends RecyclerView.ViewHolder {
		public ConstraintLayout.LayoutParams lpImage;
		public TextView title;
		public TextView price1, price2;
		public TextView textLastPieces;
		public ImageView image;
		public View view;
		public LinearLayout priceContainer;
		public TextView chipPromotion;

		public ViewHolderCarousel(View view) {
			super(view);
			this.view = view;
			this.title = view.findViewById(R.id.textViewCarousel);
			this.price1 = this.view.findViewById(R.id.textViewCarouselPrice);
			this.price2 = this.view.findViewById(R.id.textViewCarouselPrice2);
			this.textLastPieces = this.view.findViewById(R.id.text_last_pieces);
			this.priceContainer = this.view.findViewById(R.id.price_container_carousel);
			this.image = this.view.findViewById(R.id.imageCarousel);
			image.setClipToOutline(true);

			chipPromotion = this.view.findViewById(R.id.txt_chip_head_carusel);
			this.view.setLayoutParams(lp);
		}
	}

	/**
	 * Reports the image box height plus space for the text rows. The title adds its space only
	 * when it is shown and non-empty, and each price term adds max_vertical_margin plus a side
	 * margin when prices are shown. For example, with maxMargin 16, heightCarousel 40, a margin of
	 * 10 and max_vertical_margin 8, the space is 16 + 50 + 18 + 18 = 102; with a 744 px image the
	 * result is 846.
	 */
	private void resize(ViewHolderCarousel viewHolder, RecommendedItem item, 
                        boolean showTitle, boolean showPrice) {
		int maxMargin = (int) AppContext.getInstance().getContext().getResources().getDimension(R.dimen.max_margin);
		int margin_carusel_sides = (int) contexto.getResources().getDimension(R.dimen.margin_carusel_sides);
		int heightCarusel = (int) AppContext.getInstance().getContext().getResources().getDimension(R.dimen.height_Carousel);
		int max_vertical_margin = (int) AppContext.getInstance().getContext().getResources().getDimension(R.dimen.max_vertical_margin);


		int heightSecond = maxMargin +
				((showTitle && !TextUtils.isEmpty(item.getDisplayName())) ? heightCarusel + margin_carusel_sides : 0) +
				(showPrice ? max_vertical_margin + margin_carusel_sides : 0) +
				(showPrice ? max_vertical_margin + margin_carusel_sides : 0);

		int space = heightSecond;
		int hdp = viewHolder.lpImage.height + space;
		listener.heightFirstImage(hdp);
	}

	/**
	 * price1 holds the struck-through list price and price2 the price to pay. Ranges are tried
	 * before single prices, and the container turns vertical only when both rows show a range.
	 */
	private void prices(RecommendedItem item, ViewHolderCarousel holder) {
		Double listPrice = item.getListPrice();
		Double promoPrice = item.getPromoPrice();

		Double minimumListPrice = item.getMinimumListPrice();
		Double maximumListPrice = item.getMaximumListPrice();
		Double minimumPromoPrice = item.getMinimumPromoPrice();
		Double maximumPromoPrice = item.getMaximumPromoPrice();

		holder.priceContainer.setOrientation(LinearLayout.HORIZONTAL);

		// A list range needs a positive minimum strictly below the maximum.
		if (minimumListPrice != null && minimumListPrice > 0
				&& maximumListPrice != null && maximumListPrice > minimumListPrice) {
			// Both ranges show only when the promo range is valid and lies below the list range at
			// both ends. For example, list 100–200 with promo 80–150 shows both rows, while promo
			// 80–250 shows only the list range.
			if (minimumPromoPrice != null && minimumPromoPrice > 0
					&& maximumPromoPrice != null && maximumPromoPrice > minimumPromoPrice
					&& minimumListPrice > minimumPromoPrice && maximumListPrice > maximumPromoPrice) {
				String priceStrTemp = Toolbox.formatToCurrency(minimumListPrice) + " - " + Toolbox.formatToCurrency(maximumListPrice);
				Spannable priceStr = new SpannableString(priceStrTemp);
				priceStr.setSpan(new StrikethroughSpan(), 0, priceStrTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				holder.price1.setText(priceStr);

				priceStrTemp = Toolbox.formatToCurrency(minimumPromoPrice) + " - " + Toolbox.formatToCurrency(maximumPromoPrice);
				holder.price2.setText(priceStrTemp);

				holder.price2.setVisibility(View.VISIBLE);
				holder.price1.setVisibility(View.VISIBLE);
				holder.priceContainer.setOrientation(LinearLayout.VERTICAL);
			} else {
				String priceStr = Toolbox.formatToCurrency(minimumListPrice) + " - " + Toolbox.formatToCurrency(maximumListPrice);
				holder.price2.setText(priceStr);
				holder.price1.setVisibility(View.GONE);
			}
		} else if (minimumPromoPrice != null && minimumPromoPrice > 0
				&& maximumPromoPrice != null && maximumPromoPrice > minimumPromoPrice) {
			// Reached when the list range is not valid, for example when its minimum equals its
			// maximum. The struck list range still shows if both ends exist and the minimum is <=
			// the maximum.
			String priceStr = Toolbox.formatToCurrency(minimumPromoPrice) + " - " + Toolbox.formatToCurrency(maximumPromoPrice);
			holder.price2.setText(priceStr);

			if (minimumListPrice != null && maximumListPrice != null && minimumListPrice <= maximumListPrice) {
				String priceStrTemp = Toolbox.formatToCurrency(minimumListPrice) + " - " + Toolbox.formatToCurrency(maximumListPrice);
				Spannable priceStrCross = new SpannableString(priceStrTemp);
				priceStrCross.setSpan(new StrikethroughSpan(), 0, priceStrTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				holder.price1.setText(priceStrCross);
				holder.price1.setVisibility(View.VISIBLE);

				holder.priceContainer.setOrientation(LinearLayout.VERTICAL);
			} else {
				holder.price1.setVisibility(View.GONE);
			}
		} else if (promoPrice != null && promoPrice <= 0 && listPrice != null && listPrice > 0) {
			// A zero or negative promo price with a positive list price shows the list price
			// alone.
			holder.price2.setText(Toolbox.formatToCurrency(listPrice));
			holder.price1.setVisibility(View.GONE);
		} else if (listPrice != null && promoPrice != null && listPrice.doubleValue() == promoPrice.doubleValue()) {
			holder.price2.setText(Toolbox.formatToCurrency(promoPrice));
			holder.price1.setVisibility(View.GONE);
		} else if (listPrice != null) {
			Spannable priceStrCross = null;
			String priceStr = Toolbox.formatToCurrency(listPrice);
			priceStrCross = new SpannableString(priceStr);
			priceStrCross.setSpan(new StrikethroughSpan(), 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// A list price of 0 with a different promo price falls to the next branch, which shows
			// the promo price alone.
			if (promoPrice != null && listPrice != 0 && listPrice.doubleValue() != promoPrice.doubleValue()) {
				holder.price1.setText(priceStrCross);
				holder.price2.setText(Toolbox.formatToCurrency(promoPrice));
				holder.price2.setVisibility(View.VISIBLE);
				holder.price1.setVisibility(View.VISIBLE);
			} else if (promoPrice != null) {
				holder.price2.setText(Toolbox.formatToCurrency(promoPrice));
				holder.price2.setVisibility(View.VISIBLE);
				holder.price1.setVisibility(View.GONE);
			}
		}

		// The text turns black only when Utilities.checkCustomCategories accepts the model's
		// category id; otherwise the colours are not changed here.
		if (Utilities.checkCustomCategories(model.getCategory_id())) {
			holder.price1.setTextColor(Color.BLACK);
			holder.price2.setTextColor(Color.BLACK);
		}
	}



	@Override
	public int getItemCount() {
		// A maximumNumRecords of 0 means no cap. For example, 12 items with a cap of 8 show 8, and
		// with a cap of 0 show 12.
		if (model.getRecommendedItems().size() > model.getMaximumNumRecords() && model.getMaximumNumRecords() != 0) {
			return model.getMaximumNumRecords();
		}

		return model.getRecommendedItems().size();
	}
}
