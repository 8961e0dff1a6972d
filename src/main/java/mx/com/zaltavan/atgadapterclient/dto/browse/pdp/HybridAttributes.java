/*
 * Holds six lists of HybridAttribute values and lets them travel through an Android Parcel. The
 * Parcel constructor and writeToParcel mirror each other. writeToParcel appends the lists as typed
 * lists in the order platforms, editions, formats, licenses, validities, languages, and the
 * constructor reads them back in that same order. Reordering or adding a field on one side only
 * would shift every later list. CREATOR is the entry point that rebuilds instances from a Parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HybridAttributes implements Parcelable {
    /**
     * Setters store the given list by reference. A null list comes back as null after a parcel
     * round trip, because writeTypedList records null separately and createTypedArrayList returns
     * null for it.
     */
    private List<HybridAttribute> platforms;
    private List<HybridAttribute> editions;
    private List<HybridAttribute> formats;
    private List<HybridAttribute> licenses;
    private List<HybridAttribute> validities;
    private List<HybridAttribute> languages;

    public List<HybridAttribute> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(List<HybridAttribute> platforms) {
        this.platforms = platforms;
    }

    public List<HybridAttribute> getEditions() {
        return editions;
    }

    public List<HybridAttribute> getFormats() {
        return formats;
    }

    public void setFormats(List<HybridAttribute> formats) {
        this.formats = formats;
    }

    public List<HybridAttribute> getLicenses() {
        return licenses;
    }

    public void setLicenses(List<HybridAttribute> licenses) {
        this.licenses = licenses;
    }

    public List<HybridAttribute> getValidities() {
        return validities;
    }

    public void setValidities(List<HybridAttribute> validities) {
        this.validities = validities;
    }

    public List<HybridAttribute> getLanguages() {
        return languages;
    }

    public void setLanguages(List<HybridAttribute> languages) {
        this.languages = languages;
    }

    public void setEditions(List<HybridAttribute> editions) {
        this.editions = editions;
    }

    /**
     * Reached through CREATOR. Each read consumes exactly one list written by writeToParcel, so
     * the six reads must stay in write order.
     */
    protected HybridAttributes(Parcel parcel) {
        this.platforms = parcel.createTypedArrayList(HybridAttribute.CREATOR);
        this.editions = parcel.createTypedArrayList(HybridAttribute.CREATOR);
        this.formats = parcel.createTypedArrayList(HybridAttribute.CREATOR);
        this.licenses = parcel.createTypedArrayList(HybridAttribute.CREATOR);
        this.validities = parcel.createTypedArrayList(HybridAttribute.CREATOR);
        this.languages = parcel.createTypedArrayList(HybridAttribute.CREATOR);
    }

    public static final Creator<HybridAttributes> CREATOR = new Creator<HybridAttributes>() {
        @Override
        public HybridAttributes createFromParcel(Parcel in) {
            return new HybridAttributes(in);
        }

        @Override
        public HybridAttributes[] newArray(int size) {
            return new HybridAttributes[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.platforms);
        parcel.writeTypedList(this.editions);
        parcel.writeTypedList(this.formats);
        parcel.writeTypedList(this.licenses);
        parcel.writeTypedList(this.validities);
        parcel.writeTypedList(this.languages);
    }
}
