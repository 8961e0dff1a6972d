// Stand-in for the Kaltura API client (not served): a media entry.
package com.kaltura.client.types;

import com.kaltura.client.enums.KalturaMediaType;

public class KalturaMediaEntry extends KalturaBaseEntry {
    public KalturaMediaType mediaType;
    public String dataUrl;
}
