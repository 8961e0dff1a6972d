/*
 * Holds one HTML label entry with four strings that Gson binds to "type", "htmlId", "htmlKey" and
 * "htmlValue". It can move between Android components as a Parcelable.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.flexi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataLabelHtml implements Parcelable {

    @SerializedName("type")
    private String type;
    @SerializedName("htmlId")
    private String htmlId;
    @SerializedName("htmlKey")
    private String htmlKey;
    @SerializedName("htmlValue")
    private String htmlValue;

    /**
     * Reads the four strings through the setters in the same order that writeToParcel writes them.
     * Parcel values carry no names, so changing the order on one side puts each value into the
     * wrong field.
     */
    protected DataLabelHtml(Parcel in) {
        setType(in.readString());
        setHtmlId(in.readString());
        setHtmlKey(in.readString());
        setHtmlValue(in.readString());
    }

    /**
     * Android finds this static CREATOR by name when it unparcels DataLabelHtml objects or arrays.
     * newArray only allocates, so every slot starts null.
     */
    public static final Creator<DataLabelHtml> CREATOR = new Creator<DataLabelHtml>() {
        @Override
        public DataLabelHtml createFromParcel(Parcel in) {
            return new DataLabelHtml(in);
        }

        @Override
        public DataLabelHtml[] newArray(int size) {
            return new DataLabelHtml[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes through the getters in the order type, htmlId, htmlKey, htmlValue. Null strings are
     * allowed and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getType());
        dest.writeString(getHtmlId());
        dest.writeString(getHtmlKey());
        dest.writeString(getHtmlValue());
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHtmlId() {
        return htmlId;
    }

    public void setHtmlId(String htmlId) {
        this.htmlId = htmlId;
    }

    public String getHtmlKey() {
        return htmlKey;
    }

    public void setHtmlKey(String htmlKey) {
        this.htmlKey = htmlKey;
    }

    public String getHtmlValue() {
        return htmlValue;
    }

    public void setHtmlValue(String htmlValue) {
        this.htmlValue = htmlValue;
    }
}
