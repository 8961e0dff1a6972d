/*
 * Renders up to three product flag chips, each optionally followed by a help icon, inside a
 * ConstraintLayout that a Flow helper arranges. updateModel is the entry point. It removes
 * previously added views, turns the raw Flag list into display models through
 * ProductFlagProcessor, adds the new views and then reports the processor's derived booleans to
 * the registered listener. updateWithEddService can append a bt_asa flag to the last list and run
 * updateModel again. In the layout editor preview, resources are read directly and three sample
 * chips are shown instead.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.basic;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Flag;
import mx.com.zaltavan.atgadapterclient.dto.shipments.EstimatedDeliveryDateDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.basic.controller.ProductFlagModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.basic.controller.ProductFlagProcessor;
import mx.com.zaltavan.shoppingapp.browse.pdp.basic.controller.ProductFlagType;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.uicomponents.ViewTooltip;

import org.apache.commons.lang3.BooleanUtils;

/**
 * {@link ProductFlagsView} This view is responsible to manage the flags of the product
 */
public class ProductFlagsView extends ConstraintLayout {
    private int paddingStartEnd;
    private int paddingTopBottom;
    private int attributeTextColor;
    private int promotionTextColor;
    private int attributeBackgroundColor;
    private int promotionBackgroundColor;
    private Drawable attributeDrawable;
    private Drawable promotionDrawable;
    /**
     * Counts the chips rendered since the last reset. addFlags stops at three, and help icons do
     * not count.
     */
    private int flagsAdded = 0;

    /**
     * Keeps the list last passed to updateModel, so updateWithEddService can extend and re-render
     * it.
     */
    private List<Flag> flagList;

    private ProductFlagsListener callback;
    /**
     * Tracks every view added at runtime, so resetView can detach exactly those and keep the
     * inflated ones.
     */
    private final List<View> flagViewList = new ArrayList<>();
    private Flow flow;
    private ConstraintLayout root;
    private ProductFlagProcessor productFlagProcessor;

    public ProductFlagsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Attaches the inflated layout to this view, which makes the flow and root lookups below
        // resolvable.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_product_frags_view, this, true);

        flow = findViewById(R.id.productFlagsView_flow);
        root = findViewById(R.id.productFlagsView_root);

        this.paddingTopBottom = getDimension(R.dimen.dimen_padding_min);
        this.paddingStartEnd = getDimension(R.dimen.dimen_padding_medium);
        this.attributeTextColor = getColor(R.color.text_color_attribute_flag);
        this.promotionTextColor = getColor(R.color.text_color_promotion_flag);
        this.attributeBackgroundColor = getColor(R.color.background_color_attribute_flag);
        this.promotionBackgroundColor = getColor(R.color.background_color_promotion_flag);
        this.attributeDrawable = getDrawable(R.drawable.background_attribute_flags);
        this.promotionDrawable = getDrawable(R.drawable.background_promotion_flags);

        // In the layout editor, sample chips stand in for data and no processor is created.
        if (isInEditMode()) {
            createFakeView();
        } else {
            productFlagProcessor = new ProductFlagProcessor();
        }
    }

    private int getDimension(int dimen) {
        if (!isInEditMode()) {
            return Utilities.convertDpToPixel(Utilities.getDimention(dimen));
        } else {
            // Scales the raw dimension by xdpi over the default density of 160. Example: at 320
            // xdpi, 4 becomes 8 pixels.
            return Math.round(getResources().getDimension(dimen) * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
        }
    }

    private int getColor(int color) {
        return !isInEditMode() ? Utilities.getColor(color) : ResourcesCompat.getColor(getResources(), color, null);
    }

    private Drawable getDrawable(int drawable) {
        return !isInEditMode() ? Utilities.getDrawable(drawable) : ResourcesCompat.getDrawable(getResources(), drawable, null);
    }

    private void createFakeView() {
        for (int i = 0; i < 3; i++) {
            // These samples bypass addFlags, so they ignore the three-chip limit and leave
            // flagsAdded at zero.
            addFlagView(String.format("Bandera con descripción larga %d", i + 1), true);
        }
    }

    /**
     * Receives the {@link Flag} list to the UI render
     *
     * @param flagList list of {@link Flag}
     */
    public void updateModel(List<Flag> flagList) {
        this.flagList = flagList;
        // Clearing first is needed because this runs again for each update. Without it, chips from
        // earlier calls would stay in root and flow.
        resetView();
        List<ProductFlagModel> productFlagModels = productFlagProcessor.build(flagList);
        updateUi(productFlagModels);
        // Runs after build, so the listener sees the flags derived from this list.
        notifyExtraFlags();
    }
    public void updateWithEddService(EstimatedDeliveryDateDto estimatedDeliveryDateDto) {
        if(!CollectionUtils.isEmpty(flagList) && estimatedDeliveryDateDto != null) {
            // parseBoolean yields true only for the text true in any letter case. Null or any
            // other text gives false.
            boolean btAsa = BooleanUtils.isTrue( Boolean.parseBoolean( estimatedDeliveryDateDto.getBtAsaFlag() ) );
            // This condition reduces to: the service reports the flag and the current list has no
            // bt_asa entry. That check keeps repeated calls from adding the flag twice. Because an
            // empty or null flagList is skipped above, the flag is only ever appended to a list
            // that already has entries.
            if( btAsa && ( !btAsa || !existBTFlag( flagList ) ) ){
                Flag flag = new Flag();
                flag.setName( "bt_asa" );
                flag.setValue( true );
                // Adds to the same list object that updateModel received, so the caller's list
                // also gains the entry.
                flagList.add( flag );
                updateModel( flagList );
            }
        }
    }

    private boolean existBTFlag(List<Flag> flagList) {
        // Matches on the exact name bt_asa, case included.
        return
                flagList
                .stream()
                .anyMatch(flag -> flag.getName().equals("bt_asa"));
    }

    /**
     * Reset all components
     */
    private void resetView() {
        flagsAdded = 0;
        if (root != null) {
            // Each view is removed from both the layout and the Flow's references, because
            // addFlagView and addTooltip register views in both.
            for (View view : flagViewList) {
                root.removeView(view);
                if(flow != null) {
                    flow.removeView(view);
                }
            }
            flagViewList.clear();
        }
    }

    /**
     * Notify all product flag information (we get this information in the processor)
     */
    private void notifyExtraFlags() {
        // With no listener set, the processor's results are simply not reported.
        if (callback == null) return;
        callback.hasGiftByAmount(productFlagProcessor.hasGiftByAmount());
        callback.hasSpecialOrder(productFlagProcessor.hasSpecialOrder());
        callback.hasPresale(productFlagProcessor.hasPresale());
        callback.hasExpressDelivery(productFlagProcessor.isExpressDelivery());
        callback.isLimited(productFlagProcessor.isLimited());
        callback.isBtAsa(productFlagProcessor.isBtAsa());
    }

    /**
     * Sets the parent listener to send us events
     *
     * @param callback {@link ProductFlagsListener}
     */
    public void setListener(ProductFlagsListener callback) {
        this.callback = callback;
    }

    /**
     * It is to update the UI flag information
     *
     * @param productFlagModels models for UI
     */
    private void updateUi(List<ProductFlagModel> productFlagModels) {
        // A null or empty model list hides the whole view, so no empty container takes up space.
        if (CollectionUtils.isEmpty(productFlagModels)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        addFlags(productFlagModels);
    }

    /**
     * We add a help icon to the UI
     *
     * @param prompt help text
     */
    private void addTooltip(String prompt) {
        ImageView imageView = new ImageView(getContext());
        // Flow references its members by id, so each runtime view needs a unique one.
        imageView.setId(View.generateViewId());
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // A fresh ImageView normally has no layout params yet, so a 24dp square ConstraintLayout
        // params is created. Existing params are resized to the same size.
        if (layoutParams == null) {
            int dim = Utilities.convertDpToPixel(24F);
            layoutParams = new ConstraintLayout.LayoutParams(dim, dim);
        } else {
            int dim = Utilities.convertDpToPixel(24F);
            layoutParams.width = dim;
            layoutParams.height = dim;
        }

        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(Utilities.getDrawable(R.drawable.onboard_sdk_ic_help));
        imageView.setOnClickListener(getOnClickTooltipListener(imageView, prompt));

        flagViewList.add(imageView);
        root.addView(imageView);
        flow.addView(imageView);
    }

    private View.OnClickListener getOnClickTooltipListener(View imageView, String prompt) {
        // Each click shows the prompt below the icon, centered, for 5000 ms. Tapping the tooltip
        // hides it sooner.
        return v -> ViewTooltip.on(imageView)
                .textColor(Utilities.getColor(R.color.gray1))
                .text(prompt)
                .align(ViewTooltip.ALIGN.CENTER)
                .position(ViewTooltip.Position.BOTTOM)
                .withShadow(true)
                .shadowColor(Utilities.getColor(R.color.gray1))
                .border(R.color.gray11, 1F)
                .clickToHide(true)
                .color(Utilities.getColor(R.color.white))
                .duration(5000)
                .show();
    }

    /**
     * We add each child view dynamically with some properties
     *
     * @param productFlagModels models for UI
     */
    private void addFlags(List<ProductFlagModel> productFlagModels) {
        for (ProductFlagModel flagModel : productFlagModels) {
            // Only the first three models are rendered, in list order. Example: five models give
            // three chips, each possibly followed by a help icon, so six views at most.
            if (flagsAdded >= 3) break;
            // Attribute flags get the attribute colors and font. Every other type gets the
            // promotion styling.
            addFlagView(flagModel.getName(), flagModel.getType().equals(ProductFlagType.ATTRIBUTE));

            if (!TextUtils.isEmpty(flagModel.getPrompt())) {
                addTooltip(flagModel.getPrompt());
            }

            flagsAdded++;
        }
    }

    /**
     * Create the flag view
     *
     * @param text        Given text
     * @param isAttribute It is to know if this flag is an attribute or promotion
     */
    private void addFlagView(String text, boolean isAttribute) {
        TextView textView = new TextView(getContext());
        textView.setId(View.generateViewId());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);

        textView.setPadding(paddingStartEnd, paddingTopBottom, paddingStartEnd, paddingTopBottom);
        textView.setTextColor(isAttribute ? attributeTextColor : promotionTextColor);
        textView.setTextSize(12);
        textView.setBackgroundColor(isAttribute ? attributeBackgroundColor : promotionBackgroundColor);
        Drawable background = isAttribute ? attributeDrawable : promotionDrawable;
        // Creates a separate mutable copy of the shared background for each chip, so a state
        // change on one chip does not affect the others.
        if (background != null && background.getConstantState() != null) {
            background = background.getConstantState().newDrawable().mutate();
        }
        textView.setBackground(background);

        // Attribute chips use the regular font and promotion chips the medium one.
        Typeface font = ResourcesCompat.getFont(getContext(), isAttribute ? R.font.roboto_regular : R.font.roboto_medium);
        textView.setTypeface(font);

        flagViewList.add(textView);
        // The view must be a child of root before the Flow can position it. Adding it to the Flow
        // then places it in the flowing row.
        root.addView(textView);
        flow.addView(textView);
    }

    /**
     * Interface to communicate with the parent view
     */
    public interface ProductFlagsListener {

        /**
         * Each method receives one boolean derived by ProductFlagProcessor from the latest list.
         * notifyExtraFlags calls them all once per updateModel when a listener is set.
         */
        void hasExpressDelivery(boolean hasFlag);

        void hasGiftByAmount(boolean hasFlag);

        void hasSpecialOrder(boolean hasFlag);

        void hasPresale(boolean hasFlag);

        void isLimited(boolean hasFlag);
        void isBtAsa(boolean hasFlag);
    }
}
