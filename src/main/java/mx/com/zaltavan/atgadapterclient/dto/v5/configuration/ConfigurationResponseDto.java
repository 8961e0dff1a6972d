/*
 * Maps a configuration response four levels deep: configuration, genericConfiguration,
 * siteConfiguration, then uniqueClientRegistryConfiguration, whose fields hold the settings. Each
 * level is an inner class whose field Gson fills from the @SerializedName key. A getter returns
 * null when its key is missing from the JSON, so code that reads a setting must null-check each
 * step of the chain. All leaf values are kept as Strings, so callers parse numbers and flags
 * themselves.
 */
package mx.com.zaltavan.atgadapterclient.dto.v5.configuration;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class ConfigurationResponseDto extends AtgAdapterDto {


    /**
     * Start of the chain; a setting is read through
     * getConfiguration().getGenericConfiguration().getSiteConfiguration().getUniqueClientRegistryConfiguration().
     */
    @SerializedName("configuration")
    private Configuration configuration;


    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }


    /**
     * Inner, not static, so creating one in code needs an enclosing instance, as in response.new
     * Configuration().
     */
    public class Configuration {

        @SerializedName("genericConfiguration")
        private GenericConfiguration genericConfiguration;


        public GenericConfiguration getGenericConfiguration() {
            return genericConfiguration;
        }

        public void setGenericConfiguration(GenericConfiguration genericConfiguration) {
            this.genericConfiguration = genericConfiguration;
        }

    }

    /**
     * Middle link of the chain; a missing "siteConfiguration" key leaves its field null rather
     * than an empty object.
     */
    public class GenericConfiguration {

        @SerializedName("siteConfiguration")
        private SiteConfiguration siteConfiguration;


        public SiteConfiguration getSiteConfiguration() {
            return siteConfiguration;
        }

        public void setSiteConfiguration(SiteConfiguration siteConfiguration) {
            this.siteConfiguration = siteConfiguration;
        }

    }

    /**
     * Last wrapper before the settings; setting its field to null removes the whole settings block
     * for anyone reading the chain.
     */
    public class SiteConfiguration {

        @SerializedName("uniqueClientRegistryConfiguration")
        private UniqueClientRegistryConfiguration uniqueClientRegistryConfiguration;


        public UniqueClientRegistryConfiguration getUniqueClientRegistryConfiguration() {
            return uniqueClientRegistryConfiguration;
        }

        public void setUniqueClientRegistryConfiguration(UniqueClientRegistryConfiguration uniqueClientRegistryConfiguration) {
            this.uniqueClientRegistryConfiguration = uniqueClientRegistryConfiguration;
        }

    }

    /**
     * Holds every setting as raw text exactly as the JSON sends it; a value such as "3" for
     * maxRetryNumber has to be parsed, and Integer.parseInt throws NumberFormatException on null
     * or non-numeric text.
     */
    public class UniqueClientRegistryConfiguration {

        @SerializedName("maxRetryNumber")
        private String maxRetryNumber;

        /**
         * Key and field share the name isRUCEnabled, so the getter is getIsRUCEnabled rather than
         * isRUCEnabled.
         */
        @SerializedName("isRUCEnabled")
        private String isRUCEnabled;


        @SerializedName("masked")
        private String masked;

        @SerializedName("source")
        private String source;

        /**
         * JSON key and Java field differ in case here ("RUCForOPC" against rucForOPC), and the
         * annotation is what binds them. Renaming the field does no harm, but editing the key
         * string breaks the mapping; the same holds for the other capitalized RUC keys.
         */
        @SerializedName("RUCForOPC")
        private String rucForOPC;

        @SerializedName("bypass")
        private String bypass;

        @SerializedName("timeoutToLock")
        private String timeoutToLock;
        
        @SerializedName("RUCSwitchForEmail")
        private String rucSwitchForEmail;

        @SerializedName("RUCForSubarbia")
        private String rucForSubarbia;


        @SerializedName("maxGenerateCode")
        private String maxGenerateCode;

        @SerializedName("RUCSwitchForPhoneNumber")
        private String rucSwitchForPhoneNumber;

        @SerializedName("timeoutToResend")
        private String timeoutToResend;

        /**
         * enable and isRUCEnabled are separate keys, read independently. Boolean.parseBoolean
         * gives true only for "true" in any case, so other text, null included, reads as false.
         */
        @SerializedName("enable")
        private String enable;


        @SerializedName("maxRegistryUserValidated")
        private String maxRegistryUserValidated;

        public String getMaxRetryNumber() {
            return maxRetryNumber;
        }

        public void setMaxRetryNumber(String maxRetryNumber) {
            this.maxRetryNumber = maxRetryNumber;
        }

        public String getIsRUCEnabled() {
            return isRUCEnabled;
        }

        public void setIsRUCEnabled(String isRUCEnabled) {
            this.isRUCEnabled = isRUCEnabled;
        }

        public String getMasked() {
            return masked;
        }

        public void setMasked(String masked) {
            this.masked = masked;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getRucForOPC() {
            return rucForOPC;
        }

        public void setRucForOPC(String rucForOPC) {
            this.rucForOPC = rucForOPC;
        }

        public String getBypass() {
            return bypass;
        }

        public void setBypass(String bypass) {
            this.bypass = bypass;
        }

        public String getTimeoutToLock() {
            return timeoutToLock;
        }

        public void setTimeoutToLock(String timeoutToLock) {
            this.timeoutToLock = timeoutToLock;
        }

        public String getRucSwitchForEmail() {
            return rucSwitchForEmail;
        }

        public void setRucSwitchForEmail(String rucSwitchForEmail) {
            this.rucSwitchForEmail = rucSwitchForEmail;
        }

        public String getRucForSubarbia() {
            return rucForSubarbia;
        }

        public void setRucForSubarbia(String rucForSubarbia) {
            this.rucForSubarbia = rucForSubarbia;
        }

        public String getMaxGenerateCode() {
            return maxGenerateCode;
        }

        public void setMaxGenerateCode(String maxGenerateCode) {
            this.maxGenerateCode = maxGenerateCode;
        }

        public String getRucSwitchForPhoneNumber() {
            return rucSwitchForPhoneNumber;
        }

        public void setRucSwitchForPhoneNumber(String rucSwitchForPhoneNumber) {
            this.rucSwitchForPhoneNumber = rucSwitchForPhoneNumber;
        }

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String getMaxRegistryUserValidated() {
            return maxRegistryUserValidated;
        }

        public void setMaxRegistryUserValidated(String maxRegistryUserValidated) {
            this.maxRegistryUserValidated = maxRegistryUserValidated;
        }

        public String getIsVPLCallOnOPCReload() {
            return isVPLCallOnOPCReload;
        }

        public void setIsVPLCallOnOPCReload(String isVPLCallOnOPCReload) {
            this.isVPLCallOnOPCReload = isVPLCallOnOPCReload;
        }

        /**
         * Declared after its accessors; Gson binds by the annotation, so where the field sits in
         * the class does not affect mapping.
         */
        @SerializedName("isVPLCallOnOPCReload")
        private String isVPLCallOnOPCReload;

        public String getTimeoutToResend() {
            return timeoutToResend;
        }

        public void setTimeoutToResend(String timeoutToResend) {
            this.timeoutToResend = timeoutToResend;
        }
    }
}
