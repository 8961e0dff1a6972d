/*
 * Holds three lists of Refinement entries (ancester, current and childs) and moves them across
 * Android Parcels. writeToParcel writes the lists in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order into new ArrayLists.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DepartmentNavigation implements Parcelable {


    private List<Refinement> ancester;
    private List<Refinement> current;
    private List<Refinement> childs;


    public List<Refinement> getAncester() {
        return ancester;
    }

    public void setAncester(List<Refinement> ancester) {
        this.ancester = ancester;
    }

    public List<Refinement> getCurrent() {
        return current;
    }

    public void setCurrent(List<Refinement> current) {
        this.current = current;
    }

    /**
     * The getter and setter for the childs field go by the name Child.
     */
    public List<Refinement> getChild() {
        return childs;
    }

    public void setChild(List<Refinement> childs) {
        this.childs = childs;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order ancester, current, childs must match the reads in the Parcel constructor,
        // because a Parcel carries no field names.
        dest.writeList(ancester);
        dest.writeList(current);
        dest.writeList(childs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DepartmentNavigation(){

    }

    protected DepartmentNavigation(Parcel in) {
        // Each list starts empty before readList fills it, so a list that was null when written
        // comes back empty rather than null.
        this.ancester = new ArrayList<>();
        in.readList(this.ancester, RefinementGroup.class.getClassLoader());
        this.current = new ArrayList<>();
        in.readList(this.current, RefinementGroup.class.getClassLoader());
        this.childs = new ArrayList<>();
        in.readList(this.childs, RefinementGroup.class.getClassLoader());
    }

    public static final Creator<DepartmentNavigation> CREATOR = new Creator<DepartmentNavigation>() {
        @Override
        public DepartmentNavigation createFromParcel(Parcel source) {
            return new DepartmentNavigation(source);
        }

        @Override
        public DepartmentNavigation[] newArray(int size) {
            return new DepartmentNavigation[size];
        }
    };
}
