/*
 * Carries 35 string fields of a credit-card request between JSON and Android components. Gson maps
 * each field to the key in its SerializedName annotation, and the Parcelable support flattens the
 * same fields into a Parcel and rebuilds them from it. Both directions go by position: the Parcel
 * constructor calls the setters in exactly the order writeToParcel calls the getters. A field
 * added, removed or moved must therefore change at the same spot in both lists, or every later
 * value lands in the wrong field. Most fields default to the empty string, while employeeNumber
 * defaults to null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.requestcreditcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdditionalData implements Parcelable {
    /**
     * Each SerializedName value is the JSON key Gson reads and writes for the field below it.
     * Renaming a Java field leaves the JSON format unchanged, but editing the annotation string
     * changes it.
     */
    @SerializedName("type")
    private String type = "";
    @SerializedName("idCardAdditional")
    private String idCardAdditional = "";
    @SerializedName("folioNumber")
    private String folioNumber = "";
    @SerializedName("applicationNumber")
    private String applicationNumber = "";
    @SerializedName("continueProcess")
    private String continueProcess = "";
    @SerializedName("companyName")
    private String companyName = "";
    @SerializedName("companyTurn")
    private String companyTurn = "";
    @SerializedName("occupation")
    private String occupation = "";
    @SerializedName("jobPosition")
    private String jobPosition = "";
    @SerializedName("jobPostalCode")
    private String jobPostalCode = "";
    @SerializedName("jobState")
    private String jobState = "";
    @SerializedName("jobCity")
    private String jobCity = "";
    @SerializedName("jobMunicipality")
    private String jobMunicipality = "";
    @SerializedName("jobNeighborhood")
    private String jobNeighborhood = "";
    @SerializedName("jobStreet")
    private String jobStreet = "";
    @SerializedName("jobExteriorNumber")
    private String jobExteriorNumber = "";
    /**
     * Stored as ext under JSON key "ext", but reached only through getJobExtension and
     * setJobExtension. In the Parcel order it does not sit next to jobExteriorNumber; it travels
     * after userNationality, as the 34th value.
     */
    @SerializedName("ext")
    private String ext = "";
    @SerializedName("jobInteriorNumber")
    private String jobInteriorNumber = "";
    @SerializedName("jobPhoneCode")
    private String jobPhoneCode = "";
    @SerializedName("jobPhoneNumber")
    private String jobPhoneNumber = "";
    @SerializedName("refName")
    private String refName = "";
    @SerializedName("refSecondName")
    private String refSecondName = "";
    @SerializedName("refLastNameFather")
    private String refLastNameFather = "";
    @SerializedName("refLastNameMother")
    private String refLastNameMother = "";
    @SerializedName("refPhoneNumber")
    private String refPhoneNumber = "";
    @SerializedName("refCellphoneNumber")
    private String refCellphoneNumber = "";
    @SerializedName("validateScreenFlow")
    private String validateScreenFlow = "";
    @SerializedName("activeApplyOnlineFlg")
    private String activeApplyOnlineFlg = "";
    @SerializedName("appStatus")
    private String appStatus = "";
    @SerializedName("appStatusCode")
    private String appStatusCode = "";
    @SerializedName("appStatusDesc")
    private String appStatusDesc = "";
    @SerializedName("appMensaje")
    private String appMensaje = "";
    @SerializedName("userGender")
    private String userGender = "";
    @SerializedName("userNationality")
    private String userNationality = "";
    /**
     * Unlike the other fields it has no initializer, so it stays null until set. writeString and
     * readString carry null through a Parcel, so it also comes back null.
     */
    @SerializedName("employeeNumber")
    private String employeeNumber;

    /**
     * Android finds this public static final field by the name CREATOR when it rebuilds instances
     * from a Parcel, so the name and modifiers must stay as they are.
     */
    public static final Creator<AdditionalData> CREATOR = new Creator<AdditionalData>() {
        @Override
        public AdditionalData createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which this nested anonymous class can
            // call because it is declared inside the same class.
            return new AdditionalData(in);
        }

        @Override
        public AdditionalData[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null, for the framework
            // to fill.
            return new AdditionalData[size];
        }
    };

    /**
     * Leaves every field at its declared default. Declaring the Parcel constructor removes Java's
     * implicit no-argument constructor, so this one is how plain code creates an empty request.
     */
    public AdditionalData(){

    }

    /**
     * Reads the 35 values back in the order writeToParcel wrote them, with one readString per
     * setter. Each setter overwrites the declared default, so a value written as null arrives as
     * null, not "".
     */
    protected AdditionalData(Parcel in) {
        setType(in.readString());
        setIdCardAdditional(in.readString());
        setFolioNumber(in.readString());
        setApplicationNumber(in.readString());
        setContinueProcess(in.readString());
        setCompanyName(in.readString());
        setCompanyTurn(in.readString());
        setOccupation(in.readString());
        setJobPosition(in.readString());
        setJobPostalCode(in.readString());
        setJobState(in.readString());
        setJobCity(in.readString());
        setJobMunicipality(in.readString());
        setJobNeighborhood(in.readString());
        setJobStreet(in.readString());
        setJobExteriorNumber(in.readString());
        // jobInteriorNumber comes straight after jobExteriorNumber on both the read and write
        // sides, because the extension value travels near the end instead.
        setJobInteriorNumber(in.readString());
        setJobPhoneCode(in.readString());
        setJobPhoneNumber(in.readString());
        setRefName(in.readString());
        setRefSecondName(in.readString());
        setRefLastNameFather(in.readString());
        setRefLastNameMother(in.readString());
        setRefPhoneNumber(in.readString());
        setRefCellphoneNumber(in.readString());
        setValidateScreenFlow(in.readString());
        setActiveApplyOnlineFlg(in.readString());
        setAppStatus(in.readString());
        setAppStatusCode(in.readString());
        setAppStatusDesc(in.readString());
        setAppMensaje(in.readString());
        setUserGender(in.readString());
        setUserNationality(in.readString());
        // The extension is read here, after userNationality, because writeToParcel writes
        // getJobExtension at the same position. Moving either call alone shifts the extension into
        // another field and every later value with it.
        setJobExtension(in.readString());
        // employeeNumber is the last value in both directions. A new field appended after it in
        // both methods leaves every existing position intact.
        setEmployeeNumber(in.readString());


    }

    public String getType() {
        return type;
    }

    /**
     * Like every setter here, this stores the argument as given, with no null or format check. The
     * Parcel constructor depends on the setters doing nothing more than assignment.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getIdCardAdditional() {
        return idCardAdditional;
    }

    public void setIdCardAdditional(String idCardAdditional) {
        this.idCardAdditional = idCardAdditional;
    }

    public String getFolioNumber() {
        return folioNumber;
    }

    public void setFolioNumber(String folioNumber) {
        this.folioNumber = folioNumber;
    }

    public String getApplicationNumber() {
        return applicationNumber;
    }

    public void setApplicationNumber(String applicationNumber) {
        this.applicationNumber = applicationNumber;
    }

    public String getContinueProcess() {
        return continueProcess;
    }

    public void setContinueProcess(String continueProcess) {
        this.continueProcess = continueProcess;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyTurn() {
        return companyTurn;
    }

    public void setCompanyTurn(String companyTurn) {
        this.companyTurn = companyTurn;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public void setJobPosition(String jobPosition) {
        this.jobPosition = jobPosition;
    }

    public String getJobPostalCode() {
        return jobPostalCode;
    }

    public void setJobPostalCode(String jobPostalCode) {
        this.jobPostalCode = jobPostalCode;
    }

    public String getJobState() {
        return jobState;
    }

    public void setJobState(String jobState) {
        this.jobState = jobState;
    }

    public String getJobCity() {
        return jobCity;
    }

    public void setJobCity(String jobCity) {
        this.jobCity = jobCity;
    }

    public String getJobMunicipality() {
        return jobMunicipality;
    }

    public void setJobMunicipality(String jobMunicipality) {
        this.jobMunicipality = jobMunicipality;
    }

    public String getJobNeighborhood() {
        return jobNeighborhood;
    }

    public void setJobNeighborhood(String jobNeighborhood) {
        this.jobNeighborhood = jobNeighborhood;
    }

    public String getJobStreet() {
        return jobStreet;
    }

    public void setJobStreet(String jobStreet) {
        this.jobStreet = jobStreet;
    }

    public String getJobExteriorNumber() {
        return jobExteriorNumber;
    }

    public void setJobExteriorNumber(String jobExteriorNumber) {
        this.jobExteriorNumber = jobExteriorNumber;
    }

    /**
     * Returns the ext field. The accessor name differs from the field name, so tracing the
     * extension means searching for both names.
     */
    public String getJobExtension() {
        return ext;
    }

    public void setJobExtension(String ext) {
        this.ext = ext;
    }

    public String getJobInteriorNumber() {
        return jobInteriorNumber;
    }

    public void setJobInteriorNumber(String jobInteriorNumber) {
        this.jobInteriorNumber = jobInteriorNumber;
    }

    public String getJobPhoneCode() {
        return jobPhoneCode;
    }

    public void setJobPhoneCode(String jobPhoneCode) {
        this.jobPhoneCode = jobPhoneCode;
    }

    public String getJobPhoneNumber() {
        return jobPhoneNumber;
    }

    public void setJobPhoneNumber(String jobPhoneNumber) {
        this.jobPhoneNumber = jobPhoneNumber;
    }

    public String getRefName() {
        return refName;
    }

    public void setRefName(String refName) {
        this.refName = refName;
    }

    public String getRefSecondName() {
        return refSecondName;
    }

    public void setRefSecondName(String refSecondName) {
        this.refSecondName = refSecondName;
    }

    public String getRefLastNameFather() {
        return refLastNameFather;
    }

    public void setRefLastNameFather(String refLastNameFather) {
        this.refLastNameFather = refLastNameFather;
    }

    public String getRefLastNameMother() {
        return refLastNameMother;
    }

    public void setRefLastNameMother(String refLastNameMother) {
        this.refLastNameMother = refLastNameMother;
    }

    public String getRefPhoneNumber() {
        return refPhoneNumber;
    }

    public void setRefPhoneNumber(String refPhoneNumber) {
        this.refPhoneNumber = refPhoneNumber;
    }

    public String getRefCellphoneNumber() {
        return refCellphoneNumber;
    }

    public void setRefCellphoneNumber(String refCellphoneNumber) {
        this.refCellphoneNumber = refCellphoneNumber;
    }

    public String getValidateScreenFlow() {
        return validateScreenFlow;
    }

    public void setValidateScreenFlow(String validateScreenFlow) {
        this.validateScreenFlow = validateScreenFlow;
    }

    public String getActiveApplyOnlineFlg() {
        return activeApplyOnlineFlg;
    }

    public void setActiveApplyOnlineFlg(String activeApplyOnlineFlg) {
        this.activeApplyOnlineFlg = activeApplyOnlineFlg;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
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

    public String getAppMensaje() {
        return appMensaje;
    }

    public void setAppMensaje(String appMensaje) {
        this.appMensaje = appMensaje;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getUserNationality() {
        return userNationality;
    }

    public void setUserNationality(String userNationality) {
        this.userNationality = userNationality;
    }

    /**
     * Can return null, since employeeNumber has no default and may have been unparceled as null.
     */
    public String getEmployeeNumber() {
        return employeeNumber;
    }

    /**
     * Accepts null, which is also what the Parcel constructor passes when null was written.
     */
    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    @Override
    public int describeContents() {
        // Zero tells the framework the Parcel holds no file descriptors, which matches the
        // contents, since only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getType());
        dest.writeString(getIdCardAdditional());
        dest.writeString(getFolioNumber());
        dest.writeString(getApplicationNumber());
        dest.writeString(getContinueProcess());
        dest.writeString(getCompanyName());
        dest.writeString(getCompanyTurn());
        dest.writeString(getOccupation());
        dest.writeString(getJobPosition());
        dest.writeString(getJobPostalCode());
        dest.writeString(getJobState());
        dest.writeString(getJobCity());
        dest.writeString(getJobMunicipality());
        dest.writeString(getJobNeighborhood());
        dest.writeString(getJobStreet());
        dest.writeString(getJobExteriorNumber());
        dest.writeString(getJobInteriorNumber());
        dest.writeString(getJobPhoneCode());
        dest.writeString(getJobPhoneNumber());
        dest.writeString(getRefName());
        dest.writeString(getRefSecondName());
        dest.writeString(getRefLastNameFather());
        dest.writeString(getRefLastNameMother());
        dest.writeString(getRefPhoneNumber());
        dest.writeString(getRefCellphoneNumber());
        dest.writeString(getValidateScreenFlow());
        dest.writeString(getActiveApplyOnlineFlg());
        dest.writeString(getAppStatus());
        dest.writeString(getAppStatusCode());
        dest.writeString(getAppStatusDesc());
        dest.writeString(getAppMensaje());
        dest.writeString(getUserGender());
        dest.writeString(getUserNationality());
        // Written after userNationality so that it lines up with the position where the Parcel
        // constructor reads the extension.
        dest.writeString(getJobExtension());
        dest.writeString(getEmployeeNumber());


    }
}
