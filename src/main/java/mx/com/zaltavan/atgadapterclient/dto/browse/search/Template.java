/*
 * A named template with a rule name and one Zone, sent in a Parcel as part of ProductsListingData.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import android.os.Parcel;
import android.os.Parcelable;

public class Template implements Parcelable {
    private String name;
    private String ruleName;
    private Zone zones;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public Zone getZones() {
        return zones;
    }

    public void setZones(Zone zones) {
        this.zones = zones;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.ruleName);
        // writeParcelable stores the class name of zones with its data, so readParcelable needs a
        // class loader that can find Zone; a null zones is written as null and read back as null.
        dest.writeParcelable(this.zones, flags);
    }

    public Template() {
    }

    protected Template(Parcel in) {
        // Reads name, ruleName, then zones, in the order they were written.
        this.name = in.readString();
        this.ruleName = in.readString();
        this.zones = in.readParcelable(Zone.class.getClassLoader());
    }

    public static final Creator<Template> CREATOR = new Creator<Template>() {
        @Override
        public Template createFromParcel(Parcel source) {
            return new Template(source);
        }

        @Override
        public Template[] newArray(int size) {
            return new Template[size];
        }
    };
}
