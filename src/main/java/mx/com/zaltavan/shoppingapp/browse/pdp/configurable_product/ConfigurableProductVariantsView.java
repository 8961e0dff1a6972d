/*
 * Shows one VariantAttributeView row for each configurable attribute and hides itself when the
 * product is not configurable. updateModel passes the product data to this view's own
 * CpVariantsLogic and then rebuilds the rows. When a user taps a value, the row calls makeChanges,
 * and the processor calls back into refreshVariantAttributes. That method refreshes every row and
 * then tells the outer listener about the new SKU.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.configurable_product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.shoppingapp.R;

public class ConfigurableProductVariantsView extends LinearLayout {

    public interface ConfigurableProductVariantsListener {
        void onSkuChanged(String newSkuSelected);
    }

    private CpVariantsLogic configurableProductProcessor;
    private final List<VariantAttributeView> variantAttributeViews = new ArrayList<>();
    private ConfigurableProductVariantsListener viewCallback;
    /**
     * Field initializers run before the constructor body, so this reference is already non-null
     * when init() passes it to getInstance.
     */
    private final CpVariantsLogic.ConfigurableProductProcessorListener callback = this::refreshVariantAttributes;

    /**
     * Rows are refreshed before the outer listener is notified, so they already show the new SKU
     * when onSkuChanged runs.
     */
    private void refreshVariantAttributes(String newSkuSelected) {
        for (VariantAttributeView variantAttributeView : variantAttributeViews) {
            variantAttributeView.updateUi();
        }
        if (viewCallback != null) {
            viewCallback.onSkuChanged(newSkuSelected);
        }
    }

    private final VariantAttributeView.VariantAttributeViewListener listener = new VariantAttributeView.VariantAttributeViewListener() {
        @Override
        public String getSkuSelected() {
            return configurableProductProcessor.getCurrentSkuSelected();
        }

        @Override
        public void onSelectAttribute(String attributeName, String value) {
            configurableProductProcessor.makeChanges(attributeName, value);
        }
    };

    public ConfigurableProductVariantsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.layout_configurable_product_variants_view, this, true);
    setOrientation(VERTICAL);
    // Each view creates its own processor, so attribute state is not shared between instances.
    this.configurableProductProcessor = CpVariantsLogic.getInstance(callback);
    }

    public void setListener(ConfigurableProductVariantsListener listener) {
        this.viewCallback = listener;
    }

    public void updateModel(ProductInfo productInfo, List<VariantsInfo> variantsInfoList, List<ProductInfo> productInfoList) {
        // process returns early when productInfo is null or the list is empty. The UI is then
        // rebuilt from whatever state the processor already held.
        this.configurableProductProcessor.process(productInfo, variantsInfoList, productInfoList);
        updateUi(); // una vez procesados los elementos, actualizamos la UI.
    }

    private void updateUi() {
        // Both the child views and the tracking list are cleared, so stale rows do not receive
        // later updateUi calls.
        removeAllViews();
        variantAttributeViews.clear();

        if (!configurableProductProcessor.isConfigurableProduct()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        LinkedHashMap<String, AttributeValues> attributesWithSkuListToRender = configurableProductProcessor.getAttributes();
        for (Map.Entry<String, AttributeValues> entry : attributesWithSkuListToRender.entrySet()) {
            VariantAttributeView view = VariantAttributeView.getInstance();
            view.setListener(listener);
            view.updateModel(entry.getKey(), entry.getValue());

            // Only the attribute whose key is exactly "color" receives the color list from the
            // processor.
            if (entry.getKey().equals("color")) { // Por el momento estamos tomando la palabra
                // color como atributo a validar.
                view.setColorAttributeList(configurableProductProcessor.getColorAttributes());
            }

            addView(view);
            variantAttributeViews.add(view);
        }
    }
}
