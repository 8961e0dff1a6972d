/*
 * Carries four values for a downloadable item: a code, an email, an error text for that code, and
 * a presale flag. Only the four-argument constructor exists, so each instance starts with explicit
 * values, which may be null. Each value can be changed later through its setter.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments;

public class DownloadableDetails {
    private String downloadCode;
    private String downloadEmail;
    private String downloadCodeError;
    /**
     * Exposed as getPresale and setPresale, so bean-style tools name this property presale.
     */
    private Boolean isPresale;

    /**
     * There is no no-argument constructor, so code that creates this type directly must pass all
     * four values in this order.
     */
    public DownloadableDetails(String downloadCode, String downloadEmail, String downloadCodeError, Boolean isPresale) {
        this.downloadCode = downloadCode;
        this.downloadEmail = downloadEmail;
        this.downloadCodeError = downloadCodeError;
        this.isPresale = isPresale;
    }

    public String getDownloadCode() {
        return downloadCode;
    }

    public void setDownloadCode(String downloadCode) {
        this.downloadCode = downloadCode;
    }

    public String getDownloadEmail() {
        return downloadEmail;
    }

    public void setDownloadEmail(String downloadEmail) {
        this.downloadEmail = downloadEmail;
    }

    public Boolean getPresale() {
        return isPresale;
    }

    public void setPresale(Boolean presale) {
        isPresale = presale;
    }

    public String getDownloadCodeError() {
        return downloadCodeError;
    }

    public void setDownloadCodeError(String downloadCodeError) {
        this.downloadCodeError = downloadCodeError;
    }
    @Override
    public String toString() {
        return "DownloadableDetails{" +
                "downloadCode='" + downloadCode + '\'' +
                ", downloadEmail='" + downloadEmail + '\'' +
                ", downloadCodeError='" + downloadCodeError + '\'' +
                ", isPresale=" + isPresale +
                '}';
    }
}
