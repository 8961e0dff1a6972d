// Stand-in for the Kaltura API client (not served): the endpoint setting.
package com.kaltura.client;

public class KalturaConfiguration {
    private String endpoint;

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
