/*
 * One gift-table item as Gson reads it from JSON, with every value, numeric ones included, held as
 * a String. Instances sit in a GrDepartment's grSkus list and are written into a Parcel through
 * Java serialization, because this class is Serializable but not Parcelable. Missing keys leave
 * fields null.
 */
package mx.com.zaltavan.atgadapterclient.dto.gifttable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GrSku implements Serializable {
    /**
     * departmentNumber and departmentName repeat department data on each item; nothing checks that
     * they match the owning GrDepartment's departmentName.
     */
    @SerializedName("departmentNumber")
    private String departmentNumber = null;
    @SerializedName("departmentName")
    private String departmentName = null;
    @SerializedName("model")
    private String model = null;
    /**
     * price is text, so any arithmetic needs parsing first, for example new BigDecimal("199.90");
     * a null, empty or non-numeric value makes that parse throw.
     */
    @SerializedName("price")
    private String price = null;
    /**
     * skuId is the only identifier on the item, and nothing here enforces that it is unique within
     * a list.
     */
    @SerializedName("skuId")
    private String skuId = null;
    @SerializedName("description")
    private String description = null;
    /**
     * quantity is text as well: Integer.parseInt("3") gives 3, while null or "" throws
     * NumberFormatException.
     */
    @SerializedName("quantity")
    private String quantity = null;

    /**
     * 
     * @return The departmentNumber
     */
    @SerializedName("departmentNumber")
    public String getDepartmentNumber() {
        return departmentNumber;
    }

    /**
     * 
     * @param departmentNumber
     *            The departmentNumber
     */
    @SerializedName("departmentNumber")
    public void setDepartmentNumber(String departmentNumber) {
        this.departmentNumber = departmentNumber;
    }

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
     * @return The model
     */
    @SerializedName("model")
    public String getModel() {
        return model;
    }

    /**
     * 
     * @param model
     *            The model
     */
    @SerializedName("model")
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * 
     * @return The price
     */
    @SerializedName("price")
    public String getPrice() {
        return price;
    }

    /**
     * 
     * @param price
     *            The price
     */
    @SerializedName("price")
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 
     * @return The skuId
     */
    @SerializedName("skuId")
    public String getSkuId() {
        return skuId;
    }

    /**
     * 
     * @param skuId
     *            The skuId
     */
    @SerializedName("skuId")
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * 
     * @return The description
     */
    @SerializedName("description")
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *            The description
     */
    @SerializedName("description")
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return The quantity
     */
    @SerializedName("quantity")
    public String getQuantity() {
        return quantity;
    }

    /**
     * 
     * @param quantity
     *            The quantity
     */
    @SerializedName("quantity")
    public void setQuantity(String quantity) {
        // Stores the text as given with no range or numeric check, so a negative or non-numeric
        // quantity is accepted.
        this.quantity = quantity;
    }

}
