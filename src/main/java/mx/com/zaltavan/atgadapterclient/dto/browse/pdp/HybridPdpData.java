/*
 * Pairs a DeliveryMode with a HybridAttributes and parcels both as nested Parcelables. It writes
 * deliveryMode, then hybridAttributes, and reads them back in that order through CREATOR.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.os.Parcel;
import android.os.Parcelable;

public class HybridPdpData implements Parcelable {
    private DeliveryMode deliveryMode;
    private HybridAttributes hybridAttributes;

    public DeliveryMode getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(DeliveryMode deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public HybridAttributes getHybridAttributes() {
        return hybridAttributes;
    }

    public void setHybridAttributes(HybridAttributes hybridAttributes) {
        this.hybridAttributes = hybridAttributes;
    }

    protected HybridPdpData(Parcel parcel) {
        // readParcelable uses the class loader to resolve the nested type recorded in the parcel.
        // It yields null when writeParcelable was given null.
        this.deliveryMode = parcel.readParcelable(DeliveryMode.class.getClassLoader());
        this.hybridAttributes = parcel.readParcelable(HybridAttributes.class.getClassLoader());
    }

    public static final Creator<HybridPdpData> CREATOR = new Creator<HybridPdpData>() {
        @Override
        public HybridPdpData createFromParcel(Parcel in) {
            return new HybridPdpData(in);
        }

        @Override
        public HybridPdpData[] newArray(int size) {
            return new HybridPdpData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags passed in are forwarded, so nested objects write with the same flags.
        parcel.writeParcelable(deliveryMode, i);
        parcel.writeParcelable(hybridAttributes, i);
    }
}
