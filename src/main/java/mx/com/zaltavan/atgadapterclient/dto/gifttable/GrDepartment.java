/*
 * Groups gift-table SKUs under one department name, and can be moved as an Android Parcelable as
 * well as through Java serialization. Gson fills the two fields from JSON. writeToParcel and the
 * Parcel constructor, which is reached through CREATOR, must write and read the fields in the same
 * order.
 */
package mx.com.zaltavan.atgadapterclient.dto.gifttable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GrDepartment implements Parcelable, Serializable {
    @SerializedName("departmentName")
    private String departmentName = null;
    @SerializedName("grSkus")
    private List<GrSku> grSkus = null;

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates an empty
     * typed array.
     */
    public static final Creator<GrDepartment> CREATOR = new Creator<GrDepartment>() {
        @Override
        public GrDepartment createFromParcel(Parcel in) {
            return new GrDepartment(in);
        }

        @Override
        public GrDepartment[] newArray(int size) {
            return new GrDepartment[size];
        }
    };

    /**
     * 
     * @return The departmentName
     */
    @SerializedName("departmentName")
    public String getDepartmentName() {
        return departmentName;
    }

    /**
     * 
     * @param departmentName
     *            The departmentName
     */
    @SerializedName("departmentName")
    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * 
     * @return The grSkus
     */
    @SerializedName("grSkus")
    public List<GrSku> getGrSkus() {
        return grSkus;
    }

    /**
     * 
     * @param grSkus
     *            The grSkus
     */
    @SerializedName("grSkus")
    public void setGrSkus(List<GrSku> grSkus) {
        this.grSkus = grSkus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(departmentName);
        // Each GrSku goes through Parcel's generic value path as a Serializable, since GrSku is
        // not Parcelable; a null list is written as a count of -1.
        dest.writeList(grSkus);
    }

    @SuppressWarnings("unchecked")
    protected GrDepartment(Parcel in) {
        departmentName = in.readString();
        // readList appends into the list it is given, so a fresh list is required here; a null
        // list written earlier comes back as this empty list, not as null.
        grSkus = new ArrayList<GrSku>();
        in.readList(grSkus, null);
    }

    public GrDepartment() {
    }
}
