/*
 * Describes one menu entry, an id, a label and an enabled flag, and carries it through an Android
 * Parcel. writeToParcel writes the two strings and then the flag as a byte, and the protected
 * constructor reached through CREATOR reads them back in that same order.
 */
package mx.com.zaltavan.shoppingapp.airtime.step0.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionsMenu implements Parcelable {
    private String idOption;
    private String option;
    /**
     * New entries start disabled until setEnable(true) is called.
     */
    private boolean enable = false;

    public OptionsMenu() {
    }

    protected OptionsMenu(Parcel in) {
        idOption = in.readString();
        option = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        enable = in.readByte() != 0;
    }

    public static final Creator<OptionsMenu> CREATOR = new Creator<OptionsMenu>() {
        @Override
        public OptionsMenu createFromParcel(Parcel in) {
            return new OptionsMenu(in);
        }

        @Override
        public OptionsMenu[] newArray(int size) {
            return new OptionsMenu[size];
        }
    };

    public String getIdOption() {
        return idOption;
    }

    public void setIdOption(String idOption) {
        this.idOption = idOption;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idOption);
        dest.writeString(option);
        dest.writeByte((byte) (enable ? 1 : 0));
    }
}
