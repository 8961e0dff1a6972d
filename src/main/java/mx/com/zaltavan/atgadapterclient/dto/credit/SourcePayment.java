/*
 * Holds a customer string and a CardPayment so they can be passed between Android components as a
 * Parcelable. writeToParcel writes customer and then card, and the Parcel constructor reads them
 * back in that same order. Keep that order matched when adding fields. CREATOR is what Android
 * calls to rebuild instances from a Parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import android.os.Parcel;
import android.os.Parcelable;

public class SourcePayment implements Parcelable {

    private String customer;

    private CardPayment card;

    /**
     * @return The customer
     */
    public String getCustomer() {
        return customer;
    }

    /**
     * @param customer The customer
     */
    public void setCustomer(String customer) {
        this.customer = customer;
    }

    /**
     * @return The card
     */
    public CardPayment getCard() {
        return card;
    }

    /**
     * @param card The card
     */
    public void setCard(CardPayment card) {
        this.card = card;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customer);
        dest.writeParcelable(this.card, flags);
    }

    public SourcePayment() {
    }

    protected SourcePayment(Parcel in) {
        this.customer = in.readString();
        // Passes CardPayment's class loader so the nested Parcelable can be resolved. A null card
        // written by writeParcelable comes back as null here.
        this.card = in.readParcelable(CardPayment.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Parcelable.Creator<SourcePayment> CREATOR = new Parcelable.Creator<SourcePayment>() {
        @Override
        public SourcePayment createFromParcel(Parcel source) {
            return new SourcePayment(source);
        }

        @Override
        public SourcePayment[] newArray(int size) {
            return new SourcePayment[size];
        }
    };
}
