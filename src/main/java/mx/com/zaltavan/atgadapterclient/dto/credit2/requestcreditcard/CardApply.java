/*
 * Holds one credit card application record as flat fields, filled by Gson from JSON under the keys
 * named in each @SerializedName and passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel move a fixed subset of the fields in one shared order, and every
 * value goes through the public getters and setters. CREATOR is what Android calls to rebuild an
 * instance from a Parcel, including when CardApplyDto unparcels its nested data. Every field
 * except lexisNexisModule is a String, so numbers, dates, codes and flags keep whatever text the
 * JSON carried, and nothing in this class parses or checks them.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson binds by the annotated key rather than by the Java field name, so a field can be renamed
 * freely in Java, but changing a key string changes which JSON property fills that field.
 */
public class CardApply implements Parcelable {
    /**
     * Declaration order here has no effect on JSON and differs from the parcel order; only the
     * order inside the Parcel constructor and writeToParcel decides where each value sits in a
     * Parcel.
     */
    @SerializedName("gender") private String gender;
    @SerializedName("birthState") private String birthState;
    @SerializedName("customerId") private String customerId;

    @SerializedName("mortgageCreditAccount") private String mortgageCreditAccount;
    @SerializedName("cellphoneCode") private String cellphoneCode;
    @SerializedName("cellphoneNumber") private String cellphoneNumber;
    @SerializedName("cellphoneChangesCounter") private String cellphoneChangesCounter;
    @SerializedName("custSecondName") private String custSecondName;
    @SerializedName("custName") private String custName;
    @SerializedName("lastNameFather") private String lastNameFather;
    @SerializedName("automotiveCreditAccount") private String automotiveCreditAccount;
    @SerializedName("nationality") private String nationality;
    @SerializedName("phoneCode") private String phoneCode;
    @SerializedName("color") private String color;
    @SerializedName("folioNumber") private String folioNumber;
    @SerializedName("lastNameMother") private String lastNameMother;

    @SerializedName("email") private String email;

    @SerializedName("isOwnOrThirdParty") private String isOwnOrThirdParty;
    @SerializedName("homeNumberExterior") private String homeNumberExterior;
    @SerializedName("homeState") private String homeState;
    @SerializedName("type") private String type;
    /**
     * Bound to the JSON key education even though the field is named escolaridad, so JSON with an
     * escolaridad key would leave it null. The parcel methods never touch it, so it is null after
     * createFromParcel.
     */
    @SerializedName("education") private String escolaridad;
    @SerializedName("maritalStatus") private String maritalStatus;
    @SerializedName("homeCity") private String homeCity;
    @SerializedName("ownedCardLastFourDigits") private String ownedCardLastFourDigits;
    /**
     * Stored as a plain String and written into the parcel at the same kind of position as every
     * other string field.
     */
    @SerializedName("password") private String password;
    @SerializedName("homeMunicipality") private String homeMunicipality;
    @SerializedName("modifyTime") private String modifyTime;
    @SerializedName("homeNeighborhood") private String homeNeighborhood;
    @SerializedName("birthDate") private String birthDate;

    @SerializedName("homoclaveCurp") private String homoclaveCurp;
    @SerializedName("validateScreenFlow") private String validateScreenFlow;
    @SerializedName("product") private String product;
    @SerializedName("homeStreet") private String homeStreet;
    @SerializedName("homePostalCode") private String homePostalCode;
    @SerializedName("homeNumberInterior") private String homeNumberInterior;
    @SerializedName("homeStreetBefore") private String homeStreetBefore;
    @SerializedName("createTime") private String createTime;
    @SerializedName("appStatusDesc") private String appStatusDesc;
    @SerializedName("incomeMensualAmount") private String incomeMensualAmount;
    @SerializedName("activeApplyOnlineFlg") private String activeApplyOnlineFlg;
    @SerializedName("curp") private String curp;
    @SerializedName("homeStreetAfter") private String homeStreetAfter;
    @SerializedName("appStatusCode") private String appStatusCode;
    @SerializedName("salesChannel") private String salesChannel;
    @SerializedName("appStatus") private String appStatus;
    @SerializedName("employeeNumber") private String employeeNumber;
    @SerializedName("appMensaje") private String appMensaje;
    @SerializedName("applicationNumber") private String applicationNumber;
    @SerializedName("statusFourOccurrences") private String statusFourOccurrences;
    @SerializedName("creditLimit") private String creditLimit;
    @SerializedName("isCreditCardOwner") private String isCreditCardOwner;

    /**
     * The only non-String field: Gson expects a JSON boolean under this key, and the field is
     * false when the key is absent or the object comes from the no-argument constructor.
     */
    @SerializedName("lexisNexisModule") private boolean lexisNexisModule;
    @SerializedName("lexisNexisOrgId") private String lexisNexisOrgId;
    @SerializedName("lexisNexisurl") private String lexisNexisurl;
    @SerializedName("phoneNumber") private String phoneNumber;
    @SerializedName("interviewId") private String interviewId;
    @SerializedName("cardId") private String cardId;
    @SerializedName("cardNumber") private String cardNumber;
    /**
     * Not written to or read from the parcel, so a value here survives only JSON binding and
     * direct setter calls.
     */
    @SerializedName("createDay") String createDay;
    /**
     * Like createDay and interviewId, currentJobTimeMonths, currentJobTimeYears, dependents and
     * residenceTimeYears are not in the parcel sequence and come back null after createFromParcel.
     */
    @SerializedName("currentJobTimeMonths") private String currentJobTimeMonths;
    @SerializedName("currentJobTimeYears") private String currentJobTimeYears;
    @SerializedName("dependents") private String dependents;
    @SerializedName("residenceTimeYears") private String residenceTimeYears;
    @SerializedName("tokenIncode") private String tokenIncode;


    /**
     * Used when a request is built in code; Gson can also use it, and then every String starts
     * null and lexisNexisModule starts false until matching keys are bound.
     */
    public CardApply() { }

    /**
     * Reads values in exactly the sequence writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering one read without the matching write shifts every
     * later value into the wrong field. For example, swapping the first two reads would put the
     * folio number into type and the type into folioNumber.
     */
    protected CardApply(Parcel source) {
        // Restoring through setters rather than direct field writes means any logic later put in a
        // setter also runs when a Parcel is read back.
        setType(source.readString());
        setFolioNumber(source.readString());
        setCustomerId(source.readString());
        setEmployeeNumber(source.readString());
        setSalesChannel(source.readString());
        setApplicationNumber(source.readString());
        setProduct(source.readString());
        setColor(source.readString());
        setCustName(source.readString());
        setCustSecondName(source.readString());
        setLastNameFather(source.readString());
        setLastNameMother(source.readString());
        setBirthDate(source.readString());
        setCellphoneChangesCounter(source.readString());
        setCellphoneCode(source.readString());
        setCellphoneNumber(source.readString());
        setEmail(source.readString());
        setPassword(source.readString());
        setGender(source.readString());
        setNationality(source.readString());
        setCurp(source.readString());
        setHomoclaveCurp(source.readString());
        setBirthState(source.readString());
        setHomeStreet(source.readString());
        setHomeStreetBefore(source.readString());
        setHomeStreetAfter(source.readString());
        setHomeNumberExterior(source.readString());
        setHomeNumberInterior(source.readString());
        setHomePostalCode(source.readString());
        setHomeNeighborhood(source.readString());
        setHomeCity(source.readString());
        setHomeMunicipality(source.readString());
        setHomeState(source.readString());
        setIncomeMensualAmount(source.readString());
        setIsOwnOrThirdParty(source.readString());
        setMortgageCreditAccount(source.readString());
        setAutomotiveCreditAccount(source.readString());
        setIsCreditCardOwner(source.readString());
        setOwnedCardLastFourDigits(source.readString());
        setActiveApplyOnlineFlg(source.readString());
        setValidateScreenFlow(source.readString());
        setCreateTime(source.readString());
        setModifyTime(source.readString());
        setAppStatus(source.readString());
        setAppStatusCode(source.readString());
        setAppStatusDesc(source.readString());
        setAppMensaje(source.readString());
        setStatusFourOccurrences(source.readString());
        setCreditLimit(source.readString());
        setMaritalStatus(source.readString());
        setPhoneNumber(source.readString());
        setPhoneCode(source.readString());
        // The flag travels as an int: a stored 1 becomes true and any other value, including 0,
        // becomes false.
        setLexisNexisModule(source.readInt() == 1);
        // The strings after the int depend on it staying at this exact position in both methods;
        // moving it on one side only would misread this and every later value.
        setLexisNexisOrgId(source.readString());
        setLexisNexisurl(source.readString());
        setCardId(source.readString());
        setCardNumber(source.readString());
        // Last read of the sequence; appending a new field after it here and after getTokenIncode
        // in writeToParcel leaves every earlier position unchanged.
        setTokenIncode(source.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type goes first because the constructor's first read is setType; the two lists must stay
        // aligned entry by entry.
        dest.writeString(getType());
        dest.writeString(getFolioNumber());
        dest.writeString(getCustomerId());
        dest.writeString(getEmployeeNumber());
        dest.writeString(getSalesChannel());
        dest.writeString(getApplicationNumber());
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
        // Encodes true as 1 and false as 0, which matches the == 1 test in the constructor.
        dest.writeInt(getLexisNexisModule() ? 1 : 0);
        dest.writeString(getLexisNexisOrgId());
        dest.writeString(getLexisNexisurl());
        dest.writeString(getCardId());
        dest.writeString(getCardNumber());
        // Final write, mirroring setTokenIncode as the constructor's last read.
        dest.writeString(getTokenIncode());
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name when it unparcels the class, so it must keep
     * that name, type and modifiers.
     */
    public static final Parcelable.Creator<CardApply> CREATOR = new Parcelable.Creator<CardApply>() {
        @Override
        public CardApply createFromParcel(Parcel source) {
            return new CardApply(source);
        }

        @Override
        public CardApply[] newArray(int size) {
            return new CardApply[size];
        }
    };

    /**
     * createDay is reachable only through this accessor pair, JSON binding and direct field
     * access; a value set here is lost in a parcel round trip.
     */
    public String getCreateDay() {
        return createDay;
    }

    public void setCreateDay(String createDay) {
        this.createDay = createDay;
    }

    public String getType() {
        return type;
    }

    /**
     * The constructor calls this first when reading a Parcel; like the other setters it stores the
     * reference as given and accepts null.
     */
    public void setType(String type) {
        this.type = type;
    }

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

    /**
     * Returns the stored text unchanged; writeToParcel also reads the value through this getter.
     */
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

    /**
     * Java-side accessor for the JSON key education; the name of the accessor pair does not affect
     * the key.
     */
    public String getEscolaridad() {
        return escolaridad;
    }

    /**
     * No parcel method calls this setter or its getter, so a value set here is dropped by
     * writeToParcel.
     */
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

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public String getStatusFourOccurrences() {
        return statusFourOccurrences;
    }

    public void setStatusFourOccurrences(String statusFourOccurrences) {
        this.statusFourOccurrences = statusFourOccurrences;
    }

    /**
     * Returns the raw string from JSON or the parcel, with no numeric conversion or range check.
     */
    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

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
     * Held as a String like the other fields; this class does no arithmetic on it, so any count
     * kept here is whatever text was last set.
     */
    public String getCellphoneChangesCounter() {
        return cellphoneChangesCounter;
    }

    public void setCellphoneChangesCounter(String cellphoneChangesCounter) {
        this.cellphoneChangesCounter = cellphoneChangesCounter;
    }

    public String getLexisNexisOrgId() {
        return lexisNexisOrgId;
    }

    public void setLexisNexisOrgId(String lexisNexisOrgId) {
        this.lexisNexisOrgId = lexisNexisOrgId;
    }

    public String getLexisNexisurl() {
        return lexisNexisurl;
    }

    public void setLexisNexisurl(String lexisNexisurl) {
        this.lexisNexisurl = lexisNexisurl;
    }

    /**
     * Named with a get prefix rather than is; writeToParcel reads the flag through it to choose 1
     * or 0.
     */
    public boolean getLexisNexisModule() {
        return lexisNexisModule;
    }

    /**
     * The Parcel constructor passes readInt() == 1 here, so only a stored 1 yields true.
     */
    public void setLexisNexisModule(boolean lexisNexisModule) {
        this.lexisNexisModule = lexisNexisModule;
    }

    /**
     * interviewId is filled only by JSON binding or this setter; the parcel methods skip it.
     */
    public String getInterviewId() {
        return interviewId;
    }

    public void setInterviewId(String interviewId) {
        this.interviewId = interviewId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * This pair and those for currentJobTimeYears, dependents and residenceTimeYears hold text
     * that is dropped in a parcel round trip and must be set again afterwards if needed.
     */
    public String getCurrentJobTimeMonths() {
        return currentJobTimeMonths;
    }

    public void setCurrentJobTimeMonths(String currentJobTimeMonths) {
        this.currentJobTimeMonths = currentJobTimeMonths;
    }

    public String getCurrentJobTimeYears() {
        return currentJobTimeYears;
    }

    public void setCurrentJobTimeYears(String currentJobTimeYears) {
        this.currentJobTimeYears = currentJobTimeYears;
    }

    public String getDependents() {
        return dependents;
    }

    public void setDependents(String dependents) {
        this.dependents = dependents;
    }

    public String getResidenceTimeYears() {
        return residenceTimeYears;
    }

    public void setResidenceTimeYears(String residenceTimeYears) {
        this.residenceTimeYears = residenceTimeYears;
    }

    /**
     * Setter placed before its getter; the Parcel constructor calls it last, so tokenIncode
     * occupies the final position in the parcel.
     */
    public void setTokenIncode(String tokenIncode) {
        this.tokenIncode = tokenIncode;
    }

    /**
     * Read by writeToParcel as its final write, which keeps it aligned with setTokenIncode in the
     * constructor.
     */
    public String getTokenIncode() {
        return tokenIncode;
    }

}
