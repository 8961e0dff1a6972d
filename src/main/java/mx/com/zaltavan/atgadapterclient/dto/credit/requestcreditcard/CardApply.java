/*
 * Holds one credit-card application as a flat set of mutable fields that Gson maps to and from
 * JSON through the keys in @SerializedName, and that Android can flatten into a Parcel to hand
 * between components. Every field is a String except lexisNexisModule, a primitive boolean, so
 * nothing here parses numbers, dates or flags or checks their ranges, and any String field may be
 * null. writeToParcel and the protected Parcel constructor work as a pair: the constructor must
 * read the 63 values in exactly the sequence writeToParcel writes them. CREATOR is the hook
 * Android calls to run that constructor. The class keeps no static mutable state; each instance
 * owns only its own fields.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.requestcreditcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Implementing Parcelable together with the public static CREATOR field below is what lets
 * instances travel inside an Intent or Bundle. The public no-argument constructor gives Gson and
 * callers an empty object whose String fields start as null and whose boolean starts as false.
 */
public class CardApply implements Parcelable {

    //region Propiedades

    @SerializedName("type")
    private String type;

    /**
     * Gson writes each of these fields directly by reflection, so the setters further down are not
     * called during JSON parsing, and any logic added to a setter would not run for parsed data.
     */
    @SerializedName("folioNumber")
    private String folioNumber;

    @SerializedName("customerId")
    private String customerId;

    @SerializedName("employeeNumber")
    private String employeeNumber;

    @SerializedName("salesChannel")
    private String salesChannel;

    @SerializedName("applicationNumber")
    private String applicationNumber;

    @SerializedName("interviewId")
    private String interviewId;

    @SerializedName("product")
    private String product;

    @SerializedName("color")
    private String color;

    @SerializedName("custName")
    private String custName;

    @SerializedName("custSecondName")
    private String custSecondName;

    @SerializedName("lastNameFather")
    private String lastNameFather;

    @SerializedName("lastNameMother")
    private String lastNameMother;

    @SerializedName("birthDate")
    private String birthDate;

    @SerializedName("cellphoneCode")
    private String cellphoneCode;

    @SerializedName("cellphoneNumber")
    private String cellphoneNumber;

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("gender")
    private String gender;

    @SerializedName("nationality")
    private String nationality;

    @SerializedName("curp")
    private String curp;

    @SerializedName("birthState")
    private String birthState;

    @SerializedName("homeStreet")
    private String homeStreet;

    @SerializedName("homeStreetBefore")
    private String homeStreetBefore;

    @SerializedName("homeStreetAfter")
    private String homeStreetAfter;

    @SerializedName("homeNumberExterior")
    private String homeNumberExterior;

    @SerializedName("homeNumberInterior")
    private String homeNumberInterior;

    @SerializedName("homePostalCode")
    private String homePostalCode;

    @SerializedName("homeNeighborhood")
    private String homeNeighborhood;

    @SerializedName("homeCity")
    private String homeCity;

    @SerializedName("homeMunicipality")
    private String homeMunicipality;

    @SerializedName("homeState")
    private String homeState;

    /**
     * Amounts, counts and durations such as this one, creditLimit, dependents and the residence
     * and job times are kept as text. The class copies whatever string it receives and never
     * converts or bounds it, so callers must parse and validate them.
     */
    @SerializedName("incomeMensualAmount")
    private String incomeMensualAmount;

    /**
     * Yes/no style data such as this, isCreditCardOwner and the Flg field are Strings, so their
     * accepted values are whatever the JSON carries; only lexisNexisModule is a real boolean.
     */
    @SerializedName("isOwnOrThirdParty")
    private String isOwnOrThirdParty;

    @SerializedName("mortgageCreditAccount")
    private String mortgageCreditAccount;

    @SerializedName("automotiveCreditAccount")
    private String automotiveCreditAccount;

    @SerializedName("isCreditCardOwner")
    private String isCreditCardOwner;

    /**
     * Stored as a String, so a value such as "0042" keeps its leading zeros through JSON and
     * Parcel round trips, which an int would lose.
     */
    @SerializedName("ownedCardLastFourDigits")
    private String ownedCardLastFourDigits;

    @SerializedName("activeApplyOnlineFlg")
    private String activeApplyOnlineFlg;

    @SerializedName("validateScreenFlow")
    private String validateScreenFlow;

    @SerializedName("createTime")
    private String createTime;

    @SerializedName("modifyTime")
    private String modifyTime;

    @SerializedName("appStatus")
    private String appStatus;

    @SerializedName("appStatusCode")
    private String appStatusCode;

    @SerializedName("appStatusDesc")
    private String appStatusDesc;

    @SerializedName("appMensaje")
    private String appMensaje;

    @SerializedName("statusFourOccurrences")
    private String statusFourOccurrences;

    @SerializedName("creditLimit")
    private String creditLimit;

    @SerializedName("maritalStatus")
    private String maritalStatus;

    @SerializedName("phoneCode")
    private String phoneCode;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * The JSON key is "education" while the Java field and its accessors use escolaridad. Renaming
     * the field leaves JSON mapping intact, but changing the annotation value breaks the link to
     * that key.
     */
    @SerializedName("education")
    private String escolaridad;

    @SerializedName("cellphoneChangesCounter")
    private String cellphoneChangesCounter;

    @SerializedName("homoclaveCurp")
    private String homoclaveCurp;

    /**
     * Gson matches keys case-sensitively, so only a JSON key spelled exactly "lexisNexisurl" fills
     * this field; a key such as "lexisNexisUrl" would leave it null.
     */
    @SerializedName("lexisNexisurl")
    private String lexisNexisurl;

    /**
     * The only primitive field: when the JSON omits the key it stays false rather than null, and
     * in the Parcel it is stored as an int, 1 for true and 0 for false.
     */
    @SerializedName("lexisNexisModule")
    private boolean lexisNexisModule;

    @SerializedName("lexisNexisOrgId")
    private String lexisNexisOrgId;

    @SerializedName("cardId")
    private String cardId;

    @SerializedName("cardNumber")
    private String cardNumber;

    @SerializedName("dependents")
    private String dependents;

    @SerializedName("residenceTimeYears")
    private String residenceTimeYears;

    @SerializedName("currentJobTimeYears")
    private String currentJobTimeYears;

    @SerializedName("currentJobTimeMonths")
    private String currentJobTimeMonths;

    //endregion


    public CardApply() {

    }

    /**
     * Rebuilds an instance from the values writeToParcel wrote, reading them strictly in sequence
     * because a Parcel carries no field names; each value passes through its setter. Adding a
     * field means adding a read here and a write in writeToParcel at the same position, or every
     * later value lands in the wrong field.
     */
    protected CardApply(Parcel in) {
        setType(in.readString());
        setFolioNumber(in.readString());
        setCustomerId(in.readString());
        setEmployeeNumber(in.readString());
        setSalesChannel(in.readString());
        setApplicationNumber(in.readString());
        setInterviewId(in.readString());
        setProduct(in.readString());
        setColor(in.readString());
        setCustName(in.readString());
        setCustSecondName(in.readString());
        setLastNameFather(in.readString());
        setLastNameMother(in.readString());
        setBirthDate(in.readString());
        // The Parcel sequence does not follow the field declarations: the 15th value is
        // cellphoneChangesCounter, read right after birthDate and before cellphoneCode, matching
        // the position writeToParcel gives it.
        setCellphoneChangesCounter(in.readString());
        setCellphoneCode(in.readString());
        setCellphoneNumber(in.readString());
        setEmail(in.readString());
        setPassword(in.readString());
        setGender(in.readString());
        setNationality(in.readString());
        setCurp(in.readString());
        // homoclaveCurp is 23rd, directly after curp, again mirroring writeToParcel rather than
        // the declaration order.
        setHomoclaveCurp(in.readString());
        setBirthState(in.readString());
        setHomeStreet(in.readString());
        setHomeStreetBefore(in.readString());
        setHomeStreetAfter(in.readString());
        setHomeNumberExterior(in.readString());
        setHomeNumberInterior(in.readString());
        setHomePostalCode(in.readString());
        setHomeNeighborhood(in.readString());
        setHomeCity(in.readString());
        setHomeMunicipality(in.readString());
        setHomeState(in.readString());
        setIncomeMensualAmount(in.readString());
        setIsOwnOrThirdParty(in.readString());
        setMortgageCreditAccount(in.readString());
        setAutomotiveCreditAccount(in.readString());
        setIsCreditCardOwner(in.readString());
        setOwnedCardLastFourDigits(in.readString());
        setActiveApplyOnlineFlg(in.readString());
        setValidateScreenFlow(in.readString());
        // escolaridad sits between validateScreenFlow and createTime here, 43rd of 63, to match
        // the write side.
        setEscolaridad(in.readString());
        setCreateTime(in.readString());
        setModifyTime(in.readString());
        setAppStatus(in.readString());
        setAppStatusCode(in.readString());
        setAppStatusDesc(in.readString());
        setAppMensaje(in.readString());
        setStatusFourOccurrences(in.readString());
        setCreditLimit(in.readString());
        setMaritalStatus(in.readString());
        // phoneNumber is read before phoneCode, the reverse of their declaration order, because
        // writeToParcel writes them in that order. Swapping only one side would exchange the two
        // values without any error.
        setPhoneNumber(in.readString());
        setPhoneCode(in.readString());
        // The 55th value is the only int in the sequence; any value other than 1, including 0,
        // yields false. A shift in the sequence here would make readInt run over data written for
        // a String and misalign everything after it, so the int and string positions must stay
        // aligned on both sides.
        setLexisNexisModule(in.readInt() == 1);
        // lexisNexisOrgId comes before lexisNexisurl, again the reverse of their declaration
        // order, matching writeToParcel.
        setLexisNexisOrgId(in.readString());
        setLexisNexisurl(in.readString());
        setCardId(in.readString());
        setCardNumber(in.readString());
        setDependents(in.readString());
        setResidenceTimeYears(in.readString());
        setCurrentJobTimeYears(in.readString());
        // currentJobTimeMonths is the last value, the 63rd; anything appended here must also be
        // appended at the end of writeToParcel.
        setCurrentJobTimeMonths(in.readString());
    }

    /**
     * Writes all 63 fields through their getters into dest in the fixed sequence the Parcel
     * constructor reads back. writeString accepts null, so null fields survive the round trip as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getType());
        dest.writeString(getFolioNumber());
        dest.writeString(getCustomerId());
        dest.writeString(getEmployeeNumber());
        dest.writeString(getSalesChannel());
        dest.writeString(getApplicationNumber());
        dest.writeString(getInterviewId());
        dest.writeString(getProduct());
        dest.writeString(getColor());
        dest.writeString(getCustName());
        dest.writeString(getCustSecondName());
        dest.writeString(getLastNameFather());
        dest.writeString(getLastNameMother());
        dest.writeString(getBirthDate());
        dest.writeString(getCellphoneChangesCounter());
        dest.writeString(getCellphoneCode());
        dest.writeString(getCellphoneNumber());
        dest.writeString(getEmail());
        dest.writeString(getPassword());
        dest.writeString(getGender());
        dest.writeString(getNationality());
        dest.writeString(getCurp());
        dest.writeString(getHomoclaveCurp());
        dest.writeString(getBirthState());
        dest.writeString(getHomeStreet());
        dest.writeString(getHomeStreetBefore());
        dest.writeString(getHomeStreetAfter());
        dest.writeString(getHomeNumberExterior());
        dest.writeString(getHomeNumberInterior());
        dest.writeString(getHomePostalCode());
        dest.writeString(getHomeNeighborhood());
        dest.writeString(getHomeCity());
        dest.writeString(getHomeMunicipality());
        dest.writeString(getHomeState());
        dest.writeString(getIncomeMensualAmount());
        dest.writeString(getIsOwnOrThirdParty());
        dest.writeString(getMortgageCreditAccount());
        dest.writeString(getAutomotiveCreditAccount());
        dest.writeString(getIsCreditCardOwner());
        dest.writeString(getOwnedCardLastFourDigits());
        dest.writeString(getActiveApplyOnlineFlg());
        dest.writeString(getValidateScreenFlow());
        dest.writeString(getEscolaridad());
        dest.writeString(getCreateTime());
        dest.writeString(getModifyTime());
        dest.writeString(getAppStatus());
        dest.writeString(getAppStatusCode());
        dest.writeString(getAppStatusDesc());
        dest.writeString(getAppMensaje());
        dest.writeString(getStatusFourOccurrences());
        dest.writeString(getCreditLimit());
        dest.writeString(getMaritalStatus());
        dest.writeString(getPhoneNumber());
        dest.writeString(getPhoneCode());
        // Encodes the boolean as 1 or 0 because it is the one non-String value; for example true
        // is written as 1 and read back by the constructor's in.readInt() == 1 as true.
        dest.writeInt(getLexisNexisModule() ? 1 : 0);
        dest.writeString(getLexisNexisOrgId());
        dest.writeString(getLexisNexisurl());
        dest.writeString(getCardId());
        dest.writeString(getCardNumber());
        dest.writeString(getDependents());
        dest.writeString(getResidenceTimeYears());
        dest.writeString(getCurrentJobTimeYears());
        dest.writeString(getCurrentJobTimeMonths());
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android that the flattened data holds no file descriptors, which fits
        // since every value written is a String or an int.
        return 0;
    }

    /**
     * Android locates this field by the exact name CREATOR when unmarshalling a CardApply, so it
     * must stay public, static and named as is.
     */
    public static final Creator<CardApply> CREATOR = new Creator<CardApply>() {
        @Override
        public CardApply createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads the Parcel from its current
            // position in write order.
            return new CardApply(in);
        }

        @Override
        public CardApply[] newArray(int size) {
            // Used when arrays of CardApply are unparceled; the returned slots are all null.
            return new CardApply[size];
        }
    };

    public String getType() {
        return type;
    }

    /**
     * Setters such as this one assign the value as given, with no trimming or checking. The Parcel
     * constructor relies on them, so logic added here also runs when an instance is rebuilt from a
     * Parcel, though not when Gson parses JSON.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Getters return the stored reference directly, and writeToParcel reads through them. A getter
     * that transformed its value would therefore change what gets parceled.
     */
    public String getFolioNumber() {
        return folioNumber;
    }

    public void setFolioNumber(String folioNumber) {
        this.folioNumber = folioNumber;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public String getSalesChannel() {
        return salesChannel;
    }

    public void setSalesChannel(String salesChannel) {
        this.salesChannel = salesChannel;
    }

    public String getApplicationNumber() {
        return applicationNumber;
    }

    public void setApplicationNumber(String applicationNumber) {
        this.applicationNumber = applicationNumber;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustSecondName() {
        return custSecondName;
    }

    public void setCustSecondName(String custSecondName) {
        this.custSecondName = custSecondName;
    }

    public String getLastNameFather() {
        return lastNameFather;
    }

    public void setLastNameFather(String lastNameFather) {
        this.lastNameFather = lastNameFather;
    }

    public String getLastNameMother() {
        return lastNameMother;
    }

    public void setLastNameMother(String lastNameMother) {
        this.lastNameMother = lastNameMother;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getCellphoneCode() {
        return cellphoneCode;
    }

    public void setCellphoneCode(String cellphoneCode) {
        this.cellphoneCode = cellphoneCode;
    }

    public String getCellphoneNumber() {
        return cellphoneNumber;
    }

    public void setCellphoneNumber(String cellphoneNumber) {
        this.cellphoneNumber = cellphoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCurp() {
        return curp;
    }

    public void setCurp(String curp) {
        this.curp = curp;
    }

    public String getBirthState() {
        return birthState;
    }

    public void setBirthState(String birthState) {
        this.birthState = birthState;
    }

    public String getHomeStreet() {
        return homeStreet;
    }

    public void setHomeStreet(String homeStreet) {
        this.homeStreet = homeStreet;
    }

    public String getHomeStreetBefore() {
        return homeStreetBefore;
    }

    public void setHomeStreetBefore(String homeStreetBefore) {
        this.homeStreetBefore = homeStreetBefore;
    }

    public String getHomeStreetAfter() {
        return homeStreetAfter;
    }

    public void setHomeStreetAfter(String homeStreetAfter) {
        this.homeStreetAfter = homeStreetAfter;
    }

    public String getHomeNumberExterior() {
        return homeNumberExterior;
    }

    public void setHomeNumberExterior(String homeNumberExterior) {
        this.homeNumberExterior = homeNumberExterior;
    }

    public String getHomeNumberInterior() {
        return homeNumberInterior;
    }

    public void setHomeNumberInterior(String homeNumberInterior) {
        this.homeNumberInterior = homeNumberInterior;
    }

    public String getHomePostalCode() {
        return homePostalCode;
    }

    public void setHomePostalCode(String homePostalCode) {
        this.homePostalCode = homePostalCode;
    }

    public String getHomeNeighborhood() {
        return homeNeighborhood;
    }

    public void setHomeNeighborhood(String homeNeighborhood) {
        this.homeNeighborhood = homeNeighborhood;
    }

    public String getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(String homeCity) {
        this.homeCity = homeCity;
    }

    public String getHomeMunicipality() {
        return homeMunicipality;
    }

    public void setHomeMunicipality(String homeMunicipality) {
        this.homeMunicipality = homeMunicipality;
    }

    public String getHomeState() {
        return homeState;
    }

    public void setHomeState(String homeState) {
        this.homeState = homeState;
    }

    public String getIncomeMensualAmount() {
        return incomeMensualAmount;
    }

    public void setIncomeMensualAmount(String incomeMensualAmount) {
        this.incomeMensualAmount = incomeMensualAmount;
    }

    public String getIsOwnOrThirdParty() {
        return isOwnOrThirdParty;
    }

    public void setIsOwnOrThirdParty(String isOwnOrThirdParty) {
        this.isOwnOrThirdParty = isOwnOrThirdParty;
    }

    public String getMortgageCreditAccount() {
        return mortgageCreditAccount;
    }

    public void setMortgageCreditAccount(String mortgageCreditAccount) {
        this.mortgageCreditAccount = mortgageCreditAccount;
    }

    public String getAutomotiveCreditAccount() {
        return automotiveCreditAccount;
    }

    public void setAutomotiveCreditAccount(String automotiveCreditAccount) {
        this.automotiveCreditAccount = automotiveCreditAccount;
    }

    public String getIsCreditCardOwner() {
        return isCreditCardOwner;
    }

    public void setIsCreditCardOwner(String isCreditCardOwner) {
        this.isCreditCardOwner = isCreditCardOwner;
    }

    public String getOwnedCardLastFourDigits() {
        return ownedCardLastFourDigits;
    }

    public void setOwnedCardLastFourDigits(String ownedCardLastFourDigits) {
        this.ownedCardLastFourDigits = ownedCardLastFourDigits;
    }

    public String getActiveApplyOnlineFlg() {
        return activeApplyOnlineFlg;
    }

    public void setActiveApplyOnlineFlg(String activeApplyOnlineFlg) {
        this.activeApplyOnlineFlg = activeApplyOnlineFlg;
    }

    public String getValidateScreenFlow() {
        return validateScreenFlow;
    }

    public void setValidateScreenFlow(String validateScreenFlow) {
        this.validateScreenFlow = validateScreenFlow;
    }

    public String getEscolaridad() {
        return escolaridad;
    }

    public void setEscolaridad(String escolaridad) {
        this.escolaridad = escolaridad;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getAppStatusCode() {
        return appStatusCode;
    }

    public void setAppStatusCode(String appStatusCode) {
        this.appStatusCode = appStatusCode;
    }

    public String getAppStatusDesc() {
        return appStatusDesc;
    }

    public void setAppStatusDesc(String appStatusDesc) {
        this.appStatusDesc = appStatusDesc;
    }

    public String getHomoclaveCurp() {
        return homoclaveCurp;
    }

    public void setHomoclaveCurp(String homoclaveCurp) {
        this.homoclaveCurp = homoclaveCurp;
    }

    public String getAppMensaje() {
        return appMensaje;
    }

    public void setAppMensaje(String appMensaje) {
        this.appMensaje = appMensaje;
    }


    /**
     * These one-line accessors behave exactly like the multi-line ones above; appStatus,
     * statusFourOccurrences and creditLimit are parceled as the 46th, 50th and 51st values.
     */
    public String getAppStatus() { return appStatus; }

    public void setAppStatus(String appStatus) { this.appStatus = appStatus; }

    public String getStatusFourOccurrences() { return statusFourOccurrences; }

    public void setStatusFourOccurrences(String statusFourOccurrences) { this.statusFourOccurrences = statusFourOccurrences; }

    public String getCreditLimit() { return creditLimit; }

    public void setCreditLimit(String creditLimit) { this.creditLimit = creditLimit; }
    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Though it reads as a counter, it is a String: incrementing it requires parsing, and a null
     * or non-numeric value is possible since nothing here enforces a format.
     */
    public String getCellphoneChangesCounter() {
        return cellphoneChangesCounter;
    }

    public void setCellphoneChangesCounter(String cellphoneChangesCounter) {
        this.cellphoneChangesCounter = cellphoneChangesCounter;
    }

    //region LexisNexis
    public String getLexisNexisOrgId() {
        return lexisNexisOrgId;
    }

    public String getLexisNexisurl() {
        return lexisNexisurl;
    }

    /**
     * Named with get rather than is; writeToParcel calls it to choose between writing 1 and 0.
     */
    public boolean getLexisNexisModule() {
        return lexisNexisModule;
    }

    /**
     * Setting false cannot be told apart from never having set it, since the primitive defaults to
     * false.
     */
    public void setLexisNexisModule(boolean lexisNexisModule) {
        this.lexisNexisModule = lexisNexisModule;
    }

    public void setLexisNexisOrgId(String lexisNexisOrgId) {
        this.lexisNexisOrgId = lexisNexisOrgId;
    }

    public void setLexisNexisurl(String lexisNexisurl) {
        this.lexisNexisurl = lexisNexisurl;
    }

    //endregion

    public void setInterviewId(String interviewId) {
        this.interviewId = interviewId;
    }

    /**
     * interviewId is parceled 7th, between applicationNumber and product, even though its
     * accessors sit near the end of the class.
     */
    public String getInterviewId() {
        return interviewId;
    }

    public void setCardId(String cardId){
        this.cardId = cardId;
    }

    /**
     * cardId and cardNumber are the 58th and 59th Parcel values, just after the two LexisNexis
     * strings.
     */
    public String getCardId(){
        return cardId;
    }

    public void setCardNumber(String cardNumber){
        this.cardNumber = cardNumber;
    }

    public String getCardNumber(){
        return cardNumber;
    }

    public String getDependents() {
        return dependents;
    }

    public void setDependents(String dependents) {
        this.dependents = dependents;
    }

    /**
     * The residence and job times are separate strings, and nothing here combines or normalizes
     * them. For example, job years "2" and months "14" are stored as given.
     */
    public String getResidenceTimeYears() {
        return residenceTimeYears;
    }

    public void setResidenceTimeYears(String residenceTimeYears) {
        this.residenceTimeYears = residenceTimeYears;
    }

    public String getCurrentJobTimeYears() {
        return currentJobTimeYears;
    }

    public void setCurrentJobTimeYears(String currentJobTimeYears) {
        this.currentJobTimeYears = currentJobTimeYears;
    }

    public String getCurrentJobTimeMonths() {
        return currentJobTimeMonths;
    }

    /**
     * This is the last setter the Parcel constructor calls; its counterpart getter supplies the
     * final value writeToParcel writes.
     */
    public void setCurrentJobTimeMonths(String currentJobTimeMonths) {
        this.currentJobTimeMonths = currentJobTimeMonths;
    }
}
