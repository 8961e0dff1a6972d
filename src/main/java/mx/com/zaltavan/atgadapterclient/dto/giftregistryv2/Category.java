package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Category implements Parcelable {

    @SerializedName("checked")
    private boolean checked;
    @SerializedName("campaign")
    private String campaign;
    @SerializedName("categoryColor")
    private String categoryColor;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("categoryImage")
    private String categoryImage;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("categoryTextColor")
    private String categoryTextColor;
    @SerializedName("collection")
    private String collection;
    @SerializedName("forcePlp")
    private String forcePlp;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("position")
    private String position;
    @SerializedName("title")
    private String title;
    @SerializedName("typeCategory")
    private String typeCategory;
    @SerializedName("view")
    private String view;
    @SerializedName("categoryActive")
    private boolean categoryActive;


    public Category(String typeCategory, String name, String id) {
        this.typeCategory = typeCategory;
        this.name = name;
        this.id = id;
    }

    protected Category(Parcel in) {
        checked = in.readByte() != 0;
        campaign = in.readString();
        categoryColor = in.readString();
        categoryId = in.readString();
        categoryImage = in.readString();
        categoryName = in.readString();
        categoryTextColor = in.readString();
        collection = in.readString();
        forcePlp = in.readString();
        id = in.readString();
        name = in.readString();
        position = in.readString();
        title = in.readString();
        typeCategory = in.readString();
        view = in.readString();
        categoryActive = in.readByte() != 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getCategoryColor() {
        return categoryColor;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryTextColor() {
        return categoryTextColor;
    }

    public String getCollection() {
        return collection;
    }

    public String getForcePlp() {
        return forcePlp;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeCategory() {
        return typeCategory;
    }

    public String getView() {
        return view;
    }

    public boolean isCategoryActive() {
        return categoryActive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(campaign);
        dest.writeString(categoryColor);
        dest.writeString(categoryId);
        dest.writeString(categoryImage);
        dest.writeString(categoryName);
        dest.writeString(categoryTextColor);
        dest.writeString(collection);
        dest.writeString(forcePlp);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(position);
        dest.writeString(title);
        dest.writeString(typeCategory);
        dest.writeString(view);
        dest.writeByte((byte) (categoryActive ? 1 : 0));
    }
}
