/*
 * Holds one biller record that Gson reads from JSON, made of nine strings and a categories list,
 * and lets it pass between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel move the nine strings in one fixed order, from type through flowType. The
 * categories list takes no part in that exchange, so only Gson or setCategories sets it. The
 * SerializedName tags on the accessors repeat the keys already declared on the fields.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.hub.billers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Biller implements Parcelable {

    @SerializedName("type")
    private String type;
    @SerializedName("billerId")
    private String billerId;
    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;
    @SerializedName("category")
    private String category;
    @SerializedName("barCodeType")
    private String barCodeType;
    @SerializedName("mask")
    private String mask;
    @SerializedName("serviceNumberValidation")
    private String serviceNumberValidation;
    @SerializedName("flowType")
    private String flowType;
    /**
     * Starts as null, not as an empty list, so callers must check for null before they iterate it.
     */
    @SerializedName("categories")
    private List<Categories> categories = null;

    /**
     * Reads the nine strings in exactly the order that writeToParcel writes them. Parcel values
     * have no names, so reordering, adding or removing a field on only one side shifts every later
     * value into the wrong field. A null written on the other side comes back as null.
     */
    protected Biller(Parcel in) {
        type = in.readString();
        billerId = in.readString();
        name = in.readString();
        logo = in.readString();
        category = in.readString();
        barCodeType = in.readString();
        mask = in.readString();
        serviceNumberValidation = in.readString();
        flowType = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Biller objects and arrays from
     * a Parcel. newArray only allocates and leaves every slot null.
     */
    public static final Creator<Biller> CREATOR = new Creator<Biller>() {
        @Override
        public Biller createFromParcel(Parcel in) {
            return new Biller(in);
        }

        @Override
        public Biller[] newArray(int size) {
            return new Biller[size];
        }
    };

    @SerializedName("type")
    public String getType() {
        return type;
    }

    @SerializedName("type")
    public void setType(String type) {
        this.type = type;
    }

    @SerializedName("billerId")
    public String getBillerId() {
        return billerId;
    }

    @SerializedName("billerId")
    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    @SerializedName("name")
    public String getName() {
        return name;
    }

    @SerializedName("name")
    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("logo")
    public String getLogo() {
        return logo;
    }

    @SerializedName("logo")
    public void setLogo(String logo) {
        this.logo = logo;
    }

    @SerializedName("category")
    public String getCategory() {
        return category;
    }

    @SerializedName("category")
    public void setCategory(String category) {
        this.category = category;
    }

    @SerializedName("barCodeType")
    public String getBarCodeType() {
        return barCodeType;
    }

    @SerializedName("barCodeType")
    public void setBarCodeType(String barCodeType) {
        this.barCodeType = barCodeType;
    }

    @SerializedName("mask")
    public String getMask() {
        return mask;
    }

    @SerializedName("mask")
    public void setMask(String mask) {
        this.mask = mask;
    }

    @SerializedName("serviceNumberValidation")
    public String getServiceNumberValidation() {
        return serviceNumberValidation;
    }

    @SerializedName("serviceNumberValidation")
    public void setServiceNumberValidation(String serviceNumberValidation) {
        this.serviceNumberValidation = serviceNumberValidation;
    }

    @SerializedName("flowType")
    public String getFlowType() {
        return flowType;
    }

    @SerializedName("flowType")
    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    /**
     * Returns the stored list itself, which is null unless Gson or setCategories filled it.
     */
    @SerializedName("categories")
    public List<Categories> getCategories() {
        return categories;
    }

    @SerializedName("categories")
    public void setCategories(List<Categories> categories) {
        this.categories = categories;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order type, billerId, name, logo, category, barCodeType, mask,
     * serviceNumberValidation, flowType, which matches the Parcel constructor field for field. The
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(billerId);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(category);
        dest.writeString(barCodeType);
        dest.writeString(mask);
        dest.writeString(serviceNumberValidation);
        dest.writeString(flowType);
    }
}
