/*
 * Holds a gift registry's purchase totals as five independent primitive values: four amounts as
 * double and one item count as int. Unlike the item classes, it uses Java serialization instead of
 * Parcelable. Because every field is a primitive, a newly constructed summary reads as all zeros
 * until the setters fill it.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import java.io.Serializable;

public class ItemSummary implements Serializable {

    /**
     * No setter checks that the eligible and non-eligible amounts add up to the purchased amount.
     * Each total is stored exactly as given.
     */
    private double totalPurchasedAmount;
    private int totalPurchasedItemsCount;
    private double totalAmountEligibleForBonus;
    private double totalAmountNotEligibleForBonus;
    private double totalBonusAmount;

    public double getTotalPurchasedAmount() {
        return totalPurchasedAmount;
    }

    public void setTotalPurchasedAmount(double totalPurchasedAmount) {
        this.totalPurchasedAmount = totalPurchasedAmount;
    }

    public int getTotalPurchasedItemsCount() {
        return totalPurchasedItemsCount;
    }

    public void setTotalPurchasedItemsCount(int totalPurchasedItemsCount) {
        this.totalPurchasedItemsCount = totalPurchasedItemsCount;
    }

    public double getTotalAmountEligibleForBonus() {
        return totalAmountEligibleForBonus;
    }

    public void setTotalAmountEligibleForBonus(double totalAmountEligibleForBonus) {
        this.totalAmountEligibleForBonus = totalAmountEligibleForBonus;
    }

    public double getTotalAmountNotEligibleForBonus() {
        return totalAmountNotEligibleForBonus;
    }

    public void setTotalAmountNotEligibleForBonus(double totalAmountNotEligibleForBonus) {
        this.totalAmountNotEligibleForBonus = totalAmountNotEligibleForBonus;
    }

    public double getTotalBonusAmount() {
        return totalBonusAmount;
    }

    public void setTotalBonusAmount(double totalBonusAmount) {
        this.totalBonusAmount = totalBonusAmount;
    }

}
