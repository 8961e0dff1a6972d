/*
 * Carries four text values of a message, bound to JSON keys by Gson and passed between Android
 * components as a Parcelable. The SerializedName values, not the field names, set the JSON keys.
 * The strings are parceled in declaration order and read back in that same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageInfo implements Parcelable
{

    /**
     * Expose only matters to a Gson instance set to exclude fields without it; other Gson
     * instances ignore it.
     */
    @SerializedName("customMsg")
    @Expose
    private String custommsg;
    /**
     * "customerMsg" and "customMsg" are separate keys mapped to separate fields. Renaming the Java
     * field leaves the JSON key unchanged, while editing the annotation value changes it.
     */
    @SerializedName("customerMsg")
    @Expose
    private String customermsg;
    @SerializedName("messageFrom")
    @Expose
    private String messagefrom;
    @SerializedName("guestEmail")
    @Expose
    private String guestemail;

    public MessageInfo()
    {

    }


    public String getCustommsg()
    {
        return custommsg;
    }

    public void setCustommsg(String custommsg)
    {
        this.custommsg = custommsg;
    }

    public String getCustomermsg()
    {
        return customermsg;
    }

    public void setCustomermsg(String customermsg)
    {
        this.customermsg = customermsg;
    }

    public String getMessagefrom()
    {
        return messagefrom;
    }

    public void setMessagefrom(String messagefrom)
    {
        this.messagefrom = messagefrom;
    }

    public String getGuestemail()
    {
        return guestemail;
    }

    public void setGuestemail(String guestemail)
    {
        this.guestemail = guestemail;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeString accepts null and readString returns null for it, so unset fields round-trip
        // as null.
        dest.writeString(this.custommsg);
        dest.writeString(this.customermsg);
        dest.writeString(this.messagefrom);
        dest.writeString(this.guestemail);
    }

    protected MessageInfo(Parcel in)
    {
        this.custommsg = in.readString();
        this.customermsg = in.readString();
        this.messagefrom = in.readString();
        this.guestemail = in.readString();
    }

    public static final Parcelable.Creator<MessageInfo> CREATOR = new Parcelable.Creator<MessageInfo>()
    {
        @Override
        public MessageInfo createFromParcel(Parcel source)
        {
            return new MessageInfo(source);
        }

        @Override
        public MessageInfo[] newArray(int size)
        {
            return new MessageInfo[size];
        }
    };
}
