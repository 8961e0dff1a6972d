package mx.com.zaltavan.shoppingapp.invoice.mvc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the legacy invoice list.
 */
public class InvoiceListElementModel implements Parcelable {

    private String folio;
    private String amount;
    private String date;
    private String invoice;
    private String serial;

    public InvoiceListElementModel() {
    }

    public String getFolio() {
        return folio;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    protected InvoiceListElementModel(Parcel in) {
        folio = in.readString();
        amount = in.readString();
        date = in.readString();
        invoice = in.readString();
        serial = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(folio);
        dest.writeString(amount);
        dest.writeString(date);
        dest.writeString(invoice);
        dest.writeString(serial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InvoiceListElementModel> CREATOR = new Creator<InvoiceListElementModel>() {
        @Override
        public InvoiceListElementModel createFromParcel(Parcel in) {
            return new InvoiceListElementModel(in);
        }

        @Override
        public InvoiceListElementModel[] newArray(int size) {
            return new InvoiceListElementModel[size];
        }
    };
}
