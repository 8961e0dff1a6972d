/*
 * Holds seven lists of CatalogType entries, one per catalog, and lets the whole set be passed
 * between Android components as a Parcelable. writeToParcel writes the lists in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order into fresh
 * ArrayLists. The getters return the field itself, so a caller that changes a returned list
 * changes this object.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.requestcreditcard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CatalogsType implements Parcelable {

    private List<CatalogType> company;
    private List<CatalogType> housing;
    private List<CatalogType> nationality;
    private List<CatalogType> occupation;
    private List<CatalogType> prodcol;
    private List<CatalogType> scholarship;
    private List<CatalogType> state;

    public CatalogsType() {
    }

    /**
     * Rebuilds the object by giving each field a new empty ArrayList and then filling it with
     * readList. The seven reads must stay in the same order as the writes in writeToParcel,
     * because a parcel holds values only by position. Swapping two reads would, for example, put
     * the housing entries into company. A list that was null when written arrives here as an empty
     * list, not as null.
     */
    protected CatalogsType(Parcel in) {
        setCompany(new ArrayList<CatalogType>());
        in.readList(this.getCompany(), CatalogType.class.getClassLoader());
        setHousing(new ArrayList<CatalogType>());
        in.readList(this.getHousing(), CatalogType.class.getClassLoader());
        setNationality(new ArrayList<CatalogType>());
        in.readList(this.getNationality(), CatalogType.class.getClassLoader());
        setOccupation(new ArrayList<CatalogType>());
        in.readList(this.getOccupation(), CatalogType.class.getClassLoader());
        setProdcol(new ArrayList<CatalogType>());
        in.readList(this.getProdcol(), CatalogType.class.getClassLoader());
        setScholarship(new ArrayList<CatalogType>());
        in.readList(this.getScholarship(), CatalogType.class.getClassLoader());
        setState(new ArrayList<CatalogType>());
        in.readList(this.getState(), CatalogType.class.getClassLoader());
    }

    /**
     * No file descriptors are carried, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeList call puts the element count ahead of the elements. This order, with
        // company first and state last, is the contract that the Parcel constructor reads by.
        // Every CatalogType element must be a value that Parcel.writeList can write, such as a
        // Parcelable.
        dest.writeList(this.getCompany());
        dest.writeList(this.getHousing());
        dest.writeList(this.getNationality());
        dest.writeList(this.getOccupation());
        dest.writeList(this.getProdcol());
        dest.writeList(this.getScholarship());
        dest.writeList(this.getState());
    }

    public List<CatalogType> getCompany() {
        return company;
    }

    public void setCompany(List<CatalogType> company) {
        this.company = company;
    }

    public List<CatalogType> getHousing() {
        return housing;
    }

    public void setHousing(List<CatalogType> housing) {
        this.housing = housing;
    }

    public List<CatalogType> getNationality() {
        return nationality;
    }

    public void setNationality(List<CatalogType> nationality) {
        this.nationality = nationality;
    }

    public List<CatalogType> getOccupation() {
        return occupation;
    }

    public void setOccupation(List<CatalogType> occupation) {
        this.occupation = occupation;
    }

    public List<CatalogType> getProdcol() {
        return prodcol;
    }

    public void setProdcol(List<CatalogType> prodcol) {
        this.prodcol = prodcol;
    }

    public List<CatalogType> getScholarship() {
        return scholarship;
    }

    public void setScholarship(List<CatalogType> scholarship) {
        this.scholarship = scholarship;
    }

    public List<CatalogType> getState() {
        return state;
    }

    public void setState(List<CatalogType> state) {
        this.state = state;
    }

    /**
     * Android finds this static field by name when it rebuilds instances. createFromParcel hands
     * the parcel to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<CatalogsType> CREATOR = new Creator<CatalogsType>() {
        @Override
        public CatalogsType createFromParcel(Parcel source) {
            return new CatalogsType(source);
        }

        @Override
        public CatalogsType[] newArray(int size) {
            return new CatalogsType[size];
        }
    };
}
