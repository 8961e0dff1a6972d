/*
 * Holds two money totals for a registry, the required gift amount and the current gift amount, as
 * a data object extending AtgAdapterDto; both are doubles and read 0.0 until set.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class RangePriceDto extends AtgAdapterDto {

    private double requiredGiftAmountTotal;
    private double currentGiftAmountTotal;

    public double getRequiredGiftAmountTotal() {
        return requiredGiftAmountTotal;
    }

    public void setRequiredGiftAmountTotal(double requiredGiftAmountTotal) {
        this.requiredGiftAmountTotal = requiredGiftAmountTotal;
    }

    public double getCurrentGiftAmountTotal() {
        return currentGiftAmountTotal;
    }

    public void setCurrentGiftAmountTotal(double currentGiftAmountTotal) {
        this.currentGiftAmountTotal = currentGiftAmountTotal;
    }
}
