/*
 * Top section of the product page: brand link, product name, product code, star rating and rating
 * prompt. It is built with a listener, through getInstance or the constructor, and updateContent
 * then fills every view from a HeadInfoModel in one pass. A remote brand-segmentation flag and a
 * brand-free title decide whether the brand link shows and which name is used. A remote
 * highlighted-brand list decides whether the brand is bold. Taps on the rating row reach the
 * listener with the current prompt text, and touches on the prompt are tracked.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.head_info;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.common.base.Strings;

import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadInfoSectionView extends ConstraintLayout {

    private TextView txtBrand;
    private TextView txtProductName;
    private TextView txtProductCode;
    private TextView txtRate;
    private TextView txtRatingCount;
    private LinearLayout lnRaiting = null;
    private MaterialRatingBar ratingBar;
    /**
     * Receives taps on the rating row.
     */
    private HeadInfoViewListener listener;

    /**
     * Implemented by the host screen; it receives the text currently shown in the rate prompt.
     */
    public interface HeadInfoViewListener {
        void goToModalRAndR(String txtRate);
    }

    public HeadInfoSectionView(@NonNull Context context, HeadInfoViewListener listener) {
        super(context);
        this.listener = listener;
        initView();
    }

    private void initView(){
        // With a non-null root, inflate attaches the layout and returns this same view, so the
        // lookups below search this section.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_card_headinfo_section_view, this);

        view.setBackgroundColor(Utilities.getColor(R.color.transparent));

        txtBrand = view.findViewById(R.id.tv_brand);
        txtProductName = view.findViewById(R.id.tv_displayName);
        txtProductCode = view.findViewById(R.id.tv_productId);
        lnRaiting = view.findViewById(R.id.lnRaiting);
        ratingBar = view.findViewById(R.id.library_tinted_normal_ratingbar);
        txtRatingCount = view.findViewById(R.id.tv_productRatingCount);
        txtRate = view.findViewById(R.id.tv_rate);
    }

    /**
     * Builds the view with the application context from AppContext rather than an activity
     * context.
     */
    public static HeadInfoSectionView getInstance(HeadInfoViewListener listener) {
        return new HeadInfoSectionView(AppContext.getInstance().getContext(), listener);
    }

    /**
     * The stars show the average rating; the count of ratings drives the prompt text and the count label.
     */
    public void updateContent( HeadInfoModel model ) {
        setBrand(model.getBrand(), model.getTituloSinMarca());
        setProductName(model.getProductDisplayName(), model.getTituloSinMarca());
        setProductCode(model.getProductId());
        setRatingBar(model.getAvgRating());
        setTxtRate(model.getProductId(), model.getRatingCount());
        setRatingCount(model.getRatingCount());
        setRateViewListener(onClickListener);
    }

    /**
     * It checks if the given brand is listed in the highlighted brands configuration in the PLP.
     */
    private Boolean isBrandHighlighted(String brand) {
        // Stays null if the config is missing or the node is absent or not an array, which makes
        // the result false.
        List<String> highlightedBrands = null;

        JSONObject configJSON = FirebaseManager.getInstance().getJsonRemoteConfiguration(FirebaseManager.RemoteConfiguration.highlightedBrand) != null ?
                FirebaseManager.getInstance().getJsonRemoteConfiguration(FirebaseManager.RemoteConfiguration.highlightedBrand) : null;

        if (configJSON != null) {
            try {
                JSONArray highlightedBrandsArray = configJSON.getJSONArray(getContext().getString(R.string.plp_highlighted_brands_node));
                highlightedBrands = Utilities.jsonArrayToStringList(highlightedBrandsArray);
            } catch (JSONException ignored) { }
        }

        if (highlightedBrands != null) {
            // The brand is uppercased with Locale.ROOT, so the configured list must hold uppercase
            // names: brand Acme becomes ACME and matches only an entry ACME.
            return highlightedBrands.contains(brand.toUpperCase(Locale.ROOT));
        }

        return false;
    }

    /**
     * It sets up the content of the [txtBrand] TextView and its visibility.
     * If the brands' segmentation is enabled it shows the brand link that leads to a search for that brand,
     * otherwise it hides the brand link.
     */
    private void setBrand(String brand, String tituloSinMarca) {

        // The brand link appears only when segmentation is on and a brand-free title exists, the
        // same test setProductName uses to choose that title.
        if (FirebaseManager.getInstance().getIsBrandSegmentationEnabled() && !Strings.isNullOrEmpty(tituloSinMarca)) {
            this.txtBrand.setVisibility(View.VISIBLE);
            boolean isHighlightedBrand = isBrandHighlighted(brand);
            SpannableString brandWithUnderlineSpan = new SpannableString(brand);
            brandWithUnderlineSpan.setSpan(new UnderlineSpan(), 0, brandWithUnderlineSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (isHighlightedBrand) {
                brandWithUnderlineSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, brandWithUnderlineSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            this.txtBrand.setPaintFlags(this.txtBrand.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            this.txtBrand.setText(brandWithUnderlineSpan);
            this.txtBrand.setOnClickListener(view -> {
                LogicViewsManager logicViewsManager = new LogicViewsManager();
                // A tap opens a search for the brand text through LogicViewsManager, with the
                // other arguments empty.
                logicViewsManager.requestGoTo(
                        brand, "search", "",
                        "", "", ""
                );
            });
        } else {
            this.txtBrand.setVisibility(View.GONE);
        }
    }

    /**
     * It sets up the content of the [txtProductName] TextView. If the brands' segmentation is enabled it shows
     * the tituloSinMarca otherwise it shows the productDisplayName
     */
    private void setProductName(String productDisplayName, String tituloSinMarca) {
        if (FirebaseManager.getInstance().getIsBrandSegmentationEnabled() && !Strings.isNullOrEmpty(tituloSinMarca)) {
            // Html.fromHtml renders markup in the title, so tags or entities from the model show
            // as formatted text.
            txtProductName.setText(Html.fromHtml(tituloSinMarca));
            return;
        }
        // A null display name clears the text instead of passing null to Html.fromHtml.
        txtProductName.setText(productDisplayName != null ? Html.fromHtml(productDisplayName) : "");
    }

    private void setProductCode(String productId) {
        // The string resource is a format template, and productId fills its placeholder.
        txtProductCode.setText(String.format(AppContext.getInstance().getContext().getString(R.string.pdp_product_code), productId));
    }

    private void setRatingBar(float rating) {
        ratingBar.setRating(rating);
    }

    private void setTxtRate(final String productId, float ratingCount) {
        txtRate.setPaintFlags(txtRate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // A count above zero shows the regular prompt; zero or less shows the first-time prompt.
        txtRate.setText(Utilities.getString(ratingCount > 0 ? R.string.text_rate : R.string.text_rate_first_time));
        txtRate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if( event.getAction() == MotionEvent.ACTION_UP ){
                    TrackingManager.getInstance().trackingClickRatingsReviews("PDP", productId, TrackingManager.opinionRnR, null, null);
                }
                // Returning false leaves the touch unconsumed, so tracking on ACTION_UP does not
                // block normal click handling.
                return false;
            }
        });
    }

    private void setRatingCount(float ratingCount) {
        // With a count of zero or less, the count label and the prompt keep whatever visibility
        // they already had.
        if (ratingCount > 0) {
            // The count is floored to an int for the template, for example 12.7 shows as 12.
            String format = String.format(Utilities.getString(R.string.pdp_rating_count_template), (int) Math.floor(ratingCount));
            SpannableString spannableString = new SpannableString(format);
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtRatingCount.setText(spannableString);
            txtRatingCount.setVisibility(View.VISIBLE);
            // Once ratings exist, the count label takes the rate prompt's place.
            txtRate.setVisibility(View.GONE);
        }
    }

    private void setRateViewListener(OnClickListener onClickListener){
        // The whole rating row is tappable, not only the prompt.
        lnRaiting.setOnClickListener(onClickListener);
    }

    /**
     * Uppercases only the name and code; the brand keeps its case.
     */
    public void setAllCaps() {
        txtProductName.setAllCaps(true);
        txtProductCode.setAllCaps(true);
    }

    /**
     * This field initializer runs before the constructor assigns listener, but the lambda reads
     * listener only when tapped, so it is set by then.
     */
    private final OnClickListener onClickListener = view -> listener.goToModalRAndR(txtRate.getText().toString());
}
