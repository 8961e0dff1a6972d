/*
 * One group of refinements: its name, dimension name, applied-filter text, multiSelect and
 * moreRefinements flags, and a list of Refinement entries. writeToParcel and the Parcel
 * constructor handle the six fields in the same order, and clone gives a shallow copy.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class RefinementGroup implements Parcelable, Cloneable {

    private String name;
    private List<Refinement> refinement;
    private Boolean multiSelect;
    private String dimensionName;
    private String filtersApplied;
    /**
     * FALSE is the start value only for objects made with the no-arg constructor; the Parcel
     * constructor overwrites it with whatever was written, including null.
     */
    private Boolean moreRefinements = Boolean.FALSE;

    public RefinementGroup() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Refinement> getRefinement() {
        return refinement;
    }

    public void setRefinement(List<Refinement> refinement) {
        this.refinement = refinement;
    }

    public Boolean getMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(Boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public String getFiltersApplied() {
        return filtersApplied;
    }

    public void setFiltersApplied( String filtersApplied ) {
        this.filtersApplied = filtersApplied;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeTypedList writes elements without class names, so the reader must know the type;
        // createTypedArrayList gets it from Refinement.CREATOR, and the two calls must stay
        // paired.
        dest.writeTypedList(this.refinement);
        // Boolean flags go through writeValue and readValue so a null flag survives the round
        // trip.
        dest.writeValue(this.multiSelect);
        dest.writeString(this.dimensionName);
        dest.writeString(this.filtersApplied);
        dest.writeValue(this.moreRefinements);
    }

    protected RefinementGroup(Parcel in) {
        this.name = in.readString();
        this.refinement = in.createTypedArrayList(Refinement.CREATOR);
        this.multiSelect = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.dimensionName = in.readString();
        this.filtersApplied = in.readString();
        this.moreRefinements = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<RefinementGroup> CREATOR = new Creator<RefinementGroup>() {
        @Override
        public RefinementGroup createFromParcel(Parcel source) {
            return new RefinementGroup(source);
        }

        @Override
        public RefinementGroup[] newArray(int size) {
            return new RefinementGroup[size];
        }
    };

    public Boolean getMoreRefinements() {
        return moreRefinements;
    }

    public void setMoreRefinements(Boolean moreRefinements) {
        this.moreRefinements = moreRefinements;
    }

    @Override
    public @NonNull Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
