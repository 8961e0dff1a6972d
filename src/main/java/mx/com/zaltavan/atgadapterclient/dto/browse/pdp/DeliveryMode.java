/*
 * Describes which delivery forms, digital or physical, a product offers, together with the SKU for
 * each and a default option, and lets the object travel inside an Android Parcel. The constructor
 * reads fields in the same order writeToParcel writes them, and both must keep that order.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryMode implements Parcelable {

    private Boolean digitalAvailable;
    private Boolean physicalAvailable;
    private String physicalSku;
    private String digitalSku;
    private String defaultOption;

    protected DeliveryMode(Parcel in) {
        byte digitalAvailableVal = in.readByte();
        // Tri-state decoding: 0 gives null, 1 gives true, and 2, the byte written for false, gives
        // false.
        digitalAvailable = digitalAvailableVal == 0 ? null : digitalAvailableVal == 1;
        byte physicalAvailableVal = in.readByte();
        physicalAvailable = physicalAvailableVal == 0 ? null : physicalAvailableVal == 1;
        physicalSku = in.readString();
        digitalSku = in.readString();
        defaultOption = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray returns an array of
     * nulls.
     */
    public static final Creator<DeliveryMode> CREATOR = new Creator<DeliveryMode>() {
        @Override
        public DeliveryMode createFromParcel(Parcel in) {
            return new DeliveryMode(in);
        }

        @Override
        public DeliveryMode[] newArray(int size) {
            return new DeliveryMode[size];
        }
    };

    public Boolean getDigitalAvailable() {
        return digitalAvailable;
    }

    public void setDigitalAvailable(Boolean digitalAvailable) {
        this.digitalAvailable = digitalAvailable;
    }

    public Boolean getPhysicalAvailable() {
        return physicalAvailable;
    }

    public void setPhysicalAvailable(Boolean physicalAvailable) {
        this.physicalAvailable = physicalAvailable;
    }

    public String getPhysicalSku() {
        return physicalSku;
    }

    public void setPhysicalSku(String physicalSku) {
        this.physicalSku = physicalSku;
    }

    public String getDefaultOption() {
        return defaultOption;
    }

    public void setDefaultOption(String defaultOption) {
        this.defaultOption = defaultOption;
    }

    public String getDigitalSku() {
        return digitalSku;
    }

    public void setDigitalSku(String digitalSku) {
        this.digitalSku = digitalSku;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes each Boolean as 0 for null, 1 for true and 2 for false; the strings follow as
        // physicalSku, digitalSku, defaultOption, an order that differs from the getters but
        // matches the constructor.
        dest.writeByte((byte) (digitalAvailable == null ? 0 : digitalAvailable ? 1 : 2));
        dest.writeByte((byte) (physicalAvailable == null ? 0 : physicalAvailable ? 1 : 2));
        dest.writeString(physicalSku);
        dest.writeString(digitalSku);
        dest.writeString(defaultOption);
    }
}
