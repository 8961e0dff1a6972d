/*
 * Carries one label record, with its type, id, key and value as strings mapped from the JSON keys
 * of the same names. It is Parcelable, so it can be placed in an Intent or Bundle. Its only
 * constructor takes a parcel and is protected, so outside this package and its subclasses,
 * instances come through CREATOR.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.requestcreditcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataLabel implements Parcelable {

    @SerializedName("type")
    private String type;

    @SerializedName("labelId")
    private String labelId;

    @SerializedName("labelKey")
    private String labelKey;

    @SerializedName("labelValue")
    private String labelValue;

    /**
     * Reads the four strings in the order writeToParcel wrote them: type, labelId, labelKey,
     * labelValue. A null written on one side comes back as null.
     */
    protected DataLabel(Parcel in) {
        setType(in.readString());
        setLabelId(in.readString());
        setLabelKey(in.readString());
        setLabelValue(in.readString());
    }

    public static final Creator<DataLabel> CREATOR = new Creator<DataLabel>() {
        @Override
        public DataLabel createFromParcel(Parcel in) {
            return new DataLabel(in);
        }

        @Override
        public DataLabel[] newArray(int size) {
            return new DataLabel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the constructor, so a new field has to be added at the same
        // position in both methods.
        dest.writeString(this.getType());
        dest.writeString(this.getLabelId());
        dest.writeString(this.getLabelKey());
        dest.writeString(this.getLabelValue());
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelKey() {
        return labelKey;
    }

    public void setLabelKey(String labelKey) {
        this.labelKey = labelKey;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }
}
