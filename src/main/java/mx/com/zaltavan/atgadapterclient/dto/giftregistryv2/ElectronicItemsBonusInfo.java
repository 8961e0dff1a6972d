/*
 * Holds three double totals about bonus eligibility as a serializable bean, with no logic linking
 * them. Each total is returned exactly as set.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import java.io.Serializable;

public class ElectronicItemsBonusInfo implements Serializable {
    /**
     * The accessor names follow this field's spelling: getTotalBonusEligibleAmont and
     * setTotalBonusEligibleAmont. Any code that finds the property by name must use that spelling.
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
