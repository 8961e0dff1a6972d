/*
 * Describes one celebrant of an event with an owner id, an owner name and an association flag. It
 * is both Serializable and Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor mirror each other field by field.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.eventDeliveryAddress;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CelebMap implements Serializable, Parcelable {

    @SerializedName("ownerId")
    @Expose
    private String ownerId;

    @SerializedName("ownerName")
    @Expose
    private String ownerName;

    /**
     * A boxed Boolean, so null (key absent) stays distinct from false.
     */
    @SerializedName("associated")
    @Expose
    private Boolean associated;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public Boolean getAssociated() {
        return associated;
    }

    public void setAssociated(Boolean associated) {
        this.associated = associated;
    }

    /**
     * The write order (ownerId, ownerName, associated) must match the reads in the Parcel
     * constructor. writeValue is used because it can carry a null Boolean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ownerId);
        dest.writeString(this.ownerName);
        dest.writeValue(this.associated);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public CelebMap() {
    }

    protected CelebMap(Parcel in) {
        this.ownerId = in.readString();
        this.ownerName = in.readString();
        this.associated = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CelebMap> CREATOR = new Parcelable.Creator<CelebMap>() {
        @Override
        public CelebMap createFromParcel(Parcel source) {
            return new CelebMap(source);
        }

        @Override
        public CelebMap[] newArray(int size) {
            return new CelebMap[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
