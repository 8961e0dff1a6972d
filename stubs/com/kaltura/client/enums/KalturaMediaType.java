// Stand-in for the Kaltura API client (not served): media types.
package com.kaltura.client.enums;

public enum KalturaMediaType { VIDEO, IMAGE, AUDIO }
