/*
 * Wraps one OrderTrackInfo under the JSON key "orderTrackInfo" on AtgAdapterDto. It can be built
 * empty or around an existing info, and it parcels only that inner object.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class OrderTrackDto extends AtgAdapterDto implements Parcelable
{
    @SerializedName("orderTrackInfo")
    private OrderTrackInfo orderTrackInfo;

    /**
     * Stores the given reference without copying it, so the caller and this DTO share the same
     * instance.
     */
    public OrderTrackDto(OrderTrackInfo orderTrackInfo)
    {
        this.orderTrackInfo = orderTrackInfo;
    }

    public OrderTrackInfo getOrderTrackInfo()
    {
        return orderTrackInfo;
    }

    public void setOrderTrackInfo(OrderTrackInfo orderTrackInfo)
    {
        this.orderTrackInfo = orderTrackInfo;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Written with its class name; a null info is stored as null and read back as null, using
        // OrderTrackInfo's class loader in the Parcel constructor.
        dest.writeParcelable(this.orderTrackInfo, flags);
    }

    /**
     * Leaves orderTrackInfo null; Gson can also use this no-argument constructor when
     * deserializing.
     */
    public OrderTrackDto()
    {
    }

    protected OrderTrackDto(Parcel in)
    {
        this.orderTrackInfo = in.readParcelable(OrderTrackInfo.class.getClassLoader());
    }

    public static final Creator<OrderTrackDto> CREATOR = new Creator<OrderTrackDto>()
    {
        @Override
        public OrderTrackDto createFromParcel(Parcel source)
        {
            return new OrderTrackDto(source);
        }

        @Override
        public OrderTrackDto[] newArray(int size)
        {
            return new OrderTrackDto[size];
        }
    };
}
