package com.talmetec.liverpoolanalytics.tos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talmetec.liverpoolanalytics.models.Application;
import com.talmetec.liverpoolanalytics.models.Attribute;
import com.talmetec.liverpoolanalytics.models.Event;

import java.util.List;

/**
 * The analytics configuration the server sends: applications with their providers, events and
 * their attributes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigurationTo {
    private List<Application> applications;
    private List<Event> events;
    private List<Attribute> attributes;

    public List<Application> getApplications() { return applications; }

    public List<Event> getEvents() { return events; }

    public List<Attribute> getAttributes() { return attributes; }
}
