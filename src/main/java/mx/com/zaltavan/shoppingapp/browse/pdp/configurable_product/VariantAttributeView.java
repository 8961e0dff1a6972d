/*
 * A collapsible panel for one configurable attribute of a product, such as color or size. It has a
 * title row reading "Label: current value" and a RecyclerView of options fed by
 * CpAttributeAdapter. setListener, and setColorAttributeList for color, must be called before
 * updateModel, because the title lookup reads the selected SKU from the callback. Adapter events
 * flow through the inner listener, which forwards selections to the callback with the raw
 * attribute key and sends a click tracking event. updateUi refreshes the title, rebinds the rows
 * and expands the panel.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.configurable_product;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.taggingDto.ClickEventDto;

public class VariantAttributeView extends ConstraintLayout {
    /**
     * Starts true, and toggleCollapse is its only writer, so the first toggle expands the options
     * list.
     */
    private boolean isCollapsed = true;
    /**
     * Cached from the callback in updateTitle; the adapter reads this copy through the inner
     * listener rather than asking the callback.
     */
    private String currentSkuSelected;
    private List<ColorAttribute> colorAttributes;

    private TextView tvTitle;
    private ImageView vCollapseIndicator;
    private RecyclerView rvOptions;
    private CpAttributeAdapter adapter;
    private VariantAttributeViewListener callback;
    /**
     * Raw key such as "color", sent back in selection callbacks; attributeKeyToShow holds the
     * localized label used in the title and in tracking.
     */
    private String attributeKey;
    private String attributeKeyToShow;
    private AttributeValues attributeObject;

    private VariantAttributeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds the view with the application context from AppContext and no XML attributes.
     */
    public static VariantAttributeView getInstance() {
        return new VariantAttributeView(AppContext.getInstance().getContext(), null);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_variant_attribute, this, true);

        View vTitleSection = findViewById(R.id.constraintLayout_variantAttribute_titleSection);
        tvTitle = findViewById(R.id.textView_variantAttribute_title);
        vCollapseIndicator = findViewById(R.id.imageView_variantAttribute_collapseIndicator);
        rvOptions = findViewById(R.id.recyclerview_variantAttribute_options);
        // The inner listener field is initialized before the constructor body calls init, so the
        // adapter receives a non-null listener here.
        adapter = new CpAttributeAdapter(listener);
        rvOptions.setAdapter(adapter);

        vTitleSection.setOnClickListener(view -> toggleCollapse());
    }

    private void toggleCollapse() {
        isCollapsed = !isCollapsed;
        rvOptions.setVisibility((isCollapsed) ? GONE : VISIBLE);
        vCollapseIndicator.setImageResource(isCollapsed ? R.drawable.ic_arrow_down_cat : R.drawable.ic_arrow_up_cat);
    }

    public void updateModel(String attributeKey, AttributeValues attributeObject) {
        this.attributeKey = attributeKey;
        // Runs before setItems; for "color" it also switches the adapter into color mode, so that
        // mode is in place when the items arrive.
        this.attributeKeyToShow = verifyValuesToShow(this.attributeKey);
        this.attributeObject = attributeObject;

        adapter.setItems(attributeObject);

        updateTitle();
    }

    /**
     * Maps the keys "color" and "size" to localized titles; any other key, including an empty or
     * null one, is shown as it is.
     */
    private String verifyValuesToShow(String keyToShow) {
        if(TextUtils.isEmpty(keyToShow)) return keyToShow;

        if(keyToShow.equals("color")) {
            adapter.setOnIsColor();
            return Utilities.getString(R.string.title_config_attri_color);
        } else if(keyToShow.equals("size")) {
            return Utilities.getString(R.string.title_config_attri_size);
        } else {
            return keyToShow;
        }
    }

    private void updateTitle() {
        currentSkuSelected = callback.getSkuSelected();
        // An empty or null description becomes an empty string, so an unmatched SKU yields a title
        // like "Color: ".
        String description = attributeObject.getAttributeValue(currentSkuSelected);
        tvTitle.setText(getSpannable(attributeKeyToShow, (TextUtils.isEmpty(description)) ? "" : description));
    }

    private Spannable getSpannable(String attributeKey, String description) {
        StringBuilder text = new StringBuilder(String.format("%s: %s", attributeKey, description));

        Spannable spannable = new SpannableString(text);

        // Example: label "Color" and value "Rojo" give "Color: Rojo" (11 chars). Range 0-5 is bold
        // and range 5-11, which includes the ": " separator, is normal weight; both ranges use the
        // carbon color.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, attributeKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.carbon)), 0, attributeKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), attributeKey.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.carbon)), attributeKey.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public void updateUi() {
        updateTitle();
        adapter.notifyDataSetChanged();
        // Only expands: a panel that is already open stays open after a refresh.
        if(isCollapsed) toggleCollapse();
    }

    private final CpAttributeAdapter.CpAttributeAdapterListener listener = new CpAttributeAdapter.CpAttributeAdapterListener() {
        @Override
        public String getSkuSelected() {
            return currentSkuSelected;
        }

        @Override
        public void onSelectAttribute(String skuToSelect) {
            // Reports the raw attributeKey, not the display label, together with the chosen value.
            callback.onSelectAttribute(attributeKey, skuToSelect);
            // Tracking uses currentSkuSelected as last cached by updateTitle. The selection text
            // pairs the display label with the chosen value, for example "Color: Rojo".
            TrackingManager.getInstance().trackingClickWithTM(new ClickEventDto.Builder()
                    .setPhase(Constants.TagsTracking.PDP.tag())
                    .setSubPhase("Producto configurable")
                    .setCategory("Cambio de configuración")
                    .setSku(currentSkuSelected)
                    .setSkuEspecifico(currentSkuSelected)
                    .setSelection(String.format("%s: %s", attributeKeyToShow, skuToSelect))
                    .build());
        }

        @Override
        public ColorAttribute getColorAttribute(String description) {
            // Returns null when no color list was set or the list is empty. Otherwise a linear
            // search returns the first attribute whose description exactly equals the key, or null
            // if none does.
            if(CollectionUtils.isEmpty(colorAttributes)) return null;

            for (ColorAttribute colorAttribute : colorAttributes) {
                if(colorAttribute.getDescription().equals(description)) return colorAttribute;
            }

            return null;
        }
    };

    public void setListener(VariantAttributeViewListener viewListener) {
        callback = viewListener;
    }

    public void setColorAttributeList(List<ColorAttribute> colorAttributeList) {
        colorAttributes = colorAttributeList;
    }

    public interface VariantAttributeViewListener {
        void onSelectAttribute(String attributeKey, String description);
        String getSkuSelected();
    }
}
