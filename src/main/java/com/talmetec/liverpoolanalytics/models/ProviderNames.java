package com.talmetec.liverpoolanalytics.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The name an event or attribute takes in one provider; lists of these are read by position.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProviderNames {
    private String google;
    private String adobe;
    private String appsFlyer;

    public String getGoogle() { return google; }

    public String getAdobe() { return adobe; }

    public String getAppsFlyer() { return appsFlyer; }
}
