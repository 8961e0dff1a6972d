package mx.com.zaltavan.shoppingapp.browse.blp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The main category banner of a brand landing page row. Parcelled in field order.
 */
public class MainCategoryModel implements Parcelable {

    private String id;
    private String name;
    private String image;
    private String backgroundColor;
    private String textColor;
    private boolean isActive;
    private boolean collection;
    private boolean forcePlp;
    private String campaign;
    private String view;
    private String title;
    private String position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean isForcePlp() {
        return forcePlp;
    }

    public void setForcePlp(boolean forcePlp) {
        this.forcePlp = forcePlp;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public MainCategoryModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.textColor);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.collection ? (byte) 1 : (byte) 0);
        dest.writeByte(this.forcePlp ? (byte) 1 : (byte) 0);
        dest.writeString(this.campaign);
        dest.writeString(this.view);
        dest.writeString(this.title);
        dest.writeString(this.position);
    }

    protected MainCategoryModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.backgroundColor = in.readString();
        this.textColor = in.readString();
        this.isActive = in.readByte() != 0;
        this.collection = in.readByte() != 0;
        this.forcePlp = in.readByte() != 0;
        this.campaign = in.readString();
        this.view = in.readString();
        this.title = in.readString();
        this.position = in.readString();
    }

    public static final Creator<MainCategoryModel> CREATOR = new Creator<MainCategoryModel>() {
        @Override
        public MainCategoryModel createFromParcel(Parcel source) {
            return new MainCategoryModel(source);
        }

        @Override
        public MainCategoryModel[] newArray(int size) {
            return new MainCategoryModel[size];
        }
    };
}
