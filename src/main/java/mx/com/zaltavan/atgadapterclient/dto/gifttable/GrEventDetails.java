/*
 * Full details of one gift-table event as Gson maps it from JSON: identifying data, store data,
 * the names of the two people, an error flag and two nested lists. grDepartments holds
 * GrDepartment objects, each with its own GrSku list, and grAddresses holds GrAddress objects, so
 * one instance is the root of a small tree. Every field stays null until it is set or read from a
 * key that is present. Java serialization of an instance also covers the nested lists, whose
 * element types all implement Serializable.
 */
package mx.com.zaltavan.atgadapterclient.dto.gifttable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GrEventDetails implements Serializable {
    @SerializedName("eventNo")
    private String eventNo = null;
    /**
     * store and storeBrand are separate strings; nothing here checks that they belong together.
     */
    @SerializedName("storeBrand")
    private String storeBrand = null;
    /**
     * Null when the key is absent and empty for an empty JSON array, so callers must handle both
     * cases before iterating.
     */
    @SerializedName("grDepartments")
    private List<GrDepartment> grDepartments = null;
    @SerializedName("grAddresses")
    private List<GrAddress> grAddresses = null;
    @SerializedName("store")
    private String store = null;
    /**
     * The name id fields are stored apart from the first and last names below, and nothing keeps
     * them consistent.
     */
    @SerializedName("femaleNameId")
    private String femaleNameId = null;
    /**
     * A boxed Boolean with three states: true, false, or null when the key is missing. Unboxing
     * it, as in if (details.getError()), throws NullPointerException for null, while
     * Boolean.TRUE.equals(details.getError()) treats null as false.
     */
    @SerializedName("error")
    private Boolean error = null;
    @SerializedName("maleNameId")
    private String maleNameId = null;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    @SerializedName("type")
    private String type = null;
    /**
     * Kept as the raw JSON string and never parsed here.
     */
    @SerializedName("date")
    private String date = null;
    /**
     * Names arrive split into first and last parts, unlike GrEvent's single femaleName and
     * maleName, so a full name means joining the two parts, and either part may be null.
     */
    @SerializedName("femaleFirstName")
    private String femaleFirstName = null;
    @SerializedName("femaleLastName")
    private String femaleLastName = null;
    @SerializedName("maleFirstName")
    private String maleFirstName = null;
    @SerializedName("maleLastName")
    private String maleLastName = null;

    /**
     * 
     * @return The eventNo
     */
    @SerializedName("eventNo")
    public String getEventNo() {
        return eventNo;
    }

    /**
     * 
     * @param eventNo
     *            The eventNo
     */
    @SerializedName("eventNo")
    public void setEventNo(String eventNo) {
        this.eventNo = eventNo;
    }

    /**
     * 
     * @return The storeBrand
     */
    @SerializedName("storeBrand")
    public String getStoreBrand() {
        return storeBrand;
    }

    /**
     * 
     * @param storeBrand
     *            The storeBrand
     */
    @SerializedName("storeBrand")
    public void setStoreBrand(String storeBrand) {
        this.storeBrand = storeBrand;
    }

    /**
     * 
     * @return The grDepartments
     */
    @SerializedName("grDepartments")
    public List<GrDepartment> getGrDepartments() {
        return grDepartments;
    }

    /**
     * 
     * @param grDepartments
     *            The grDepartments
     */
    @SerializedName("grDepartments")
    public void setGrDepartments(List<GrDepartment> grDepartments) {
        // Stores the caller's list reference itself, so later changes to that list show through
        // this object.
        this.grDepartments = grDepartments;
    }

    /**
     * 
     * @return The grAddresses
     */
    @SerializedName("grAddresses")
    public List<GrAddress> getGrAddresses() {
        // Returns the live list, so adding or removing addresses through it changes this object.
        return grAddresses;
    }

    /**
     * 
     * @param grAddresses
     *            The grAddresses
     */
    @SerializedName("grAddresses")
    public void setGrAddresses(List<GrAddress> grAddresses) {
        this.grAddresses = grAddresses;
    }

    /**
     * 
     * @return The store
     */
    @SerializedName("store")
    public String getStore() {
        return store;
    }

    /**
     * 
     * @param store
     *            The store
     */
    @SerializedName("store")
    public void setStore(String store) {
        this.store = store;
    }

    /**
     * 
     * @return The femaleNameId
     */
    @SerializedName("femaleNameId")
    public String getFemaleNameId() {
        return femaleNameId;
    }

    /**
     * 
     * @param femaleNameId
     *            The femaleNameId
     */
    @SerializedName("femaleNameId")
    public void setFemaleNameId(String femaleNameId) {
        this.femaleNameId = femaleNameId;
    }

    /**
     * 
     * @return The error
     */
    @SerializedName("error")
    public Boolean getError() {
        // May return null; see the field note on unboxing.
        return error;
    }

    /**
     * 
     * @param error
     *            The error
     */
    @SerializedName("error")
    public void setError(Boolean error) {
        this.error = error;
    }

    /**
     * 
     * @return The maleNameId
     */
    @SerializedName("maleNameId")
    public String getMaleNameId() {
        return maleNameId;
    }

    /**
     * 
     * @param maleNameId
     *            The maleNameId
     */
    @SerializedName("maleNameId")
    public void setMaleNameId(String maleNameId) {
        this.maleNameId = maleNameId;
    }

    /**
     * 
     * @return The type
     */
    @SerializedName("type")
    public String getType() {
        return type;
    }

    /**
     * 
     * @param type
     *            The type
     */
    @SerializedName("type")
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 
     * @return The date
     */
    @SerializedName("date")
    public String getDate() {
        return date;
    }

    /**
     * 
     * @param date
     *            The date
     */
    @SerializedName("date")
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 
     * @return The femaleFirstName
     */
    @SerializedName("femaleFirstName")
    public String getFemaleFirstName() {
        return femaleFirstName;
    }

    /**
     * 
     * @param femaleFirstName
     *            The femaleFirstName
     */
    @SerializedName("femaleFirstName")
    public void setFemaleFirstName(String femaleFirstName) {
        this.femaleFirstName = femaleFirstName;
    }

    /**
     * 
     * @return The femaleLastName
     */
    @SerializedName("femaleLastName")
    public String getFemaleLastName() {
        return femaleLastName;
    }

    /**
     * 
     * @param femaleLastName
     *            The femaleLastName
     */
    @SerializedName("femaleLastName")
    public void setFemaleLastName(String femaleLastName) {
        this.femaleLastName = femaleLastName;
    }

    /**
     * 
     * @return The maleFirstName
     */
    @SerializedName("maleFirstName")
    public String getMaleFirstName() {
        return maleFirstName;
    }

    /**
     * 
     * @param maleFirstName
     *            The maleFirstName
     */
    @SerializedName("maleFirstName")
    public void setMaleFirstName(String maleFirstName) {
        this.maleFirstName = maleFirstName;
    }

    /**
     * 
     * @return The maleLastName
     */
    @SerializedName("maleLastName")
    public String getMaleLastName() {
        return maleLastName;
    }

    /**
     * 
     * @param maleLastName
     *            The maleLastName
     */
    @SerializedName("maleLastName")
    public void setMaleLastName(String maleLastName) {
        // Like every setter here, this accepts null and applies no check.
        this.maleLastName = maleLastName;
    }

}
