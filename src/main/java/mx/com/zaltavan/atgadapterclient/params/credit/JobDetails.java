/*
 * Holds employment details as a plain mutable bean with getters, setters, two constructors and a
 * toString; it does not extend BaseParams, so it builds no request map itself.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

public class JobDetails {

    // - Fields
    // ------------------------------------------------------------------------

    private String company;
    /**
     * Primitive int, so an unset seniority reads as 0, the same as a real zero.
     */
    private int seniority;
    /**
     * Boxed Double, so null marks an unset income; unboxing a null getIncome result into a double
     * throws NullPointerException.
     */
    private Double income;
    private String jobTitle;
    private String bussinessPhoneNumber;

    // - Properties
    // ---------------------------------------------------------------------------------------

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getSeniority() {
        return seniority;
    }

    public void setSeniority(int seniority) {
        this.seniority = seniority;
    }

    public Double getIncome() {
        return income;
    }

    public void setIncome(Double income) {
        this.income = income;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getBussinessPhoneNumber() {
        return bussinessPhoneNumber;
    }

    public void setBussinessPhoneNumber(String bussinessPhoneNumber) {
        this.bussinessPhoneNumber = bussinessPhoneNumber;
    }

    // - Constructor
    // ------------------------------------------------------------------------------------

    /**
     * Default constructor of the class.
     */
    public JobDetails() {
        // These assignments restate Java's defaults, null and 0, so the result equals that of an
        // empty constructor body.
        this.company = null;
        this.seniority = 0;
        this.income = null;
        this.jobTitle = null;
        this.bussinessPhoneNumber = null;
    }

    /**
     * Constructor of the class.
     */
    public JobDetails(String company, int seniority, Double income, String jobTitle, String bussinessPhoneNumber) {
        // Stored as given, with no checks.
        this.company = company;
        this.seniority = seniority;
        this.income = income;
        this.jobTitle = jobTitle;
        this.bussinessPhoneNumber = bussinessPhoneNumber;
    }

    @Override
    public String toString() {
        // Concatenation prints null fields as null and income through Double.toString, so an
        // income of 15000 shows as income=15000.0.
        return "JobDetails{" +
                "company='" + company + '\'' +
                ", seniority=" + seniority +
                ", income=" + income +
                ", jobTitle='" + jobTitle + '\'' +
                ", bussinessPhoneNumber='" + bussinessPhoneNumber + '\'' +
                '}';
    }
}
