package com.talmetec.liverpoolanalytics.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Attribute {
    private String eventId;
    private String attribute;
    private List<ProviderNames> providers;

    public String getEventId() { return eventId; }

    public String getAttribute() { return attribute; }

    public List<ProviderNames> getProviders() { return providers; }
}
