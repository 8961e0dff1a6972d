/*
 * Holds the eighteen values of one promotion (codes, amounts, month and payment counts, prices,
 * rates and descriptive text) and moves them between Android components as a Parcelable. Code
 * builds an instance with the no-argument constructor and fills it through the setters, or the
 * platform rebuilds one from a Parcel through CREATOR, which delegates to the Parcel constructor.
 * writeToParcel and the Parcel constructor must visit the same fields in the same order with the
 * same primitive type, because a Parcel stores values by position, with no field names.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class EmiPromotion implements Parcelable {

    /**
     * None of these fields carries a serialization annotation, so in this class their only
     * serialized form is the Parcel layout; the five String fields may be null, and
     * writeString/readString carry null through unchanged.
     */
    private String promoCode;
    private String promoType;
    private double discountAmount;
    private int months;
    private String promoDesc;
    private double minPurchaseAmount;
    private int minPurchaseUnit;
    private double itemPrice;
    private double monthlyPrice;
    private double discountUnit;
    private int paymentDues;
    private String paymentDuesDesc;
    private double factorPrice;
    /**
     * factorRPrice and paymentTotalPrice are int while their neighbouring price values are double;
     * both Parcel methods use writeInt/readInt for them, so changing either type means changing
     * both methods together.
     */
    private int factorRPrice;
    private double factorRate;
    private int paymentTotalPrice;
    private double paymentPrice;
    private String paymentDesc;

    /**
     * Leaves every numeric field at 0 and every String at null until the setters run; this is the
     * route for building a promotion in code rather than from a Parcel.
     */
    public EmiPromotion()
    {

    }
    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getPromoType() {
        return promoType;
    }

    public void setPromoType(String promoType) {
        this.promoType = promoType;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public String getPromoDesc() {
        return promoDesc;
    }

    public void setPromoDesc(String promoDesc) {
        this.promoDesc = promoDesc;
    }

    public double getMinPurchaseAmount() {
        return minPurchaseAmount;
    }

    public void setMinPurchaseAmount(double minPurchaseAmount) {
        this.minPurchaseAmount = minPurchaseAmount;
    }

    public int getMinPurchaseUnit() {
        return minPurchaseUnit;
    }

    public void setMinPurchaseUnit(int minPurchaseUnit) {
        this.minPurchaseUnit = minPurchaseUnit;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public double getMonthlyPrice() {
        return monthlyPrice;
    }

    public void setMonthlyPrice(double monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public double getDiscountUnit() {
        return discountUnit;
    }

    public void setDiscountUnit(double discountUnit) {
        this.discountUnit = discountUnit;
    }

    public int getPaymentDues() {
        return paymentDues;
    }

    public void setPaymentDues(int paymentDues) {
        this.paymentDues = paymentDues;
    }

    public String getPaymentDuesDesc() {
        return paymentDuesDesc;
    }

    public void setPaymentDuesDesc(String paymentDuesDesc) {
        this.paymentDuesDesc = paymentDuesDesc;
    }

    public double getFactorPrice() {
        return factorPrice;
    }

    public void setFactorPrice(double factorPrice) {
        this.factorPrice = factorPrice;
    }

    public int getFactorRPrice() {
        return factorRPrice;
    }

    public void setFactorRPrice(int factorRPrice) {
        this.factorRPrice = factorRPrice;
    }

    public double getFactorRate() {
        return factorRate;
    }

    public void setFactorRate(double factorRate) {
        this.factorRate = factorRate;
    }

    public int getPaymentTotalPrice() {
        return paymentTotalPrice;
    }

    public void setPaymentTotalPrice(int paymentTotalPrice) {
        this.paymentTotalPrice = paymentTotalPrice;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(int paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public String getPaymentDesc() {
        return paymentDesc;
    }

    public void setPaymentDesc(String paymentDesc) {
        this.paymentDesc = paymentDesc;
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. A Parcel has no tags,
     * so one read of the wrong type or position shifts every later value; reading months with
     * readDouble, for example, would also swallow bytes written for promoDesc.
     */
    public EmiPromotion(Parcel in) {
        promoCode = in.readString();
        promoType = in.readString();
        discountAmount = in.readDouble();
        months = in.readInt();
        promoDesc = in.readString();
        minPurchaseAmount = in.readDouble();
        minPurchaseUnit = in.readInt();
        itemPrice = in.readDouble();
        monthlyPrice = in.readDouble();
        discountUnit = in.readDouble();
        paymentDues = in.readInt();
        paymentDuesDesc = in.readString();
        factorPrice = in.readDouble();
        factorRPrice = in.readInt();
        factorRate = in.readDouble();
        paymentTotalPrice = in.readInt();
        paymentPrice = in.readDouble();
        paymentDesc = in.readString();
    }

    /**
     * Android finds the unparceling factory through a public static field that must be named
     * CREATOR; createFromParcel hands off to the Parcel constructor, and newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<EmiPromotion> CREATOR = new Creator<EmiPromotion>() {
        @Override
        public EmiPromotion createFromParcel(Parcel in) {
            return new EmiPromotion(in);
        }

        @Override
        public EmiPromotion[] newArray(int size) {
            return new EmiPromotion[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only special content
        // this value can flag.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor depends on, and flags is
        // never consulted because no field is itself a Parcelable.
        dest.writeString(promoCode);
        dest.writeString(promoType);
        dest.writeDouble(discountAmount);
        dest.writeInt(months);
        dest.writeString(promoDesc);
        dest.writeDouble(minPurchaseAmount);
        dest.writeInt(minPurchaseUnit);
        dest.writeDouble(itemPrice);
        dest.writeDouble(monthlyPrice);
        dest.writeDouble(discountUnit);
        dest.writeInt(paymentDues);
        dest.writeString(paymentDuesDesc);
        dest.writeDouble(factorPrice);
        dest.writeInt(factorRPrice);
        dest.writeDouble(factorRate);
        dest.writeInt(paymentTotalPrice);
        dest.writeDouble(paymentPrice);
        dest.writeString(paymentDesc);
    }
}
