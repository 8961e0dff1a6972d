/*
 * Holds one SKU's shipping group, display data, current stage, an edd string with its eddError,
 * gift-registry and beneficiary strings, carrier and third-party strings, a list of ShipmentStage,
 * and three Boolean flags, on top of AtgAdapterDto. No constructor is declared, so only Java's
 * default constructor exists. No field has a serialized-name annotation, so a mapper that follows
 * field names, as Gson does by default, needs keys spelled exactly like these fields.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class ShipmentStatusDto extends AtgAdapterDto {
    private String skuId;
    private String shippingGroupId;
    private String displayName;
    private String displayImage;
    private String currentStage;
    /**
     * edd and eddError are separate Strings with nothing linking them. A caller may find both set,
     * both null, or only one of them.
     */
    private String edd;
    private String eddError;
    private String giftRegistryEventNumber;
    private String beneficiaryName;
    /**
     * shippingCarrierType, thirdParty3PLNum and thirdPartyLink are plain Strings with no format
     * checks here.
     */
    private String shippingCarrierType;
    private String thirdParty3PLNum;
    private String thirdPartyLink;
    /**
     * The setter keeps the given list reference, so later changes the caller makes to that list
     * show here too. An unset list is null, not empty.
     */
    private List<ShipmentStage> stages;
    /**
     * The three flags are Boolean wrappers that start null, unlike CommerceItem, whose no-argument
     * constructor sets canGoToPdp to false. Unboxing them without a null check throws
     * NullPointerException.
     */
    private Boolean existInCatalog;
    private Boolean availableOnInventory;
    private Boolean canGoToPdp;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getShippingGroupId() {
        return shippingGroupId;
    }

    public void setShippingGroupId(String shippingGroupId) {
        this.shippingGroupId = shippingGroupId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public String getCurrentStage() {
        return currentStage;
    }

    public void setCurrentStage(String currentStage) {
        this.currentStage = currentStage;
    }

    public String getEdd() {
        return edd;
    }

    public void setEdd(String edd) {
        this.edd = edd;
    }

    public String getEddError() {
        return eddError;
    }

    public void setEddError(String eddError) {
        this.eddError = eddError;
    }

    public String getGiftRegistryEventNumber() {
        return giftRegistryEventNumber;
    }

    public void setGiftRegistryEventNumber(String giftRegistryEventNumber) {
        this.giftRegistryEventNumber = giftRegistryEventNumber;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getShippingCarrierType() {
        return shippingCarrierType;
    }

    public void setShippingCarrierType(String shippingCarrierType) {
        this.shippingCarrierType = shippingCarrierType;
    }

    public String getThirdParty3PLNum() {
        return thirdParty3PLNum;
    }

    public void setThirdParty3PLNum(String thirdParty3PLNum) {
        this.thirdParty3PLNum = thirdParty3PLNum;
    }

    public String getThirdPartyLink() {
        return thirdPartyLink;
    }

    public void setThirdPartyLink(String thirdPartyLink) {
        this.thirdPartyLink = thirdPartyLink;
    }

    public List<ShipmentStage> getStages() {
        return stages;
    }

    public void setStages(List<ShipmentStage> stages) {
        this.stages = stages;
    }

    public Boolean getExistInCatalog() {
        return existInCatalog;
    }

    public void setExistInCatalog(Boolean existInCatalog) {
        this.existInCatalog = existInCatalog;
    }

    public Boolean getAvailableOnInventory() {
        return availableOnInventory;
    }

    public void setAvailableOnInventory(Boolean availableOnInventory) {
        this.availableOnInventory = availableOnInventory;
    }

    public Boolean getCanGoToPdp() {
        return canGoToPdp;
    }

    public void setCanGoToPdp(Boolean canGoToPdp) {
        this.canGoToPdp = canGoToPdp;
    }

    /**
     * Prints all sixteen fields. The twelve Strings are quoted even when null, the Booleans and
     * the stage list print bare, and stages print through each element's own toString.
     */
    @Override
    public String toString() {
        return "ShipmentStatusDto{" +
                "skuId='" + skuId + '\'' +
                ", shippingGroupId='" + shippingGroupId + '\'' +
                ", displayName='" + displayName + '\'' +
                ", displayImage='" + displayImage + '\'' +
                ", currentStage='" + currentStage + '\'' +
                ", edd='" + edd + '\'' +
                ", eddError='" + eddError + '\'' +
                ", giftRegistryEventNumber='" + giftRegistryEventNumber + '\'' +
                ", beneficiaryName='" + beneficiaryName + '\'' +
                ", shippingCarrierType='" + shippingCarrierType + '\'' +
                ", thirdParty3PLNum='" + thirdParty3PLNum + '\'' +
                ", thirdPartyLink='" + thirdPartyLink + '\'' +
                ", stages=" + stages +
                ", existInCatalog=" + existInCatalog +
                ", availableOnInventory=" + availableOnInventory +
                ", canGoToPdp=" + canGoToPdp +
                '}';
    }
}
