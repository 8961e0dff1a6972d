/*
 * Holds a person's identity and household details: three name parts, birth date, gender, marital
 * status, three housing and household counts, and two phone numbers. Like the address and job
 * beans, it does not extend BaseParams. It is a plain mutable holder filled by setters or by one
 * eleven-argument constructor, and read back through getters or toString.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

public class PersonalData {

    private String name;
    private String paternalLastName;
    private String maternalLastName;
    /**
     * Birth date is kept as free text; nothing here parses or checks its format.
     */
    private String birthDate;
    private String gender;
    private String maritalStatus;
    /**
     * The three counts are primitive ints, so a bean built with the empty constructor reports 0
     * for each rather than an unset value.
     */
    private int houseType;
    private int houseAge;
    private int dependants;
    private String particularPhoneNumber;
    private String mobilePhoneNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaternalLastName() {
        return paternalLastName;
    }

    public void setPaternalLastName(String paternalLastName) {
        this.paternalLastName = paternalLastName;
    }

    public String getMaternalLastName() {
        return maternalLastName;
    }

    public void setMaternalLastName(String maternalLastName) {
        this.maternalLastName = maternalLastName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public int getHouseAge() {
        return houseAge;
    }

    public void setHouseAge(int houseAge) {
        this.houseAge = houseAge;
    }

    public int getDependants() {
        return dependants;
    }

    public void setDependants(int dependants) {
        this.dependants = dependants;
    }

    public String getParticularPhoneNumber() {
        return particularPhoneNumber;
    }

    public void setParticularPhoneNumber(String particularPhoneNumber) {
        this.particularPhoneNumber = particularPhoneNumber;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    /**
     * Leaves every String field null and every int field 0.
     */
    public PersonalData() {
    }

    /**
     * All eleven arguments are stored in declaration order without checks; eight are Strings and
     * three are ints, so swapping two of the same type still compiles.
     */
    public PersonalData(String name, String paternalLastName, String maternalLastName, String birthDate, String gender,
                        String maritalStatus, int houseType, int houseAge, int dependants, String particularPhoneNumber,
                        String mobilePhoneNumber) {
        this.name = name;
        this.paternalLastName = paternalLastName;
        this.maternalLastName = maternalLastName;
        this.birthDate = birthDate;
        this.gender = gender;
        this.maritalStatus = maritalStatus;
        this.houseType = houseType;
        this.houseAge = houseAge;
        this.dependants = dependants;
        this.particularPhoneNumber = particularPhoneNumber;
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    @Override
    public String toString() {
        // Every String field and houseType are wrapped in single quotes while houseAge and
        // dependants are not, so houseType 2, houseAge 5 and dependants 3 print as houseType='2',
        // houseAge=5, dependants=3; a null String prints as 'null'.
        return "PersonalData{" +
                "name='" + name + '\'' +
                ", paternalLastName='" + paternalLastName + '\'' +
                ", maternalLastName='" + maternalLastName + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", gender='" + gender + '\'' +
                ", maritalStatus='" + maritalStatus + '\'' +
                ", houseType='" + houseType + '\'' +
                ", houseAge=" + houseAge +
                ", dependants=" + dependants +
                ", particularPhoneNumber='" + particularPhoneNumber + '\'' +
                ", mobilePhoneNumber='" + mobilePhoneNumber + '\'' +
                '}';
    }
}
