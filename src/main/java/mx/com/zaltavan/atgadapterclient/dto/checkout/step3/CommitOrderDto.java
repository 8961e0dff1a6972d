/*
 * Carries the outcome of committing an order: error strings, a list of form exceptions, a redirect
 * flag for 3Dsecure and its 3DS parameters, on top of whatever AtgAdapterDto adds. Gson fills it
 * through the field-level @SerializedName keys. The same annotations on the accessors only repeat
 * those keys, since Gson reads fields, not methods. Every accessor stores or returns the field as
 * is, with no validation.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CommitOrderDto extends AtgAdapterDto {

    @SerializedName("concurrentUpdate")
    private String concurrentUpdate;
    @SerializedName("err")
    private String err;
    @SerializedName("formError")
    private String formError;
    @SerializedName("formExceptions")
    private java.util.List<FormException> formExceptions;
    /**
     * A primitive, so a missing key leaves it false rather than null.
     */
    @SerializedName("redirectTo3Dsecure")
    private boolean redirectTo3Dsecure;
    /**
     * The JSON key begins with a digit and so cannot be a Java field name; this annotation is what
     * binds it to threeDSParams.
     */
    @SerializedName("3DSParams")
    private ThreeDSParams threeDSParams;

    @SerializedName("formError")
    public String getFormError() {
        return formError;
    }

    @SerializedName("formError")
    public void setFormError(String formError) {
        this.formError = formError;
    }

    /**
     * @return The err
     */
    @SerializedName("err")
    public String getErr() {
        return err;
    }

    /**
     * @param err The err
     */
    @SerializedName("err")
    public void setErr(String err) {
        this.err = err;
    }

    /**
     * @return The concurrentUpdate
     */
    @SerializedName("concurrentUpdate")
    public String getConcurrentUpdate() {
        return concurrentUpdate;
    }

    /**
     * @param concurrentUpdate The concurrentUpdate
     */
    @SerializedName("concurrentUpdate")
    public void setConcurrentUpdate(String concurrentUpdate) {
        this.concurrentUpdate = concurrentUpdate;
    }

    /**
     * @return The formExceptions
     */
    @SerializedName("formExceptions")
    public java.util.List<FormException> getFormExceptions() {
        return formExceptions;
    }

    /**
     * @param formExceptions The formExceptions
     */
    @SerializedName("formExceptions")
    public void setFormExceptions(java.util.List<FormException> formExceptions) {
        this.formExceptions = formExceptions;
    }

    public boolean isRedirectTo3Dsecure() {
        return redirectTo3Dsecure;
    }

    public void setRedirectTo3Dsecure(boolean redirectTo3Dsecure) {
        this.redirectTo3Dsecure = redirectTo3Dsecure;
    }

    public ThreeDSParams getThreeDSParams() {
        return threeDSParams;
    }

    public void setThreeDSParams(ThreeDSParams threeDSParams) {
        this.threeDSParams = threeDSParams;
    }
}
