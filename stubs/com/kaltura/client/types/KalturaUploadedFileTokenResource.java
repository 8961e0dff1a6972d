// Stand-in for the Kaltura API client (not served): content named by an upload token.
package com.kaltura.client.types;

public class KalturaUploadedFileTokenResource {
    public String token;
}
