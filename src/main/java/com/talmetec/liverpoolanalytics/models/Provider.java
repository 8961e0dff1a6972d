package com.talmetec.liverpoolanalytics.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One analytics provider of an application, e.g. "Google", and whether it is on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Provider {
    private String name;
    private Boolean enabled;

    public String getName() { return name; }

    public Boolean getEnabled() { return enabled; }
}
