package com.talmetec.liverpoolanalytics.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Application {
    private List<Provider> providers;
    private String updatedAt;
    private Long timeToGetConfig;

    public List<Provider> getProviders() { return providers; }

    public String getUpdatedAt() { return updatedAt; }

    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }

    public Long getTimeToGetConfig() { return timeToGetConfig; }
}
