/*
 * Builds an index from attribute name to value to SKU ids, covering the main product and its
 * cross-referenced products. It also picks the SKU to show when a value is chosen. process must
 * run first: it sets the configurable flag and the current SKU, then builds pdpInfoList, the color
 * list, the current product's values and the attribute index. The index is sorted, with "color"
 * first, and products whose full attribute sets duplicate another are pruned. makeChanges turns a
 * chosen value into its SKUs, scores them against the current values, breaks ties by lowest price,
 * then notifies the listener and reloads the current values.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.configurable_product;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.taggingDto.ConfProductEventDto;

public class CpVariantsLogic {
    public interface ConfigurableProductProcessorListener {
        void onSkuChanged(String newSkuSelected);
    }
    /**
     * Starts as the main product's id and changes only in makeChanges.
     */
    private String currentSkuSelected;
    private final LinkedHashMap<String, AttributeValues> attributes = new LinkedHashMap<>(); // aquí se almacenan los atributos junto con los productos que se pueden elegir.
    private boolean isConfigurableProduct;
    /**
     * The main product comes first, followed by every cross-reference that passed checkSanity.
     * removeSkuFromList shrinks this list while duplicates are pruned.
     */
    private List<SimplePdpInfo> pdpInfoList; // Aquí solo se van a tener los productos involucrados con el atributo configurable.

    /**
     * Holds values only, in the order of the current product's attribute map. compareAttributes
     * matches them without regard to attribute name.
     */
    private final List<String> currentSelectedAttributeValues = new ArrayList<>(); // aquí se van a tener los valores de cada atributo seleccionado.

    private List<ColorAttribute> colorAttributes = new ArrayList<>();
    private ConfigurableProductProcessorListener listener;
    /**
     * Set by makeChanges just before findBestChoice, so that getHigherPonderation only scores
     * these ids.
     */
    private List<String> candidateSkuIds = new ArrayList<>();
    /**
     * Returns a new instance on every call.
     */
    public static CpVariantsLogic getInstance(ConfigurableProductProcessorListener listener) {
        return new CpVariantsLogic(listener);
    }

    private CpVariantsLogic(ConfigurableProductProcessorListener listener) {
        this.listener = listener;
    }

    public List<ColorAttribute> getColorAttributes() {
        return this.colorAttributes;
    }

    public void process(ProductInfo productInfo, List<VariantsInfo> variantsInfoList, List<ProductInfo> crossReferenceList) {
        // Se descartan los productos que no cumplan con las condiciones de checkSanity.
        if (productInfo == null || CollectionUtils.isEmpty(crossReferenceList)) {
            // Returning here leaves every field as the previous call left it.
            return;
        }

        this.isConfigurableProduct = productInfo.isConfigurableProduct();
        this.currentSkuSelected = productInfo.getProductId();

        // El objetivo es: obtener los productos simples que se van a manejar.
        this.pdpInfoList = parseData(productInfo, variantsInfoList, crossReferenceList);

        // Must run before mapAllAttributeValues, because pruning duplicates also removes entries
        // from colorAttributes.
        this.colorAttributes = createColorAttributeList();

        // Valores de los atributos del producto seleccionado actualmente.
        mapCurrentSelectedAttributes();

        // Runs after currentSkuSelected and pdpInfoList are set, because deleting duplicates
        // relies on both.
        mapAllAttributeValues(); // Obtiene el valor de cada atributo por el mapa de productos siempre y
        // cuando el valor del atributo configurable no sea "" o null.

        tagConfProductEvent(productInfo);
    }

    private void tagConfProductEvent(@NonNull ProductInfo productInfo) {
        ConfProductEventDto tagEvent = new ConfProductEventDto.Builder()
                .phase(Constants.TagsTracking.PDP.tag())
                .phaseDetail("Llegada")
                .subPhase("Producto configurable")
                .itemId(productInfo.getProductId())
                .itemVariant(productInfo.getDefaultSkuId())
                .confAttributes(productInfo.getConfigurableAttribute())
                .build();

        TrackingManager.getInstance().trackingConfProductWithTM(tagEvent);
    }

    /**
     * Adds one entry for each non-null product, in pdpInfoList order.
     */
    private List<ColorAttribute> createColorAttributeList() {
        List<ColorAttribute> colorAttributeList = new ArrayList<>();
        for (SimplePdpInfo simplePdpInfo : pdpInfoList) {
            if (simplePdpInfo != null) {
                colorAttributeList.add(simplePdpInfo.getColorAttribute());
            }
        }

        return colorAttributeList;
    }

    /**
     * If the current SKU is not found, the previous values are kept unchanged.
     */
    private void mapCurrentSelectedAttributes() {
        SimplePdpInfo pdpInfo = null;
        for (SimplePdpInfo pdpInfoTmp : pdpInfoList) {
            if (pdpInfoTmp != null) {
                if (this.currentSkuSelected.equals(pdpInfoTmp.getProductId())) {
                    pdpInfo = pdpInfoTmp;
                    break;
                }
            }
        }

        if (pdpInfo != null) {
            this.currentSelectedAttributeValues.clear();
            for (Map.Entry<String, String> entry : pdpInfo.getConfigurableAttribute().entrySet()) {
                currentSelectedAttributeValues.add(entry.getValue());
            }
        }
    }

    private List<SimplePdpInfo> parseData(@NonNull ProductInfo productInfo, List<VariantsInfo> variantsInfoList, @NonNull List<ProductInfo> crossReferenceList) {
        List<SimplePdpInfo> pdpInfoList = new ArrayList<>();

        // The main product skips checkSanity and uses the variants list passed in. Each
        // cross-reference uses its own variants.
        pdpInfoList.add(new SimplePdpInfo(productInfo, variantsInfoList)); // lleno la lista de productos.

        for (ProductInfo productInfoTmp: crossReferenceList) {
            if (checkSanity(productInfoTmp)) {
                pdpInfoList.add(new SimplePdpInfo(productInfoTmp, productInfoTmp.getVariantsInfo()));
            }
        }

        return pdpInfoList; // Esta lista la retorno.
    }

    /**
     * A product passes only when it has a non-empty configurable attribute map, a non-empty id,
     * and at least one of the seven prices different from 0.0.
     */
    private boolean checkSanity(ProductInfo productInfoTmp) {
        boolean flag = productInfoTmp.getConfigurableAttribute() != null && !productInfoTmp.getConfigurableAttribute().isEmpty();
        if (TextUtils.isEmpty(productInfoTmp.getProductId())) {
            flag = false;
        }
        if (productInfoTmp.getListPrice().doubleValue() == 0.0
                && productInfoTmp.getSalePrice().doubleValue() == 0.0
                && productInfoTmp.getPromoPrice().doubleValue() == 0.0
                && productInfoTmp.getMinimumPromoPrice().doubleValue() == 0.0
                && productInfoTmp.getMinimumListPrice().doubleValue() == 0.0
                && productInfoTmp.getMaximumListPrice().doubleValue() == 0.0
                && productInfoTmp.getMaximumPromoPrice().doubleValue() == 0.0) {
            flag = false;
        }

        return flag;
    }

    /**
     * Records each product id under its attribute and value, skipping empty values and ids already
     * present. For example, A {color:red,size:M} and B {color:red,size:L} give color {red:[A,B]}
     * and size {M:[A],L:[B]}.
     */
    private void mapAllAttributeValues() {
        for (SimplePdpInfo pdpInfo: pdpInfoList) {
            for (Map.Entry<String, String> entry : pdpInfo.getConfigurableAttribute().entrySet()) {
                String value = entry.getValue();
                if (TextUtils.isEmpty(value)) {
                    continue;
                }

                String key = entry.getKey();
                AttributeValues attributeValues = attributes.get(key);

                if (attributeValues == null) {
                    // La primera vez se inyectan los dos valores en sí.
                    attributeValues = new AttributeValues();
                    attributeValues.add(value, pdpInfo.getProductId());
                    attributes.put(key, attributeValues);
                } else {
                    List<String> ids = attributeValues.getSkuIds(value);
                    if (ids == null) {
                        attributeValues.add(value, pdpInfo.getProductId());
                    } else if (!ids.contains(pdpInfo.getProductId())) {
                        ids.add(pdpInfo.getProductId());
                    }
                }

                // Runs after each color entry to move the "color" attribute to the front of the
                // map.
                if (key.equals("color")) {
                    reorderingMapAttributes(key);
                }
            }
        }

        // Sorting comes before deduplication because deduplication walks the values by index.
        reorderAttributeValues();
        deleteDuplicateProducts();
    }

    /**
     * For each value carried by more than one SKU, prunes products whose whole attribute set is
     * the same as another's.
     */
    private void deleteDuplicateProducts() {
        for (Map.Entry<String, AttributeValues> entry : attributes.entrySet()) {
            String attributeKey = entry.getKey();
            AttributeValues attributeValues = entry.getValue();

            if (attributeValues == null) continue;

            for (int i = 1; i < attributeValues.size(); i++) {
                String value = attributeValues.getAttributeValue(i);
                List<String> ids = attributeValues.getSkuIds(value);

                if (ids.size() > 1) {
                    validateIfAreEqual(attributeKey, ids);
                }
            }
        }
    }

    private void validateIfAreEqual(String attributeKey, List<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }

        // If the current SKU is in the group it is kept and its twins are removed. Otherwise the
        // cheapest twin is kept.
        if (ids.contains(currentSkuSelected)) {
            removeOtherOptions(attributeKey, ids);
        } else {
            keepCheapestOption(attributeKey, ids);
        }
    }

    private void removeOtherOptions(String attributeKey, List<String> ids) {
        // Se eliminan los productos con los mismos atributos configurables que el sku seleccionado.
        if (CollectionUtils.isEmpty(ids))
        {
            return;
        }

        String skuSelectedId = currentSkuSelected;
        SimplePdpInfo currentSkuToBeFiltered = findProductBySku(skuSelectedId);

        if (currentSkuToBeFiltered == null) {
            return;
        }

        // Iterates over a copy because removeSkuFromList can remove from this same list inside
        // attributes.
        for (String varId: new ArrayList<>(ids)) {
            if (TextUtils.isEmpty(varId)) {
                continue;
            }
            if (!varId.equals(currentSkuSelected)) {
                SimplePdpInfo pdpInfoTmp = findProductBySku(varId);
                if (pdpInfoTmp == null) {
                    continue;
                }

                if (isConfigurableAttributesEqual(currentSkuToBeFiltered.getConfigurableAttribute(), pdpInfoTmp.getConfigurableAttribute())) {
                    removeSkuFromList(attributeKey, varId);
                }
            }
        }


    }

    /**
     * Returns true when both maps have the same size and every key of attr1 has an equal, non-null
     * value in attr2, in any order. {color:red,size:M} against {size:M,color:red} gives true,
     * while {color:red} against {color:red,size:M} gives false.
     */
    private boolean isConfigurableAttributesEqual(@NonNull LinkedHashMap<String, String> attr1, @NonNull LinkedHashMap<String, String> attr2) {
        if (attr1 == null || attr2 == null) {
            return false;
        }

        if (attr1.size() != attr2.size()) {
            return false;
        }

        boolean flag= true;
        for (Map.Entry<String, String> coord1 : attr1.entrySet()) {
            String key = coord1.getKey();
            String attr2Value = attr2.get(key);

            if (flag && attr2Value != null && attr2Value.equals(coord1.getValue()))
                continue;
            else
                flag = false;
        }


        return flag;
    }

    /**
     * Returns the first product with this id, or null for an empty sku or when no product matches.
     */
    private SimplePdpInfo findProductBySku(@NonNull String sku) {
        if (TextUtils.isEmpty(sku)) {
            return null;
        }

        for (SimplePdpInfo pdpInfo: pdpInfoList) {
            if (pdpInfo ==  null) {
                continue;
            }

            if (sku.equals(pdpInfo.getProductId())) {
                return pdpInfo;
            }
        }

        return null;
    }

    /**
     * Removes the first matching product from pdpInfoList and the first matching color entry. It
     * then removes the sku from the first value list under attributeKey that contains it.
     */
    private void removeSkuFromList(String attributeKey, String sku) {
        Iterator<SimplePdpInfo> iterator = this.pdpInfoList.iterator();
        while (iterator.hasNext()) {
            SimplePdpInfo pdpInfo = iterator.next();

            if (pdpInfo == null) {
                continue;
            }

            if (pdpInfo.getProductId().equals(sku)) {
                // lo elimino.
                iterator.remove();
                break;
            }
        }

        Iterator<ColorAttribute> colorAttributeIterator = this.colorAttributes.iterator();
        while (colorAttributeIterator.hasNext()) {
            ColorAttribute colorAttribute = colorAttributeIterator.next();

            if (colorAttribute == null) {
                continue;
            }

            if (colorAttribute.getProductId().equals(sku)) {
                colorAttributeIterator.remove();
                break;
            }
        }

        AttributeValues attributeValues = attributes.get(attributeKey);
        for (int i = 1; i < attributeValues.size(); i++) {
            String attributeValue = attributeValues.getAttributeValue(i);
            List<String> ids = attributeValues.getSkuIds(attributeValue);

            if (ids.contains(sku)) {
                ids.remove(sku);
                break;
            }
        }
    }

    /**
     * Starts with the first id as the reference and compares each twin by the lowest of its seven
     * prices. The pricier product of each pair is removed. With A at 200 and B at 150, A is
     * removed and B becomes the reference.
     */
    private void keepCheapestOption(String attributeKey, List<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }

        SimplePdpInfo cheapestPdpInfo = findProductBySku(ids.get(0));

        if (cheapestPdpInfo == null) {
            return;
        }

        for (String varId: new ArrayList<>(ids)) {
            if (TextUtils.isEmpty(varId)) {
                continue;
            }

            if (varId.equals(cheapestPdpInfo.getProductId())) {
                continue;
            }

            SimplePdpInfo pdpInfo = findProductBySku(varId);

            if (pdpInfo == null) {
                continue;
            }

            // obtengo los atributos de cada uno de los productos
            if (isConfigurableAttributesEqual(
                    cheapestPdpInfo.getConfigurableAttribute(),
                    pdpInfo.getConfigurableAttribute())) {

                double cheapProductPrice = Utilities.getLowestPrice(
                        cheapestPdpInfo.getSalePrice(),
                        cheapestPdpInfo.getListPrice(),
                        cheapestPdpInfo.getPromoPrice(),
                        cheapestPdpInfo.getMinimumListPrice(),
                        cheapestPdpInfo.getMaximumListPrice(),
                        cheapestPdpInfo.getMinimumPromoPrice(),
                        cheapestPdpInfo.getMaximumPromoPrice()
                );

                double pricierProductPrice = Utilities.getLowestPrice(
                        pdpInfo.getSalePrice(),
                        pdpInfo.getListPrice(),
                        pdpInfo.getPromoPrice(),
                        pdpInfo.getMinimumListPrice(),
                        pdpInfo.getMaximumListPrice(),
                        pdpInfo.getMinimumPromoPrice(),
                        pdpInfo.getMaximumPromoPrice()
                );

                String idToRemove = null;

                // The comparison is strict, so on a tie the reference stays and the other twin is
                // removed.
                if (cheapProductPrice > pricierProductPrice) {
                    idToRemove = cheapestPdpInfo.getProductId();
                    cheapestPdpInfo = pdpInfo;
                } else {
                    idToRemove = pdpInfo.getProductId();
                }

                removeSkuFromList(attributeKey, idToRemove);
            }

        }
    }

    private void reorderAttributeValues() {
        for (Map.Entry<String, AttributeValues> entry : attributes.entrySet()) {
            AttributeValues attributeValues = entry.getValue();
            attributeValues.sort();
        }
    }

    /**
     * Copies the map and reduces its keys to just keyToMove, then re-adds the copy. A key that
     * already exists keeps its place, so {size,color} becomes {color,size}.
     */
    private void reorderingMapAttributes(String keyToMove) {
        LinkedHashMap<String, AttributeValues> tempMap = new LinkedHashMap<>(attributes);
        attributes.keySet().retainAll(Collections.singleton(keyToMove));
        attributes.putAll(tempMap);
    }

    public String getCurrentSkuSelected() {
        return currentSkuSelected;
    }

    public LinkedHashMap<String, AttributeValues> getAttributes() {
        return attributes;
    }

    /**
     * Does nothing for an unknown attribute or value. A single SKU is selected directly, and
     * several go through findBestChoice. No notification is sent when the result is empty.
     */
    public void makeChanges(String attributeName, String value) {
        List<String> skuIds = getSkuIdsByAttributeValue(attributeName, value);

        if (skuIds == null || CollectionUtils.isEmpty(skuIds)) {
            return;
        }

        if (skuIds.size() == 1) {
            this.currentSkuSelected = skuIds.get(0);
        } else {
            this.candidateSkuIds = skuIds;
            this.currentSkuSelected = findBestChoice();
        }

        if (TextUtils.isEmpty(this.currentSkuSelected)) {
            return;
        }

        // The listener runs before mapCurrentSelectedAttributes, so during the callback the values
        // still belong to the previous SKU.
        listener.onSkuChanged(currentSkuSelected);
        this.mapCurrentSelectedAttributes();
    }

    /**
     * Keeps the current SKU when no other candidate scores, returns the only top scorer directly,
     * and otherwise returns the cheapest of the tied top scorers.
     */
    private String findBestChoice() {
        List<SimplePdpInfo> options = getHigherPonderation();

        if (options.isEmpty()) {
            return this.currentSkuSelected;
        }

        if (options.size() == 1) {
            return options.get(0).getProductId();
        }

        return getCheapestChoice(options);
    }

    private String getCheapestChoice(@NonNull List<SimplePdpInfo> pdpInfoList) {
        // A minimum of 0 means nothing has been chosen yet, so the first candidate always takes
        // it. After that, a tie keeps the earlier candidate. Prices 300, 250, 250 give the second
        // candidate.
        double minimun = 0;
        SimplePdpInfo minimunProduct = null;
        for (SimplePdpInfo choice: pdpInfoList) {
            double value = Utilities.getLowestPrice(
                    choice.getPromoPrice(),
                    choice.getListPrice(),
                    choice.getSalePrice(),
                    choice.getMinimumPromoPrice(),
                    choice.getMinimumListPrice(),
                    choice.getMaximumPromoPrice(),
                    choice.getMaximumListPrice()
            );

            if (minimun == 0 || value < minimun) {
                minimun = value;
                minimunProduct = choice;
            }
        }

        return minimunProduct != null ? minimunProduct.getProductId() : null;
    }

    /**
     * Keeps every candidate product other than the current one that shares the top score.
     */
    private List<SimplePdpInfo> getHigherPonderation() {
        List<SimplePdpInfo> alternativeOptions = new ArrayList<>();
        // Starts at -1 so that a candidate scoring 0 is still kept.
        int ratio = -1;

        for (SimplePdpInfo choice : this.pdpInfoList) {
            // Se excluye el producto seleccionado actualmente.
            if (this.currentSkuSelected.equals(choice.getProductId())) {
                continue;
            }

            if (!this.candidateSkuIds.contains(choice.getProductId())) {
                continue;
            }

            int tempRatio = compareAttributes(choice.getConfigurableAttribute());
            if (tempRatio == ratio) {
                ratio = tempRatio;
                alternativeOptions.add(choice);
            } else if (tempRatio > ratio) {
                ratio = tempRatio;
                alternativeOptions.clear();
                alternativeOptions.add(choice);
            }
        }

        return alternativeOptions;
    }

    /**
     * Weights positions from n, the number of current values, downward. It multiplies the weights
     * of the positions whose value is among the current values, and returns 0 when none match.
     * With current values [red, M], {color:red,size:L} scores 2, {color:blue,size:M} scores 1 and
     * {color:red,size:M} scores 2.
     */
    private int compareAttributes(LinkedHashMap<String, String> attributes) {
        int value = this.currentSelectedAttributeValues.size();
        int res = 0;

        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            if (currentSelectedAttributeValues.contains(entry.getValue())) {
                if (res == 0) {
                    res = value;
                } else {
                    res *= value;
                }
            }

            value--;
        }
        return res;
    }

    /**
     * Returns null when either the attribute or the value is unknown.
     */
    private List<String> getSkuIdsByAttributeValue(String attributeName, String valueId) {
        AttributeValues attributeValues = attributes.get(attributeName);
        if (attributeValues == null) {
            return null;
        }

        if (attributeValues.getSkuIds(valueId) == null) {
            return null;
        }

        return attributeValues.getSkuIds(valueId);
    }

    public boolean isConfigurableProduct() {
        return isConfigurableProduct;
    }
}
