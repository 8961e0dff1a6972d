/*
 * Turns a product's PDP flag list into display models and records which special flags the last
 * list held. build() orders the flags with ProductFlagsPriorizer and drops invalid, id-excluded
 * and repeated ones. It then sets the boolean state and resolves each flag's text through
 * Utilities.getFlag. A flag is kept only if that text is non-empty and passes the description
 * filter. The boolean getters report the state left by the most recent build() call, so they must
 * be read after it.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.basic.controller;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Flag;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.ProductFlags;
import mx.com.zaltavan.shoppingapp.utils.ProductFlagsPriorizer;

public class ProductFlagProcessor {

    /**
     * Flag configuration read once from FirebaseManager at construction; when it is null, build()
     * returns an empty list and leaves every boolean false.
     */
    private ProductFlags flagsOnFirebase;
    private boolean presale = false;
    private boolean specialOrder = false;
    private boolean giftByAmount = false;
    /**
     * Static, so all instances share it and each constructor call overwrites it; it holds the flag
     * text that marks express delivery.
     */
    private static String flagExpressDelivery;
    private boolean expressDelivery;
    private boolean limited = false;

    private boolean isBtAsa;

    public ProductFlagProcessor() {
        flagsOnFirebase = FirebaseManager.getInstance().getProductFlags();
        flagExpressDelivery = Utilities.getFlag(Utilities.Flags.EXPRESSDELIVERY.toString());
    }

    public List<ProductFlagModel> build(List<Flag> pdpFlagList) {
        // Presale, special order, gift, express, limited and bt_asa all start false on every call.
        resetInternalFlags();

        List<ProductFlagModel> result = new ArrayList<>();

        if (flagsOnFirebase != null) {
            List<String> addedIds = new ArrayList<>();

            List<Flag> productFlagsOrdered = ProductFlagsPriorizer.priorizeFlagsFromPDP(pdpFlagList);

            for (Flag productFlag : productFlagsOrdered) {

                if (!checkSanity(productFlag)) {
                    continue;
                }

                // Each id is taken at most once per call, but addedIds only grows at the end of
                // the loop body, so a repeated flag that was skipped later on is examined again.
                if (isNotExcludedById(productFlag.getName())&& !addedIds.contains(productFlag.getName())) {

                    String flagId= productFlag.getName();
                    if (flagId.equalsIgnoreCase("presale")) {
                        presale= true;
                    }

                    // A substring test, unlike the exact case-insensitive test that sets limited
                    // below.
                    if (flagId.contains("limitedPieces")) {
                        specialOrder = true;
                    }

                    String specialDescription = null;
                    if ((flagId.equalsIgnoreCase("deliveryOnlyStore")||flagId.equalsIgnoreCase("enviointernacional")) && !TextUtils.isEmpty(productFlag.getDescription())) {
                        specialDescription = productFlag.getDescription();
                    }

                    if (flagId.equalsIgnoreCase("limitedPieces")){
                        limited = true;
                    }

                    if(flagId.equalsIgnoreCase("bt_asa")){
                        isBtAsa = true;
                    }

                    boolean isAttribute = flagsOnFirebase.isAttributeFlag(productFlag.getName());

                    // The booleans above are already set by this point, so a flag with no
                    // configured text still counts for the getters even though it produces no
                    // model.
                    String flagStr= getFlagDescription(productFlag.getName());
                    if (TextUtils.isEmpty(flagStr)) {
                        continue;
                    }

                    // Any text made of digits, 'x', digits, e.g. "3x2", replaces the special
                    // description with the promo_2x1 string, overriding a deliveryOnlyStore or
                    // enviointernacional description.
                    if(flagStr.matches("\\d+x\\d+")) {
                        specialDescription = Utilities.getString(R.string.promo_2x1);
                    }

                    if (flagStr.equalsIgnoreCase(flagExpressDelivery)) {
                        expressDelivery = true;
                    }

                    if (flagStr.equalsIgnoreCase("Regalo por monto")) {
                        giftByAmount = true;
                    }

                    // Express and gift states are set before this filter, so "Regalo por monto"
                    // sets giftByAmount even though no model is added for it.
                    if(!isNotExcludedByDescription(flagStr)){
                        continue;
                    }

                    addedIds.add(productFlag.getName());

                    // ProductFlagModel always receives a non-null description, which is empty when
                    // nothing special applies.
                    if (specialDescription == null) {
                        specialDescription="";
                    }
                    result.add(new ProductFlagModel(flagStr, specialDescription, isAttribute ? ProductFlagType.ATTRIBUTE : ProductFlagType.PROMOTION));
                }
            }
        }
        return result;
    }

    private void resetInternalFlags() {
        presale = false;
        specialOrder = false;
        giftByAmount = false;
        expressDelivery = false;
        limited = false;
        isBtAsa = false;
    }

    private boolean isNotExcludedById(String flagId){
        return !flagId.equalsIgnoreCase("importBook") && !flagId.equalsIgnoreCase("CDL") && !flagId.equalsIgnoreCase("specialSale");
    }

    /**
     * True only when the text is neither of the two listed strings and the GWP-on-PDP remote
     * switch is on; with the switch off, every flag is left out of the result.
     */
    private boolean isNotExcludedByDescription(String flagDescription){
        return !flagDescription.equalsIgnoreCase("Enviado por Liverpool") &&
                FirebaseManager.getInstance().isGwpOnPdpEnabled() &&
                !flagDescription.equalsIgnoreCase("Regalo por monto");
    }

    private boolean checkSanity(Flag productFlag){
        // Only flags whose boolean value is true pass; null flags and blank names are skipped.
        return productFlag != null && !TextUtils.isEmpty(productFlag.getName()) && productFlag.getValue();
    }

    /**
     * Collapses a null or empty result from Utilities.getFlag into "", so callers only need to
     * test for emptiness.
     */
    private String getFlagDescription(String name){

        String flagDescription = Utilities.getFlag(name);

        if (!TextUtils.isEmpty(flagDescription)) {
            return flagDescription;
        }

        return "";
    }

    public boolean hasPresale() {
        return presale;
    }

    public boolean hasSpecialOrder() { return specialOrder; }

    public boolean hasGiftByAmount() { return giftByAmount; }

    public boolean isExpressDelivery() {
        return expressDelivery;
    }

    public boolean isLimited() {
        return limited;
    }

    public boolean isBtAsa() {
        return isBtAsa;
    }
}
