/*
 * Pairs an address name with an address id as strings and parcels them.
 * OpeningGiftDetailsForEventInfo uses CREATOR to rebuild its addressInfo list from a parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenAddressInfo implements Parcelable
{

    private String addressName;

    private String addressId;

    public OpenAddressInfo() {
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName)
    {
        this.addressName = addressName;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId)
    {
        this.addressId = addressId;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The name is written before the id and read back in that order; either may be null.
        dest.writeString(this.addressName);
        dest.writeString(this.addressId);
    }

    protected OpenAddressInfo(Parcel in)
    {
        this.addressName = in.readString();
        this.addressId = in.readString();
    }

    public static final Parcelable.Creator<OpenAddressInfo> CREATOR = new Parcelable.Creator<OpenAddressInfo>()
    {
        @Override
        public OpenAddressInfo createFromParcel(Parcel source)
        {
            return new OpenAddressInfo(source);
        }

        @Override
        public OpenAddressInfo[] newArray(int size)
        {
            return new OpenAddressInfo[size];
        }
    };
}
