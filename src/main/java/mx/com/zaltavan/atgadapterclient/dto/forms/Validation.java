/*
 * Carries the validation rules for a form field: a regex, a regex used on change, Android-specific
 * variants of both, a required flag and an error message, all mapped to JSON keys by Gson.
 */
package mx.com.zaltavan.atgadapterclient.dto.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Validation {
    @Expose
    @SerializedName("regex")
    private String regex;
    @Expose
    @SerializedName("regexOnChange")
    private String regexOnChange;
    @Expose
    @SerializedName("android-regex")
    private String androidRegex;
    @Expose
    @SerializedName("android-regexOnChange")
    private String androidRegexOnChange;
    /**
     * Primitive boolean, so a missing "requerido" key leaves it false rather than null.
     */
    @Expose
    @SerializedName("requerido")
    private boolean requerido;
    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;


    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getRegexOnChange() {
        return regexOnChange;
    }

    public void setRegexOnChange(String regexOnChange) {
        this.regexOnChange = regexOnChange;
    }

    public boolean getRequerido() {
        return requerido;
    }

    /**
     * Takes a boxed Boolean but stores it in a primitive, so passing null throws
     * NullPointerException on unboxing.
     */
    public void setRequerido(Boolean requerido) {
        this.requerido = requerido;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getAndroidRegex() {
        return androidRegex;
    }

    public void setAndroidRegex(String androidRegex) {
        this.androidRegex = androidRegex;
    }

    public String getAndroidRegexOnChange() {
        return androidRegexOnChange;
    }

    public void setAndroidRegexOnChange(String androidRegexOnChange) {
        this.androidRegexOnChange = androidRegexOnChange;
    }

    @Override
    public String toString() {
        // Prints all six fields; null strings show as 'null' inside the quotes.
        return "Validation{" +
                "regex='" + regex + '\'' +
                ", regexOnChange='" + regexOnChange + '\'' +
                ", androidRegex='" + androidRegex + '\'' +
                ", androidRegexOnChange='" + androidRegexOnChange + '\'' +
                ", requerido=" + requerido +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
