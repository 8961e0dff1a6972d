/*
 * Carries begin-checkout tracking data: coupon, llegada, affiliation, step, error, content and
 * promotions strings on top of the base price, currency, experiment id and items. It implements
 * Parcelable so it can be passed through a Parcel. Only those seven checkout strings are written
 * and read back; the base fields, event action and user email are not part of the parcel form.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class BeginCheckoutEventModel extends BaseEventModel implements Parcelable {

    private String coupon;
    private String llegada;
    private String affiliation;
    private String flag;
    private String phase;
    private String step;
    private String errorValue;
    private String content;
    private String promotions;
    private String eventAction;
    private String userEmail;

    public BeginCheckoutEventModel(String coupon, String llegada, String affiliation, String step,
                                   String errorValue, String content, String promotions, String section,
                                   Double originalPrice, String currency, Double value,
                                   String experimentId, String eventAction, Parcelable[] items) {
        super(section, originalPrice, currency, value, experimentId, items);
        this.coupon = coupon;
        this.llegada = llegada;
        this.affiliation = affiliation;
        this.step = step;
        this.errorValue = errorValue;
        this.content = content;
        this.promotions = promotions;
        this.eventAction = eventAction;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel strings are positional,
     * so adding or moving a field must change both methods together, or values land in the wrong
     * fields.
     */
    protected BeginCheckoutEventModel(Parcel in) {
        coupon = in.readString();
        llegada = in.readString();
        affiliation = in.readString();
        step = in.readString();
        errorValue = in.readString();
        content = in.readString();
        promotions = in.readString();
    }

    /**
     * Required by the Android Parcelable contract. createFromParcel delegates to the Parcel
     * constructor, and newArray allocates an empty typed array of the given size.
     */
    public static final Creator<BeginCheckoutEventModel> CREATOR = new Creator<BeginCheckoutEventModel>() {
        @Override
        public BeginCheckoutEventModel createFromParcel(Parcel in) {
            return new BeginCheckoutEventModel(in);
        }

        @Override
        public BeginCheckoutEventModel[] newArray(int size) {
            return new BeginCheckoutEventModel[size];
        }
    };

    public String getCoupon() {
        return coupon;
    }

    public String getLlegada() {
        return llegada;
    }

    public String getAffiliation() {
        return affiliation;
    }

    public String getStep() {
        return step;
    }

    public String getErrorValue() {
        return errorValue;
    }

    public String getContent() {
        return content;
    }

    public String getPromotions() {
        return promotions;
    }

    public String getPhase() {
        return phase;
    }

    public String getFlag() {
        return flag;
    }

    public String getEventAction() {
        return eventAction;
    }

    public void setEventAction(String eventAction) {
        this.eventAction = eventAction;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(coupon);
        parcel.writeString(llegada);
        parcel.writeString(affiliation);
        parcel.writeString(step);
        parcel.writeString(errorValue);
        parcel.writeString(content);
        parcel.writeString(promotions);
    }
}
