package com.mitedor.apigeeshoppings.dto.trackItem;

/**
 * Delivery status block of a tracked item: the current status, up to four stages with their dates,
 * and which stage had its estimated delivery date modified.
 */
public class DeliveryStatus {
    private String currentStatus, eddModifiedKey, eddModifiedStage;
    private String stage1, stage1Date, stage2, stage2Date, stage3, stage3Date, stage4, stage4Date;

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getEddModifiedKey() {
        return eddModifiedKey;
    }

    public String getEddModifiedStage() {
        return eddModifiedStage;
    }

    public String getStage1() {
        return stage1;
    }

    public String getStage1Date() {
        return stage1Date;
    }

    public String getStage2() {
        return stage2;
    }

    public String getStage2Date() {
        return stage2Date;
    }

    public String getStage3() {
        return stage3;
    }

    public String getStage3Date() {
        return stage3Date;
    }

    public String getStage4() {
        return stage4;
    }

    public String getStage4Date() {
        return stage4Date;
    }
}
