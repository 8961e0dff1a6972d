package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class SelectedVariants implements Parcelable {

    @SerializedName("color")
    private String color;
    @SerializedName("dimension")
    private String dimension;
    @SerializedName("edition")
    private String edition;
    @SerializedName("format")
    private String format;
    @SerializedName("language")
    private String language;
    @SerializedName("license")
    private String license;
    @SerializedName("material")
    private String material;
    @SerializedName("materials")
    private String materials;
    @SerializedName("platform")
    private String platform;
    @SerializedName("size")
    private String size;
    @SerializedName("texture")
    private String texture;
    @SerializedName("validity")
    private String validity;

    public SelectedVariants() {
    }

    public String getColor() {
        return color;
    }

    public String getDimension() {
        return dimension;
    }

    public String getEdition() {
        return edition;
    }

    public String getFormat() {
        return format;
    }

    public String getLanguage() {
        return language;
    }

    public String getLicense() {
        return license;
    }

    public String getMaterial() {
        return material;
    }

    public String getMaterials() {
        return materials;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSize() {
        return size;
    }

    public String getTexture() {
        return texture;
    }

    public String getValidity() {
        return validity;
    }

    protected SelectedVariants(Parcel in) {
        color = in.readString();
        dimension = in.readString();
        edition = in.readString();
        format = in.readString();
        language = in.readString();
        license = in.readString();
        material = in.readString();
        materials = in.readString();
        platform = in.readString();
        size = in.readString();
        texture = in.readString();
        validity = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeString(dimension);
        dest.writeString(edition);
        dest.writeString(format);
        dest.writeString(language);
        dest.writeString(license);
        dest.writeString(material);
        dest.writeString(materials);
        dest.writeString(platform);
        dest.writeString(size);
        dest.writeString(texture);
        dest.writeString(validity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectedVariants> CREATOR = new Creator<SelectedVariants>() {
        @Override
        public SelectedVariants createFromParcel(Parcel in) {
            return new SelectedVariants(in);
        }

        @Override
        public SelectedVariants[] newArray(int size) {
            return new SelectedVariants[size];
        }
    };
}
