/*
 * Wraps a single MessageInfo under the JSON key "messageInfo" on top of AtgAdapterDto, and makes
 * the wrapper Parcelable by nesting the inner object's parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class MessageInfoDto extends AtgAdapterDto implements Parcelable
{

    @SerializedName("messageInfo")
    private MessageInfo messageInfo;

    public MessageInfoDto()
    {

    }

    public MessageInfo getMessageInfo()
    {
        return messageInfo;
    }

    public void setMessageInfo(MessageInfo messageInfo)
    {
        this.messageInfo = messageInfo;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only messageInfo is written, and the Parcel constructor reads only this value, so
        // whatever AtgAdapterDto holds is not restored from the parcel.
        dest.writeParcelable(this.messageInfo, flags);
    }

    protected MessageInfoDto(Parcel in)
    {
        this.messageInfo = in.readParcelable(MessageInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<MessageInfoDto> CREATOR = new Parcelable.Creator<MessageInfoDto>()
    {
        @Override
        public MessageInfoDto createFromParcel(Parcel source)
        {
            return new MessageInfoDto(source);
        }

        @Override
        public MessageInfoDto[] newArray(int size)
        {
            return new MessageInfoDto[size];
        }
    };
}
