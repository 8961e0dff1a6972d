/*
 * Plain mutable holder for one product's gift data on the product page: the SKU, a boolean gift
 * flag, the gift type and two display strings. GiftByAmountSectionView.updateModel reads it. It
 * uses the type and texts when the MSI gift flag is on, and the boolean when the flag is off.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.gift_by_amount;

public class GiftByAmountModel {

    private String skuId;

    private boolean hasGiftByAmount;

    private PdpGiftType pdpGiftType;

    private String giftTitle;

    private String giftSubtitle;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public boolean hasGiftByAmount() {
        return hasGiftByAmount;
    }

    public void setHasGiftByAmount(boolean hasGiftByAmount) {
        this.hasGiftByAmount = hasGiftByAmount;
    }

    public PdpGiftType getPdpGiftType() {
        return pdpGiftType;
    }

    public void setPdpGiftType(PdpGiftType pdpGiftType) {
        this.pdpGiftType = pdpGiftType;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public String getGiftSubtitle() {
        return giftSubtitle;
    }

    public void setGiftSubtitle(String giftSubtitle) {
        this.giftSubtitle = giftSubtitle;
    }
}
