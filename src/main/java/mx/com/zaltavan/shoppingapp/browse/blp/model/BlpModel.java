/*
 * Parcelable holder for a brand landing page's look: its type, its logo, its text, selected-text,
 * indicator and background colors as strings, and its tabs. BlpWrapper fills it from the service
 * response and leaves a field null when the source value is missing or empty. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, or values land in the wrong
 * fields after recreation.
 */
package mx.com.zaltavan.shoppingapp.browse.blp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BlpModel implements Parcelable {
    private String type;
    private String imageLogo;
    private String backgroundColor;
    private String textColor;
    private String textColorSelected;
    private String indicatorColor;
    /**
     * Null when the response had no results; otherwise it holds one entry per result, in response
     * order.
     */
    private List<BlpTabsModel> tabsModelList;

    public String getType() {
        return type;
    }

    public void setType( String type) {
        this.type = type;
    }

    public String getImageLogo() {
        return imageLogo;
    }

    public void setImageLogo(String imageLogo) {
        this.imageLogo = imageLogo;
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

    public String getTextColorSelected() {
        return textColorSelected;
    }

    public void setTextColorSelected(String textColorSelected) {
        this.textColorSelected = textColorSelected;
    }

    public String getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(String indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public List<BlpTabsModel> getTabsModelList() {
        return tabsModelList;
    }

    public void setTabsModelList(List<BlpTabsModel> tabsModelList) {
        this.tabsModelList = tabsModelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.imageLogo);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.textColor);
        dest.writeString(this.textColorSelected);
        dest.writeString(this.indicatorColor);
        // writeList writes each tab through its own Parcelable implementation, so the nested rows
        // travel with it.
        dest.writeList(this.tabsModelList);
    }

    public BlpModel() {
    }

    protected BlpModel(Parcel in) {
        this.type = in.readString();
        this.imageLogo = in.readString();
        this.backgroundColor = in.readString();
        this.textColor = in.readString();
        this.textColorSelected = in.readString();
        this.indicatorColor = in.readString();
        // readList fills an existing list, so one is created first. BlpTabsModel's class loader
        // lets the parcel recreate the tab objects.
        this.tabsModelList = new ArrayList<>();
        in.readList(this.tabsModelList, BlpTabsModel.class.getClassLoader());
    }

    /**
     * Used by the framework to rebuild a BlpModel from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<BlpModel> CREATOR = new Parcelable.Creator<BlpModel>() {
        @Override
        public BlpModel createFromParcel( Parcel source) {
            return new BlpModel(source);
        }

        @Override
        public BlpModel[] newArray(int size) {
            return new BlpModel[size];
        }
    };
}
