/*
 * Holds two string lists, countries and usoCFDI, which Gson fills from countryList and
 * usoCFDIList. It flattens them into an Android Parcel, and CREATOR rebuilds the object on the
 * receiving side.
 */
package mx.com.zaltavan.atgadapterclient.dto.invoice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

@SuppressWarnings("WeakerAccess")
public class ConfigurationDetailInvoiceDto extends AtgAdapterDto implements Parcelable {

    @SerializedName("countryList")
    private List<String> countries;

    @SerializedName("usoCFDIList")
    private List<String> usoCFDI;

    public List<String> getCountries() {
        return countries;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    public List<String> getUsoCFDI() {
        return usoCFDI;
    }

    public void setUsoCFDI(List<String> usoCFDI) {
        this.usoCFDI = usoCFDI;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes countries first, then usoCFDI, and the reading constructor must follow the same
        // order. Only these two lists are written. A null list is written as a negative length and
        // read back as null.
        dest.writeStringList(this.countries);
        dest.writeStringList(this.usoCFDI);
    }

    public ConfigurationDetailInvoiceDto() {
    }

    protected ConfigurationDetailInvoiceDto(Parcel in) {
        // Reads in writeToParcel's order. Each createStringArrayList call yields a new ArrayList.
        this.countries = in.createStringArrayList();
        this.usoCFDI = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ConfigurationDetailInvoiceDto> CREATOR = new Parcelable.Creator<ConfigurationDetailInvoiceDto>() {
        @Override
        public ConfigurationDetailInvoiceDto createFromParcel(Parcel source) {
            return new ConfigurationDetailInvoiceDto(source);
        }

        @Override
        public ConfigurationDetailInvoiceDto[] newArray(int size) {
            return new ConfigurationDetailInvoiceDto[size];
        }
    };
}
