// Stand-in for the Kaltura API client (not served): an upload token.
package com.kaltura.client.types;

public class KalturaUploadToken {
    public String id;
}
