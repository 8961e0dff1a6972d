/*
 * Holds three bonus totals as doubles: the eligible amount, the accumulated bonus and the amount
 * not eligible for a bonus. It is Serializable rather than Parcelable, so Java serialization
 * writes all three fields and no manual read and write order has to be kept.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import java.io.Serializable;

public class PersonalItemsBonusInfo implements Serializable {
    /**
     * Nothing here relates the three totals to one another, and each setter stores its value as
     * passed.
     */
    private double totalBonusEligibleAmont;
    private double totalBonusAccumulated;
    private double totalAmountNotEligibleForBonus;

    public double getTotalBonusEligibleAmont() {
        return totalBonusEligibleAmont;
    }

    public void setTotalBonusEligibleAmont(double totalBonusEligibleAmont) {
        this.totalBonusEligibleAmont = totalBonusEligibleAmont;
    }

    public double getTotalBonusAccumulated() {
        return totalBonusAccumulated;
    }

    public void setTotalBonusAccumulated(double totalBonusAccumulated) {
        this.totalBonusAccumulated = totalBonusAccumulated;
    }

    public double getTotalAmountNotEligibleForBonus() {
        return totalAmountNotEligibleForBonus;
    }

    public void setTotalAmountNotEligibleForBonus(double totalAmountNotEligibleForBonus) {
        this.totalAmountNotEligibleForBonus = totalAmountNotEligibleForBonus;
    }
}
