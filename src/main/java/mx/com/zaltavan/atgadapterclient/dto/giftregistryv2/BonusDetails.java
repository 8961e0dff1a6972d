/*
 * Groups bonus figures for three item categories with an overall percentage, a bonus total and an
 * eligible total. It crosses component boundaries through Java serialization rather than a Parcel.
 * The object is a plain bean: each field is read and written only through its own accessor pair,
 * and no figure is computed from another.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import java.io.Serializable;

public class BonusDetails implements Serializable {

    /**
     * Java serialization walks these nested objects too. Serializing a BonusDetails therefore
     * succeeds only if every non-null nested object is itself serializable.
     */
    private ElectronicItemsBonusInfo electronicItemsBonusInfo;
    private PersonalItemsBonusInfo personalItemsBonusInfo;
    private PhysicalItemsBonusInfo physicalItemsBonusInfo;
    /**
     * Stored as a double exactly as set; this class neither scales it nor checks its range.
     */
    private double bonusPercentage;
    private double totalBonusAmount;
    private double totalBonusEligibleAmount;

    public ElectronicItemsBonusInfo getElectronicItemsBonusInfo() {
        return electronicItemsBonusInfo;
    }

    public void setElectronicItemsBonusInfo(ElectronicItemsBonusInfo electronicItemsBonusInfo) {
        this.electronicItemsBonusInfo = electronicItemsBonusInfo;
    }

    public PersonalItemsBonusInfo getPersonalItemsBonusInfo() {
        return personalItemsBonusInfo;
    }

    public void setPersonalItemsBonusInfo(PersonalItemsBonusInfo personalItemsBonusInfo) {
        this.personalItemsBonusInfo = personalItemsBonusInfo;
    }

    public PhysicalItemsBonusInfo getPhysicalItemsBonusInfo() {
        return physicalItemsBonusInfo;
    }

    public void setPhysicalItemsBonusInfo(PhysicalItemsBonusInfo physicalItemsBonusInfo) {
        this.physicalItemsBonusInfo = physicalItemsBonusInfo;
    }

    public double getBonusPercentage() {
        return bonusPercentage;
    }

    public void setBonusPercentage(double bonusPercentage) {
        this.bonusPercentage = bonusPercentage;
    }

    public double getTotalBonusAmount() {
        return totalBonusAmount;
    }

    public void setTotalBonusAmount(double totalBonusAmount) {
        this.totalBonusAmount = totalBonusAmount;
    }

    public double getTotalBonusEligibleAmount() {
        return totalBonusEligibleAmount;
    }

    public void setTotalBonusEligibleAmount(double totalBonusEligibleAmount) {
        this.totalBonusEligibleAmount = totalBonusEligibleAmount;
    }
}
