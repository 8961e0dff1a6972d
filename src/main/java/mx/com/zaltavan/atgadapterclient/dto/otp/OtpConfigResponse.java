/*
 * Models the OTP configuration payload: strings, boxed flags and counters, nested settings for
 * phone and email verification, a verification-choice object and the error messages. Gson fills
 * the fields from the JSON keys given in @SerializedName, and the object can then travel through
 * an Android Parcel. The Parcel constructor reads the sixteen fields in the same order
 * writeToParcel writes them. Nested objects go through the same writeValue/readValue pair, so they
 * are parcelled together with this one.
 */
package mx.com.zaltavan.atgadapterclient.dto.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpConfigResponse implements Parcelable {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("source")
    private String source;
    /**
     * Boolean and Integer fields are boxed, so a key missing from the JSON stays null instead of
     * becoming false or 0. Callers must check for null before unboxing, or a NullPointerException
     * is thrown.
     */
    @Expose
    @SerializedName("masked")
    private Boolean masked;
    @Expose
    @SerializedName("enable")
    private Boolean enable;
    @Expose
    @SerializedName("timeoutToResend")
    private Integer timeoutToResend;
    @Expose
    @SerializedName("timeoutToLock")
    private Integer timeoutToLock;
    @Expose
    @SerializedName("maxRetryNumber")
    private Integer maxRetryNumber;
    @Expose
    @SerializedName("bypass")
    private Boolean bypass;
    @Expose
    @SerializedName("maxRegistryUserValidated")
    private Integer maxRegistryUserValidated;
    /**
     * Typed as String, unlike the Integer limits above, so a caller that needs a number must parse
     * it itself.
     */
    @Expose
    @SerializedName("maxGenerateCode")
    private String maxGenerateCode;
    @Expose
    @SerializedName("screens")
    private String screens;
    @Expose
    @SerializedName("chooseVerification")
    private ChooseVerification chooseVerification;
    @Expose
    @SerializedName("phoneNumber")
    private PhoneNumberOtp phoneNumber;
    @Expose
    @SerializedName("email")
    private EmailOtp email;
    @Expose
    @SerializedName("messages")
    private MessagesOtp messages;

    /**
     * Each readValue result is cast to the type written at that position. If a field is added or
     * moved in writeToParcel but not here, the values shift; for example, a Boolean landing where
     * source is read makes the String cast throw ClassCastException.
     */
    protected OtpConfigResponse(Parcel in) {
        type = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        source = (String) in.readValue(String.class.getClassLoader());
        masked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        timeoutToResend = (Integer) in.readValue(Integer.class.getClassLoader());
        timeoutToLock = (Integer) in.readValue(Integer.class.getClassLoader());
        maxRetryNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        bypass = (Boolean) in.readValue(Boolean.class.getClassLoader());
        maxRegistryUserValidated = (Integer) in.readValue(Integer.class.getClassLoader());
        maxGenerateCode = (String) in.readValue(String.class.getClassLoader());
        screens = (String) in.readValue(String.class.getClassLoader());
        // For the nested objects, the nested class's own loader is passed so readValue can resolve
        // the class recorded with each value. A nested field that was null comes back as null.
        chooseVerification = (ChooseVerification) in.readValue(ChooseVerification.class.getClassLoader());
        phoneNumber = (PhoneNumberOtp) in.readValue(PhoneNumberOtp.class.getClassLoader());
        email = (EmailOtp) in.readValue(EmailOtp.class.getClassLoader());
        messages = (MessagesOtp) in.readValue(MessagesOtp.class.getClassLoader());
    }

    /**
     * Leaves every field null for Gson or the setters to fill.
     */
    public OtpConfigResponse() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Boolean getMasked() {
        return masked;
    }

    public void setMasked(Boolean masked) {
        this.masked = masked;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    /**
     * Returned as received, with no conversion, and null when the key was absent.
     */
    public Integer getTimeoutToResend() {
        return timeoutToResend;
    }

    public void setTimeoutToResend(Integer timeoutToResend) {
        this.timeoutToResend = timeoutToResend;
    }

    public Integer getTimeoutToLock() {
        return timeoutToLock;
    }

    public void setTimeoutToLock(Integer timeoutToLock) {
        this.timeoutToLock = timeoutToLock;
    }

    public Integer getMaxRetryNumber() {
        return maxRetryNumber;
    }

    public void setMaxRetryNumber(Integer maxRetryNumber) {
        this.maxRetryNumber = maxRetryNumber;
    }

    public Boolean getBypass() {
        return bypass;
    }

    public void setBypass(Boolean bypass) {
        this.bypass = bypass;
    }

    public Integer getMaxRegistryUserValidated() {
        return maxRegistryUserValidated;
    }

    public void setMaxRegistryUserValidated(Integer maxRegistryUserValidated) {
        this.maxRegistryUserValidated = maxRegistryUserValidated;
    }

    public String getMaxGenerateCode() {
        return maxGenerateCode;
    }

    public void setMaxGenerateCode(String maxGenerateCode) {
        this.maxGenerateCode = maxGenerateCode;
    }

    public String getScreens() {
        return screens;
    }

    public void setScreens(String screens) {
        this.screens = screens;
    }

    public ChooseVerification getChooseVerification() {
        return chooseVerification;
    }

    public void setChooseVerification(ChooseVerification chooseVerification) {
        this.chooseVerification = chooseVerification;
    }

    public PhoneNumberOtp getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(PhoneNumberOtp phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public EmailOtp getEmail() {
        return email;
    }

    public void setEmail(EmailOtp email) {
        this.email = email;
    }

    public MessagesOtp getMessages() {
        return messages;
    }

    public void setMessages(MessagesOtp messages) {
        this.messages = messages;
    }

    @Override
    public int describeContents() {
        // Zero means none of the written values holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format shared with the Parcel constructor. For example, with
        // masked null and enable true, a null tag and then a Boolean tag are written, and they are
        // read back as null and true.
        dest.writeValue(type);
        dest.writeValue(name);
        dest.writeValue(source);
        dest.writeValue(masked);
        dest.writeValue(enable);
        dest.writeValue(timeoutToResend);
        dest.writeValue(timeoutToLock);
        dest.writeValue(maxRetryNumber);
        dest.writeValue(bypass);
        dest.writeValue(maxRegistryUserValidated);
        dest.writeValue(maxGenerateCode);
        dest.writeValue(screens);
        dest.writeValue(chooseVerification);
        dest.writeValue(phoneNumber);
        dest.writeValue(email);
        dest.writeValue(messages);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel, and
     * calls newArray to create typed arrays of them.
     */
    public static final Creator<OtpConfigResponse> CREATOR = new Creator<OtpConfigResponse>() {
        @Override
        public OtpConfigResponse createFromParcel(Parcel in) {
            return new OtpConfigResponse(in);
        }

        @Override
        public OtpConfigResponse[] newArray(int size) {
            return new OtpConfigResponse[size];
        }
    };
}
