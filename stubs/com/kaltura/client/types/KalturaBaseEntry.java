// Stand-in for the Kaltura API client (not served): an entry.
package com.kaltura.client.types;

public class KalturaBaseEntry {
    public String id;
    public String name;
    public String description;
}
