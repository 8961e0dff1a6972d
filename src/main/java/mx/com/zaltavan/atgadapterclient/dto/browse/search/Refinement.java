package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Refinement implements Parcelable, Cloneable {

    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("count")
    private int count;
    @SerializedName("label")
    private String label;
    @SerializedName("levelCategory")
    private String levelCategory;
    @SerializedName("refinementId")
    private String refinementId;
    @SerializedName("selected")
    private Boolean selected;
    @SerializedName("colorHex")
    private String colorHex;
    @SerializedName("colorImage")
    private String colorImage;

    public Refinement() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLevelCategory() {
        return levelCategory;
    }

    public void setLevelCategory(String levelCategory) {
        this.levelCategory = levelCategory;
    }

    public String getRefinementId() {
        return refinementId;
    }

    public void setRefinementId(String refinementId) {
        this.refinementId = refinementId;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getColorHex() {
        return colorHex;
    }

    public String getColorImage() {
        return colorImage;
    }

    protected Refinement(Parcel in) {
        categoryId = in.readString();
        count = in.readInt();
        label = in.readString();
        levelCategory = in.readString();
        refinementId = in.readString();
        selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        colorHex = in.readString();
        colorImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeInt(count);
        dest.writeString(label);
        dest.writeString(levelCategory);
        dest.writeString(refinementId);
        dest.writeValue(selected);
        dest.writeString(colorHex);
        dest.writeString(colorImage);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Refinement> CREATOR = new Creator<Refinement>() {
        @Override
        public Refinement createFromParcel(Parcel in) {
            return new Refinement(in);
        }

        @Override
        public Refinement[] newArray(int size) {
            return new Refinement[size];
        }
    };
}
