/*
 * Aggregates what a card application carries: a user id plus five nested parts for personal data,
 * address, card, job and credit-bureau details. It only stores references. A setter replaces a
 * whole part, and a getter hands back the same object, so changes made through a returned part are
 * visible here. toString nests each part's own toString, giving one line that describes the whole
 * request.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

public class CreditCardRequestData {

    private String userId;
    private PersonalData personalData;
    private PersonalAddress personalAddress;
    private CardDetails cardDetails;
    private JobDetails jobDetails;
    private CreditBureauData creditBureauData;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public PersonalData getPersonalData() {
        return personalData;
    }

    public void setPersonalData(PersonalData personalData) {
        this.personalData = personalData;
    }

    public PersonalAddress getPersonalAddress() {
        return personalAddress;
    }

    public void setPersonalAddress(PersonalAddress personalAddress) {
        this.personalAddress = personalAddress;
    }

    public CardDetails getCardDetails() {
        return cardDetails;
    }

    public void setCardDetails(CardDetails cardDetails) {
        this.cardDetails = cardDetails;
    }

    public JobDetails getJobDetails() {
        return jobDetails;
    }

    public void setJobDetails(JobDetails jobDetails) {
        this.jobDetails = jobDetails;
    }

    public CreditBureauData getCreditBureauData() {
        return creditBureauData;
    }

    public void setCreditBureauData(CreditBureauData creditBureauData) {
        this.creditBureauData = creditBureauData;
    }

    /**
     * Every part starts null, and until it is set, toString prints null in its place, e.g.
     * personalData=null.
     */
    public CreditCardRequestData() {
        this.userId = null;
        this.personalData = null;
        this.personalAddress = null;
        this.cardDetails = null;
        this.jobDetails = null;
        this.creditBureauData = null;
    }

    /**
     * Takes the parts in field order and stores the given references with no copying and no null
     * checks.
     */
    public CreditCardRequestData(String userId, PersonalData personalData, PersonalAddress personalAddress, CardDetails cardDetails, JobDetails jobDetails, CreditBureauData creditBureauData) {
        this.userId = userId;
        this.personalData = personalData;
        this.personalAddress = personalAddress;
        this.cardDetails = cardDetails;
        this.jobDetails = jobDetails;
        this.creditBureauData = creditBureauData;
    }

    /**
     * Only userId is wrapped in quotes. The parts print through their own toString, so, for
     * example, the fields of CreditBureauData show up nested inside.
     */
    @Override
    public String toString() {
        return "CreditCardRequestData{" +
                "userId='" + userId + '\'' +
                ", personalData=" + personalData +
                ", personalAddress=" + personalAddress +
                ", cardDetails=" + cardDetails +
                ", jobDetails=" + jobDetails +
                ", creditBureauData=" + creditBureauData +
                '}';
    }
}
