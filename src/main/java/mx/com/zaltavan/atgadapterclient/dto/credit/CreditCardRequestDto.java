/*
 * Carries the result of a credit card request, made up of creditApplicationtatus, mensaje,
 * numeroFolio and a tries count, each bound to the JSON key of the same name. It can be built
 * empty or with all four values, printed through toString, and passed between Android components
 * as a Parcelable whose write and read steps must match in order.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CreditCardRequestDto extends AtgAdapterDto implements Parcelable {

    @SerializedName("creditApplicationtatus")
    private String creditApplicationtatus;
    @SerializedName("mensaje")
    private String mensaje;
    @SerializedName("numeroFolio")
    private String numeroFolio;
    /**
     * A boxed Integer, so a missing count stays null instead of becoming 0.
     */
    @SerializedName("tries")
    private Integer tries;

    public String getCreditApplicationtatus() {
        return creditApplicationtatus;
    }

    public void setCreditApplicationtatus(String creditApplicationtatus) {
        this.creditApplicationtatus = creditApplicationtatus;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getNumeroFolio() {
        return numeroFolio;
    }

    public void setNumeroFolio(String numeroFolio) {
        this.numeroFolio = numeroFolio;
    }

    public Integer getTries() {
        return tries;
    }

    public void setTries(Integer tries) {
        this.tries = tries;
    }

    public CreditCardRequestDto() {
        this.creditApplicationtatus = null;
        this.mensaje = null;
        this.numeroFolio = null;
        this.tries = null;
    }

    public CreditCardRequestDto(String creditApplicationtatus, String mensaje, String numeroFolio, Integer tries) {
        this.creditApplicationtatus = creditApplicationtatus;
        this.mensaje = mensaje;
        this.numeroFolio = numeroFolio;
        this.tries = tries;
    }

    @Override
    public String toString() {
        // tries is printed without quotes, e.g. tries=2 or tries=null.
        return "CreditCardRequestDto{" +
                "creditApplicationtatus='" + creditApplicationtatus + '\'' +
                ", mensaje='" + mensaje + '\'' +
                ", numeroFolio='" + numeroFolio + '\'' +
                ", tries=" + tries +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.creditApplicationtatus);
        dest.writeString(this.mensaje);
        dest.writeString(this.numeroFolio);
        // tries goes through writeValue rather than writeInt because it may be null. writeValue
        // tags the value with its type, so both cases survive: null stays null and 3 comes back as
        // Integer 3.
        dest.writeValue(this.tries);
    }

    protected CreditCardRequestDto(Parcel in) {
        this.creditApplicationtatus = in.readString();
        this.mensaje = in.readString();
        this.numeroFolio = in.readString();
        // readValue returns Object, hence the cast, and the Integer class loader is passed to
        // resolve the type. This read must come fourth to match the write order.
        this.tries = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<CreditCardRequestDto> CREATOR = new Parcelable.Creator<CreditCardRequestDto>() {
        @Override
        public CreditCardRequestDto createFromParcel(Parcel source) {
            return new CreditCardRequestDto(source);
        }

        @Override
        public CreditCardRequestDto[] newArray(int size) {
            return new CreditCardRequestDto[size];
        }
    };
}
