/*
 * Parcelable model of one brand landing page tab: its name, its background color and the rows it
 * shows. Values are written to and read from the parcel in the order name, color, rows, and both
 * sides must keep that order.
 */
package mx.com.zaltavan.shoppingapp.browse.blp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BlpTabsModel implements Parcelable{
    private String tabName;
    private String tabBackgroundColor;
    /**
     * Null when the source tab had no cells; otherwise it holds one row per cell, in order.
     */
    private List<RowModel> rowModels;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabBackgroundColor(String tabBackgroundColor) {
        this.tabBackgroundColor = tabBackgroundColor;
    }
    public List<RowModel> getRowModels() {
        return rowModels;
    }

    public void setRowModels(List<RowModel> rowModels) {
        this.rowModels = rowModels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        dest.writeString(this.tabName);
        dest.writeString(this.tabBackgroundColor);
        dest.writeList(this.rowModels);
    }

    public BlpTabsModel() {
    }

    protected BlpTabsModel(Parcel in) {
        this.tabName = in.readString();
        this.tabBackgroundColor = in.readString();
        // The list must exist before readList fills it. RowModel's class loader is used to
        // recreate the row objects.
        this.rowModels = new ArrayList<>();
        in.readList(this.rowModels, RowModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<BlpTabsModel> CREATOR = new Parcelable.Creator<BlpTabsModel>() {
        @Override
        public BlpTabsModel createFromParcel( Parcel source) {
            return new BlpTabsModel(source);
        }

        @Override
        public BlpTabsModel[] newArray(int size) {
            return new BlpTabsModel[size];
        }
    };
}
