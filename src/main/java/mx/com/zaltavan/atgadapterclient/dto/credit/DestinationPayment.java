/*
 * Wraps a single CardPayment as the destination of a payment and passes it between Android
 * components as a Parcelable. The card's own marshalling is left to CardPayment's Parcelable
 * implementation.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import android.os.Parcel;
import android.os.Parcelable;

public class DestinationPayment implements Parcelable {

    private CardPayment card;

    public CardPayment getCard() {
        return card;
    }

    public void setCard(CardPayment card) {
        this.card = card;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.card, flags);
    }

    public DestinationPayment() {
    }

    protected DestinationPayment(Parcel in) {
        // CardPayment's class loader lets the parcel find that class's CREATOR. A null card
        // written by writeParcelable comes back as null.
        this.card = in.readParcelable(CardPayment.class.getClassLoader());
    }

    public static final Parcelable.Creator<DestinationPayment> CREATOR = new Parcelable.Creator<DestinationPayment>() {
        @Override
        public DestinationPayment createFromParcel(Parcel source) {
            return new DestinationPayment(source);
        }

        @Override
        public DestinationPayment[] newArray(int size) {
            return new DestinationPayment[size];
        }
    };
}
