package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class AddressInfoGiftRegistryDto extends AtgAdapterDto implements Parcelable {

    @SerializedName("address1")
    private String address1;
    @SerializedName("address2")
    private String address2;
    @SerializedName("addressId")
    private String addressId;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("state")
    private String state;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getState() {
        return state;
    }

    public AddressInfoGiftRegistryDto() {
    }

    protected AddressInfoGiftRegistryDto(Parcel in) {
        address1 = in.readString();
        address2 = in.readString();
        addressId = in.readString();
        city = in.readString();
        country = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        phoneNumber = in.readString();
        postalCode = in.readString();
        state = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(addressId);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phoneNumber);
        dest.writeString(postalCode);
        dest.writeString(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressInfoGiftRegistryDto> CREATOR = new Creator<AddressInfoGiftRegistryDto>() {
        @Override
        public AddressInfoGiftRegistryDto createFromParcel(Parcel in) {
            return new AddressInfoGiftRegistryDto(in);
        }

        @Override
        public AddressInfoGiftRegistryDto[] newArray(int size) {
            return new AddressInfoGiftRegistryDto[size];
        }
    };
}
