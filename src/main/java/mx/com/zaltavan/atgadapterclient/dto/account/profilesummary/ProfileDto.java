package mx.com.zaltavan.atgadapterclient.dto.account.profilesummary;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class ProfileDto extends AtgAdapterDto {

    @SerializedName("dateOfBirth")
    private String dateOfBirth;
    @SerializedName("email")
    private String email;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("gender")
    private String gender;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("maternalName")
    private String maternalName;
    @SerializedName("monederoAccNumber")
    private String monederoAccNumber;

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMaternalName() {
        return maternalName;
    }

    public String getMonederoAccNumber() {
        return monederoAccNumber;
    }
}
