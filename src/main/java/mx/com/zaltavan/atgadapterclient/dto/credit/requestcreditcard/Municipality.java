/*
 * Pairs a municipality id with its name and makes the pair Parcelable, so it can be passed between
 * Android components. Unlike the other classes here, its fields carry no @SerializedName
 * annotations, so a Gson mapping would use the field names themselves as JSON keys.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.requestcreditcard;

import android.os.Parcel;
import android.os.Parcelable;

public class Municipality implements Parcelable {

    private String municipalityId;

    private String municipality;

    /**
     * The public no-argument constructor leaves both fields null.
     */
    public Municipality() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written before the name, and the Parcel constructor reads them in that order.
        // Swapping either side would exchange the two values on arrival.
        dest.writeString(this.getMunicipalityId());
        dest.writeString(this.getMunicipality());
    }

    protected Municipality(Parcel in) {
        setMunicipalityId(in.readString());
        setMunicipality(in.readString());
    }

    public static final Creator<Municipality> CREATOR = new Creator<Municipality>() {
        @Override
        public Municipality createFromParcel(Parcel in) {
            return new Municipality(in);
        }

        @Override
        public Municipality[] newArray(int size) {
            return new Municipality[size];
        }
    };

    public String getMunicipalityId() {
        return municipalityId;
    }

    public void setMunicipalityId(String municipalityId) {
        this.municipalityId = municipalityId;
    }

    public String getMunicipality() {
        return municipality;
    }

    public void setMunicipality(String municipality) {
        this.municipality = municipality;
    }

}
