package com.talmetec.liverpoolanalytics.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Event {
    private Integer id;
    private String event;
    private String type;
    private List<ProviderNames> providers;

    public Integer getId() { return id; }

    public String getEvent() { return event; }

    public String getType() { return type; }

    public List<ProviderNames> getProviders() { return providers; }
}
